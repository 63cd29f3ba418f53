/*
 * Wraps token data, which must be passed and can be reassigned, with a Response that defaults to a
 * new instance.
 */
package com.norbeto.reader.lc.model

data class LoginTokenResponse(
    var data: LoginTokenData,
    val response: Response = Response(),
)
