/*
 * Read-only record of an item's id, name, code and Int counts, all defaulted.
 */
package com.norbeto.reader.lc.model

data class QaqaRespondItem(
    val id : Long  = 0 ,
    val misLinen : Int = 0  ,
    val count : Int = 0  ,
    val numPacked : Int = 0,
    val name : String = "" ,
    val code : String = "" ,
    val standardPacking : Int = 0
)
