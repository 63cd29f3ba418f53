/*
 * Read-only driver record with id, PIN, names, gender and description; code accepts any Number
 * type.
 */
package com.norbeto.reader.lc.model

data class DriverModel(
    val id: Long = 0,
    val code: Number = 0,
    val pin: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val gender: String = "",
    val description: String = ""
)
