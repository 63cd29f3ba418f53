/*
 * Holds one hotel's identity, contact details, address, note and status flag as immutable values.
 */
package com.norbeto.reader.lc.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel writing and reading from the constructor properties.
 */
@Parcelize
data class Hotel(
    val id:Long=0,
    val code:String="",
    val name:String="",
    val contactName:String="",
    val contactNumber:String="",
    val contactEmail:String="",
    val address:String="",
    val note:String="",
    val status:Boolean=false
) :Parcelable
