/*
 * Parcelable linen total for a named item; isunregister is a var, so callers can change it after
 * construction.
 */
package com.norbeto.reader.lc.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CleanLinenCount(
    val name: String = "",
    val id: Long = 0,
    val totalLinen: Int = 0,
    var isunregister: Boolean = false
) : Parcelable
