/*
 * Pairs a Response with HotelRequest results, defaulting to a new Response and an empty list.
 */
package com.norbeto.reader.lc.model

data class HotelRequestResponse (

    val response:Response=Response(),
    val results:ArrayList<HotelRequest> = arrayListOf()
)
