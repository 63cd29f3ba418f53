/*
 * Holds a mutable status string with a read-only total; neither field has a default.
 */
package com.norbeto.reader.lc.model

data class NotAvailablePacking(
    var status : String ,
    val total : Int
)
