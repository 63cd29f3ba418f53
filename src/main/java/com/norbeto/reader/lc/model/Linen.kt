/*
 * Pairs a linen tag with an image URL string in mutable, parcelable fields that default to empty.
 */
package com.norbeto.reader.lc.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Linen (
    var linenTag: String = "",
    var imagUrl: String =""
) : Parcelable
