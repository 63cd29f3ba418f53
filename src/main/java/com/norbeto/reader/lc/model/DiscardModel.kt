/*
 * Parcelable record of a discard: scanner id, reason text and the discarded linens, mostly
 * mutable.
 */
package com.norbeto.reader.lc.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.util.ArrayList

@Parcelize
data class DiscardModel(
    var scanById: Long = 0L,
    val linenPlace: Int = 4,
    var reason: String = "",
    var linen: ArrayList<Linen> = arrayListOf()
) : Parcelable
