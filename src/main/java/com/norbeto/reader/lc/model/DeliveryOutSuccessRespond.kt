/*
 * Pairs a Response with DeliveryOutSuccessRespondItem results, and neither field has a default.
 */
package com.norbeto.reader.lc.model

data class DeliveryOutSuccessRespond(
    val response: Response,
    val results :ArrayList<DeliveryOutSuccessRespondItem>
)
