package com.norbeto.reader.lc.model

/**
 * The signed-in user as get-user returns it under "user".
 */
data class User(
    val id: Int = 0,
    val isAdmin: Boolean = false,
    val email: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val phone: String = "",
    val image: String = ""
)
