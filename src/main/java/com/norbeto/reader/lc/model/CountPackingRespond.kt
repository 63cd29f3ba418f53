/*
 * Pairs a Response with LinensCountPackingItem results, each defaulting to a new instance.
 */
package com.norbeto.reader.lc.model

data class CountPackingRespond(
    val response: Response = Response(),
    val results: LinensCountPackingItem = LinensCountPackingItem()
)
