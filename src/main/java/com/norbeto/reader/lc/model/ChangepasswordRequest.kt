/*
 * Mutable holder for the current, new and confirmation password inputs, each empty by default.
 */
package com.norbeto.reader.lc.model

data class ChangepasswordRequest(
    var currentInputPassword: String = "",
    var newInputPassword: String = "",
    var confirmPassword: String = ""
)
