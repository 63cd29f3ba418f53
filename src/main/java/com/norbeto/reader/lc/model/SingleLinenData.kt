/*
 * Holds one linen item's details. Every field has a default, and all fields except template may
 * also be null.
 */
package com.norbeto.reader.lc.model

data class SingleLinenData(
	val id: Long? = 0,
	val tagId: String? = "",
	val description: String? = "",
	val size: String? = "",
	val name: String? = "",
	val price: Double? = 0.0,
	val serialNumber: String? = "",
	val template: TemplateModel = TemplateModel()
)
