/*
 * Pairs a Response with a length and a list of TemplateModel results, all defaulting to empty
 * values.
 */
package com.norbeto.reader.lc.model

data class TemplateRespond (

	val response : com.norbeto.reader.lc.model.Response = com.norbeto.reader.lc.model.Response(),
	val length : Int =0,
	val results : ArrayList<TemplateModel> = ArrayList()
)
