/*
 * Wraps one mutable Long id, which is 0 when omitted.
 */
package com.norbeto.reader.lc.model

data class PackingID(
    var id : Long = 0
)
