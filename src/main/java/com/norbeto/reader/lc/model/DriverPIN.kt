/*
 * Wraps a single mutable PIN string, empty by default.
 */
package com.norbeto.reader.lc.model

data class DriverPIN(
    var pinCode: String = ""
)
