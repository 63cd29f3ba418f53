/*
 * Pairs a Response with DeliveryData results, each defaulting to a new instance.
 */
package com.norbeto.reader.lc.model

data class DeliveryRespondIn(
    val response: Response = Response(),
    val results: DeliveryData = DeliveryData()
)
