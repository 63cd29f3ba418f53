/*
 * Holds one template record; every property has a default, so TemplateModel() builds a blank
 * instance with no arguments.
 */
package com.norbeto.reader.lc.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so each nested type
 * must also be parcelable.
 */
@Parcelize
data class TemplateModel(
    val id: Long=0,
    val categoryType: Int=0,
    val templateName: String?="",
    val templateId: String?="",
    val name: String?="",
    val linenSize: String?="",
    val linenCode: String?="",
    val description: String?="",
    val size: String?="",
    val price: Float?=0f,
    val category: Category= Category(),
    val year: String?="",
    val quarter: Quarter= Quarter(),
    val color: Color= Color(),
    val supplier: Supplier= Supplier(),
    val maxCycle: Int?=0,
    val sewBy: SewBy?= SewBy(),

) : Parcelable
