package com.norbeto.reader.lc.model

/**
 * Both fields are required, and linen is a mutable list.
 */
data class DeliveryOutSuccessRespondItem(
    val hotelName :String,
    val linen:ArrayList<LinenRespond>
)
