/*
 * Holds a nullable confirmation payload, which stays null until response is assigned.
 */
package com.norbeto.reader.lc.model

data class ConfirmPINCodeResponse(
    var response: ResponseConfirmData? = null
)
