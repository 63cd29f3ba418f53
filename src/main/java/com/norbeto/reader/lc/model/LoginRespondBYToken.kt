/*
 * Mirrors LoginRespond except that the User field is named user.
 */
package com.norbeto.reader.lc.model

data class LoginRespondBYToken(
    val response: Response = Response(),
    val user: User = User()
)
