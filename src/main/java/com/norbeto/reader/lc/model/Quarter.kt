/*
 * Parcelable id-and-label pair whose defaults allow construction with no arguments.
 */
package com.norbeto.reader.lc.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Quarter(
    val id: Long = 0,
    val quarter: String = ""
) : Parcelable
