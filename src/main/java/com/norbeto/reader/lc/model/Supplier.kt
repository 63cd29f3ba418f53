/*
 * Supplier details as a Parcelable data class, so they can be passed through Android bundles;
 * @Parcelize generates the parceling code, and every property defaults to zero or empty.
 */
package com.norbeto.reader.lc.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Supplier(
	val id: Long = 0,
	val code: String = "",
	val name: String = "",
	val manufacture: String = "",
	val address: String = "",
	val contactNumber: String = "",
	val contactEmail: String = "",
	val note: String = ""
) : Parcelable
