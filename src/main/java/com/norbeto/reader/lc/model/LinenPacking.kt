package com.norbeto.reader.lc.model

/**
 * Mutable tagId alone; equality and hashing depend on this single field.
 */
data class LinenPacking(
    var tagId: String = "",
)
