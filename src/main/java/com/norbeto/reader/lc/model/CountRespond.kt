/*
 * Pairs a Response with LinensCountRespond results, each defaulting to a new instance.
 */
package com.norbeto.reader.lc.model

data class CountRespond(
    val response: Response = Response(),
    val results: LinensCountRespond = LinensCountRespond()
)
