/*
 * Splits counted linens into clean and unregistered clean lists; both lists start empty.
 */
package com.norbeto.reader.lc.model

data class LinensCountRespond(
    val linensClean : ArrayList<CleanLinenCount> = arrayListOf(),
    val linensCleanUnRegister : ArrayList<LinenCountWithTag> = arrayListOf(),
)
