/*
 * Wraps one mutable tag id that can be passed in a Parcel through Parcelize.
 */
package com.norbeto.reader.lc.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LinenPacking(
    var tagId: String = "",
) : Parcelable
