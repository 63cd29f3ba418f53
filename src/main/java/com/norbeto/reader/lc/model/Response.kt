/*
 * Carries an integer code and message, with defaults for no-argument construction.
 */
package com.norbeto.reader.lc.model

data class Response(
    val code: Int = 0,
    val message: String = ""
)
