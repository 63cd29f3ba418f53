package com.norbeto.reader.lc.model

/**
 * Id defaults to 0 and name to empty, but either may still be null.
 */
data class SewBy(
    val id: Long? = 0,
    val name: String? = ""
)
