/*
 * Pairs a Response status with a RegisterLinenCount result; both default to fresh instances.
 */
package com.norbeto.reader.lc.model

data class RegisterLinenCountRespond(val response: Response = Response(),
                                     val results: RegisterLinenCount = RegisterLinenCount())
