/*
 * Holds a list of CleanLinenCount entries, starting as a new empty list.
 */
package com.norbeto.reader.lc.model

data class DeliveryData(
    val totalLinen: ArrayList<CleanLinenCount> = arrayListOf()
)
