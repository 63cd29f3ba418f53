/*
 * Id and name pair made Parcelable through @Parcelize, which generates the parceling code.
 */
package com.norbeto.reader.lc.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SewBy(
    val id: Long? = 0,
    val name: String? = ""
) : Parcelable
