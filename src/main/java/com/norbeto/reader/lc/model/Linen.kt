package com.norbeto.reader.lc.model

/**
 * Both properties are var, so instances can change after creation.
 */
data class Linen (
    var linenTag: String = "",
    var imagUrl: String =""
)
