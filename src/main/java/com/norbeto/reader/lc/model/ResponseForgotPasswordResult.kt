/*
 * Code and message have no defaults, so both must be supplied.
 */
package com.norbeto.reader.lc.model

data class ResponseForgotPasswordResult(
    val code: Int,
    val message: String
)
