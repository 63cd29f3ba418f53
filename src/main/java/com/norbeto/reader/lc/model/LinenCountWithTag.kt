/*
 * Pairs a tag id with an image URL string in mutable fields, but unlike Linen it is not
 * Parcelable.
 */
package com.norbeto.reader.lc.model

data class LinenCountWithTag (
    var tagId: String = "",
    var imagUrl: String =""
)
