/*
 * Both fields are nullable, so readers must handle null despite non-null defaults.
 */
package com.norbeto.reader.lc.model

data class ResponseConfirmData(
    val code: Int? = 0,
    val message: String? = ""
)
