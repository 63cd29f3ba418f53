/*
 * Holds a password and its confirmation; neither has a default.
 */
package com.norbeto.reader.lc.model

data class SavePasswordRequestBody(
    val password: String,
    val confirmPassword: String
)
