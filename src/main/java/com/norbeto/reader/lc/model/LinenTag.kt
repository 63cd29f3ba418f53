/*
 * Wraps a single mutable tag id, which is an empty string unless set.
 */
package com.norbeto.reader.lc.model

data class LinenTag(
    var tagId : String = "",
)
