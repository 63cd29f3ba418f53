package com.norbeto.reader.lc.model

/**
 * Fields are var, so this data class's equality and hashCode change if they are reassigned.
 */
data class Template(
	var id: Long = 0,
	var templateId: String = "",
	var templateName: String = ""
)
