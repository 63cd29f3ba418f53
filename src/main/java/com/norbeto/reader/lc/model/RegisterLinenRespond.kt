package com.norbeto.reader.lc.model

/**
 * Each default instance gets its own empty duplicate list; an empty list means no LinenDuplicate
 * entries.
 */
data class RegisterLinenRespond(val response: Response = Response(),
                                val linenDuplicate: ArrayList<LinenDuplicate> = ArrayList())
