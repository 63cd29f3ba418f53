/*
 * Holds one category's linen quantity with a mutable flag defaulting to false.
 */
package com.norbeto.reader.lc.model

data class CountPackingLinen(
    val qty: Long,
    val category_name:String,
    val category_id:Long,
    var isunregister:Boolean = false
)
