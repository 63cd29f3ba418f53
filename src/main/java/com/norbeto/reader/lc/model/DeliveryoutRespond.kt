/*
 * Pairs a Response with DeliveryResults; neither has a default, so both must be supplied.
 */
package com.norbeto.reader.lc.model

data class DeliveryoutRespond(
    val response: Response,
    val results: DeliveryResults
)
