/*
 * Carries a single tag identifier, which has no default and cannot be null.
 */
package com.norbeto.reader.lc.model

data class Tag(
    val tagId : String
)
