/*
 * Pairs a Response with User results; each is default-constructed when not passed.
 */
package com.norbeto.reader.lc.model

data class LoginRespond(
    val response: Response = Response(),
    val results: User = User()
)
