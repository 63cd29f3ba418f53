/*
 * Parcelable template identity whose properties are var, so an instance can change after creation.
 */
package com.norbeto.reader.lc.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Template(
	var id: Long = 0,
	var templateId: String = "",
	var templateName: String = ""
) : Parcelable
