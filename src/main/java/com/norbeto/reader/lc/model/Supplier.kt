package com.norbeto.reader.lc.model

/**
 * All defaults are non-null; an unset supplier has id 0 and empty strings.
 */
data class Supplier(
	val id: Long = 0,
	val code: String = "",
	val name: String = "",
	val manufacture: String = "",
	val address: String = "",
	val contactNumber: String = "",
	val contactEmail: String = "",
	val note: String = ""
)
