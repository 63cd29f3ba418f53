/*
 * Carries a list of LinenPacking entries that starts empty by default.
 */
package com.norbeto.reader.lc.model

data class CountLinen(
    val linensClean: ArrayList<LinenPacking> = arrayListOf()
)
