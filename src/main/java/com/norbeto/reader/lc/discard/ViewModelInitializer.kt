/*
 * A function object that builds a new DiscardViewModel for ViewModelFactory when invoked.
 */
package com.norbeto.reader.lc.discard

internal object ViewModelInitializer : () -> DiscardViewModel{
    override fun invoke() = DiscardViewModel()

}
