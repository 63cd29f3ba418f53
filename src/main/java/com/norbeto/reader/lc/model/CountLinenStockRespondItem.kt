/*
 * Stock count result with a total and separate available and unavailable linen lists, both empty
 * by default.
 */
package com.norbeto.reader.lc.model

data class CountLinenStockRespondItem(
    val totalLinen: Int = 0,
    val linenAvailable: ArrayList<CountPackingLinen> = arrayListOf(),
    val linenNotAvailable: ArrayList<LinenCountWithTag> = arrayListOf()
)
