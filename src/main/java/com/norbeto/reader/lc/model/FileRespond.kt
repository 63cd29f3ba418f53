/*
 * Holds an image URL and an image string, both empty by default.
 */
package com.norbeto.reader.lc.model

data class FileRespond(
    val imageUrl: String = "",
    val image: String = ""
)
