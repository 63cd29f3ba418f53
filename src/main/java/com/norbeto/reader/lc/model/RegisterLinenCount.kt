/*
 * Holds two string lists, registered and unregistered linens, each defaulting empty.
 */
package com.norbeto.reader.lc.model

data class RegisterLinenCount(val linenRegister: ArrayList<String> = ArrayList<String>(),
                              val linensUnRegister: ArrayList<String> = ArrayList<String>() )
