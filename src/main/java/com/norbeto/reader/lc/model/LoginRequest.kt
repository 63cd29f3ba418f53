/*
 * Carries a mutable username and password, both empty strings until they are assigned.
 */
package com.norbeto.reader.lc.model

data class LoginRequest(
    var username: String = "",
    var password: String = ""
)
