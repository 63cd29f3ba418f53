/*
 * Pairs a response status with one stock count result item.
 */
package com.norbeto.reader.lc.model

data class CountLinenStockRespond(
    val response: Response = Response(),
    val results: CountLinenStockRespondItem = CountLinenStockRespondItem()
)
