/*
 * Groups LinenRespond entries under a hotel name, and @Parcelize generates its Parcelable
 * implementation.
 */
package com.norbeto.reader.lc.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DeliveryOutSuccessRespondItem(
    val hotelName :String,
    val linen:ArrayList<LinenRespond>
) : Parcelable
