/*
 * Pairs available packing linens with unavailable tagged linens; both lists start empty.
 */
package com.norbeto.reader.lc.model

data class LinensCountPackingItem(
    val linen_available : ArrayList<CountPackingLinen> = arrayListOf(),
    val linen_not_available : ArrayList<LinenCountWithTag> = arrayListOf(),
)
