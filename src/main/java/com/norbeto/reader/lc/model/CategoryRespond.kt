/*
 * Wraps a category list with a response status; length is a separate field, not computed from
 * results.
 */
package com.norbeto.reader.lc.model

data class CategoryRespond(
    val response: Response = Response(),
    val length: Int = 0,
    val results: ArrayList<Category> = arrayListOf()
)
