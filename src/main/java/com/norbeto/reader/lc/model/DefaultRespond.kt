/*
 * Wraps only a Response, defaulting to a new instance when none is given.
 */
package com.norbeto.reader.lc.model

data class DefaultRespond(
    val response: Response = Response()
)
