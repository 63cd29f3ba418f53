/*
 * Wraps a no-argument function so a ViewModelProvider can obtain ViewModels from it.
 */
package com.norbeto.reader.lc.binding;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

/**
 * Factory class that creates ViewModels
 *
 * @param <T> Data type to handle
 */
public final class ViewModelFactory<T> implements ViewModelProvider.Factory {

    private final Function0<T> creator;

    public ViewModelFactory(Function0<? extends T> creator) {
        this.creator = (Function0<T>) creator;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored, and the cast is unchecked, so a wrong creator type only fails
        // where the result is used.
        return (T)creator.invoke();
    }
}
