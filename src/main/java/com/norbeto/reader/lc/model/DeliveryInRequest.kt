/*
 * Carries a list of LinenPacking entries under tags, empty by default.
 */
package com.norbeto.reader.lc.model

data class DeliveryInRequest(
    val tags : ArrayList<LinenPacking> = arrayListOf()
)
