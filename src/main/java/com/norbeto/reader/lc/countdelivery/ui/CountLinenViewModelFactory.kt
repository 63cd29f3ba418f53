/*
 * Supplies new DeliveryViewModel instances for the delivery count screen.
 */
package com.norbeto.reader.lc.countdelivery.ui

import com.norbeto.reader.lc.confirm.DeliveryViewModel

internal object CountLinenViewModelFactory : () -> DeliveryViewModel {
    /**
     * Each call builds a fresh DeliveryViewModel.
     */
    override fun invoke() = DeliveryViewModel()
}
