/*
 * Pairs a Response with a FileRespond; results has no default, so callers must always supply it.
 */
package com.norbeto.reader.lc.model

data class UploadFileRespond (

	val response : com.norbeto.reader.lc.model.Response = com.norbeto.reader.lc.model.Response(),
	val results : FileRespond
)
