/*
 * Pairs a mutable driver PIN, empty by default, with a list of PackingID entries.
 */
package com.norbeto.reader.lc.model

data class DeliveryOutSubmit(
    var driverPinCode: String = "",
    val listPacking : ArrayList<PackingID> = arrayListOf()
)
