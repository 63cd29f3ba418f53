/*
 * Holds a hotel id, driver PIN and clean linen packings, each mutable with empty defaults.
 */
package com.norbeto.reader.lc.model

import java.util.ArrayList

data class DeliveryOutModel(
    var hotelId: Long = 0L,
    var driverPinCode: String = "",
    var linensClean: ArrayList<LinenPacking> = arrayListOf()
)
