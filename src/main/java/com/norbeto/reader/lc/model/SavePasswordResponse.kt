/*
 * Response starts null unless passed, so callers must null-check before reading it.
 */
package com.norbeto.reader.lc.model

data class SavePasswordResponse(
    var response: SavePasswordResponseData? = null
)
