package com.norbeto.reader.lc.model

/**
 * Every field has a default, so a no-argument constructor exists and missing values become zero or
 * empty.
 */
data class Category(
    val id: Long = 0,
    val name: String = "",
    val code: String = ""
)
