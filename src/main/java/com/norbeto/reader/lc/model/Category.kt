/*
 * Parcelable category record holding an id, name and code, with parceling generated by @Parcelize.
 */
package com.norbeto.reader.lc.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Category(
    val id: Long = 0,
    val name: String = "",
    val code: String = ""
) : Parcelable
