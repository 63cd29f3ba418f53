package com.norbeto.reader.lc.model

import java.util.ArrayList

/**
 * Same fields as DeliveryOutModel but without hotelId.
 */
data class Driver_IN(
    var driverPinCode: String = "",
    var linensClean: ArrayList<LinenPacking> = arrayListOf()
)
