/*
 * Pairs a Response with a list of QaqaRespondItem results, both default-constructed.
 */
package com.norbeto.reader.lc.model

import java.util.ArrayList

data class QaqcRespondModel(
    val response: Response = Response(),
    val results: ArrayList<QaqaRespondItem> = ArrayList()
)
