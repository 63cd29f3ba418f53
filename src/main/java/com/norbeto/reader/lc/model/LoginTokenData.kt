/*
 * Holds nullable token fields: expireIn defaults to 0, the others to null, and only accessToken is
 * mutable.
 */
package com.norbeto.reader.lc.model

data class LoginTokenData(
    val expireIn: Long? = 0,
    var accessToken: String? = null,
    val tokenType: String? = null,
)
