/*
 * Pairs a Response with one linen record; both default to fresh empty instances.
 */
package com.norbeto.reader.lc.model

data class SingleLinen(
    val response: Response = Response(),
    val results: SingleLinenData = SingleLinenData()
)
