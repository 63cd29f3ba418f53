/*
 * Pairs a Response with Hotel results, and its length is set independently of the list's size.
 */
package com.norbeto.reader.lc.model

data class HotelRespond (
    val response:Response=Response(),
    val results:ArrayList<Hotel> = arrayListOf(),
    val length:Int=0
        )
