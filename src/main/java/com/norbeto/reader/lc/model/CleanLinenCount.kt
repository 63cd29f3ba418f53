package com.norbeto.reader.lc.model

/**
 * Only isunregister is var; the other fields are fixed once the object is built.
 */
data class CleanLinenCount(
    val name: String = "",
    val id: Long = 0,
    val totalLinen: Int = 0,
    var isunregister: Boolean = false
)
