/*
 * Holds one linen's code, category id, total count and name; @Parcelize generates the Parcelable
 * code.
 */
package com.norbeto.reader.lc.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LinenRespond(
    val code : String,
    val category_id : Long,
    val totalLinen : Long,
    val name : String
) : Parcelable
