package com.norbeto.reader.lc.model

/**
 * Every field has a default, so an empty instance can be built and filled field by field.
 */
data class PackingModel(
    var type : Int = 0 ,
    var hotelId : Long = 0 ,
    var packById : Long = 0 ,
    var tranCode : String = "",
    var linens : java.util.ArrayList<LinenPacking> = java.util.ArrayList<LinenPacking>()
)
