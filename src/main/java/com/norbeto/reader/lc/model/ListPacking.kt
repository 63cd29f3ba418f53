/*
 * Summarises one packing by its id, linen number, scan total and hotel.
 */
package com.norbeto.reader.lc.model

data class ListPacking(
    val id:Long,
    val linenNum:Int,
    val totalScan:Int,
    val hotel: ListPackingHotel
)
