/*
 * Parcelable grouping of a Template, a LinenPacking list and a user id, each with a default.
 */
package com.norbeto.reader.lc.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RegisterLinen(
    var template : Template = Template(),
    var linens  : java.util.ArrayList<LinenPacking> = java.util.ArrayList<LinenPacking>(),
    var userId : Long = 0 ,

) : Parcelable
