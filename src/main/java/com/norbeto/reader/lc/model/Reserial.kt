/*
 * Wraps one mutable tagId string that can be reassigned after construction.
 */
package com.norbeto.reader.lc.model

data class Reserial(
    var tagId: String = "",
)
