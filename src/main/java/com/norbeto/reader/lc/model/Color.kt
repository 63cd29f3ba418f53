/*
 * Parcelable color record whose id and name default to zero and empty.
 */
package com.norbeto.reader.lc.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Color(
    val id: Long = 0,
    val name: String = ""
) : Parcelable
