/*
 * Pairs a Response with one QaqaRespondItem result, both default-constructed.
 */
package com.norbeto.reader.lc.model

data class QaqcSingleRespondModel(
    val response: Response = Response(),
    val results: QaqaRespondItem = QaqaRespondItem(),
)
