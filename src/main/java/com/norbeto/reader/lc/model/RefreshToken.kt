/*
 * Wraps one token string, which has no default and must always be passed.
 */
package com.norbeto.reader.lc.model

data class RefreshToken(
    val token : String
)
