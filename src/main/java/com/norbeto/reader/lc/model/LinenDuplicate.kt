/*
 * Wraps one read-only tag id, so two instances are equal exactly when their ids match.
 */
package com.norbeto.reader.lc.model

data class LinenDuplicate (
    val tagId: String = "",
)
