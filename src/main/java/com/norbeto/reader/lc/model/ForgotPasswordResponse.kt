/*
 * Wraps one required ResponseForgotPasswordResult, which has no default and must be supplied.
 */
package com.norbeto.reader.lc.model

data class ForgotPasswordResponse (
    val response : ResponseForgotPasswordResult
)
