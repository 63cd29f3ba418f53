/*
 * Mutable pair of old and new tag strings, both reassignable after construction.
 */
package com.norbeto.reader.lc.model

data class RetagModel(
    var oldTag: String = "",
    var newTag: String = ""
)
