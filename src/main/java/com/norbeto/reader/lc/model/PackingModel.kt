/*
 * Parcelable grouping of an Int type, two Long ids, a String code and a LinenPacking list.
 */
package com.norbeto.reader.lc.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PackingModel(
    var type : Int = 0 ,
    var hotelId : Long = 0 ,
    var packById : Long = 0 ,
    var tranCode : String = "",
    var linens : java.util.ArrayList<LinenPacking> = java.util.ArrayList<LinenPacking>()
) : Parcelable
