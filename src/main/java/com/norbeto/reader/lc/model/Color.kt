package com.norbeto.reader.lc.model

/**
 * With both defaults, an empty Color has id zero and an empty name.
 */
data class Color(
    val id: Long = 0,
    val name: String = ""
)
