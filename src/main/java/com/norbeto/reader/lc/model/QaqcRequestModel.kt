package com.norbeto.reader.lc.model

/**
 * The linens list starts empty rather than null, so callers can add items directly.
 */
data class QaqcRequestModel(
    var categoryId : Long = 0 ,
    var linens : java.util.ArrayList<LinenPacking> = java.util.ArrayList<LinenPacking>()
)
