package com.norbeto.reader.lc.model

/**
 * Fields are read-only; defaults give id 0 and an empty quarter.
 */
data class Quarter(
    val id: Long = 0,
    val quarter: String = ""
)
