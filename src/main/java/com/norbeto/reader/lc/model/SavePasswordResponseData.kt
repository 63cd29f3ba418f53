/*
 * Nullable code and message without defaults; both must be passed, null allowed.
 */
package com.norbeto.reader.lc.model

data class SavePasswordResponseData(
    val code: Int?,
    val message: String?
)
