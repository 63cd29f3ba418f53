/*
 * Carries one mutable email that may be null, though it starts as an empty string.
 */
package com.norbeto.reader.lc.model

data class ForgotPasswordRequestBody (
    var email : String? = ""
)
