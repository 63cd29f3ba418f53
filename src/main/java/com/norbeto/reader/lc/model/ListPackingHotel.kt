/*
 * Identifies the hotel of a packing by its numeric id and name.
 */
package com.norbeto.reader.lc.model

data class ListPackingHotel(
    val id : Long,
    val name : String
)
