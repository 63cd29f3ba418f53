/*
 * Groups LinenPacking entries into one list, which starts empty when none is given.
 */
package com.norbeto.reader.lc.model

import java.util.ArrayList

data class TagsSubmit(
    val tags : ArrayList<LinenPacking> = arrayListOf()
)
