/*
 * Holds one transaction's code, status and linen total as immutable values.
 */
package com.norbeto.reader.lc.model

data class HotelRequest(
    val id:Long=0,
    val tranCode:String="",
    val tranStatus:String="",
    val totalLinens:Int=0
)
