/*
 * Pairs a Response with a DriverModel; both default to fresh empty instances, so no arguments are
 * needed.
 */
package com.norbeto.reader.lc.model

data class DriverRespond(
    val response: Response = Response(),
    val results: DriverModel = DriverModel()
)
