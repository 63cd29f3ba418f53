/*
 * Parcelable pairing of a category id with a LinenPacking list, both with defaults.
 */
package com.norbeto.reader.lc.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class QaqcRequestModel(
    var categoryId : Long = 0 ,
    var linens : java.util.ArrayList<LinenPacking> = java.util.ArrayList<LinenPacking>()
) : Parcelable
