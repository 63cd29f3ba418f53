/*
 * Click listener that remembers the row position it was built with and reports it, together with
 * the clicked view, to an OnItemClickListener.
 */
package com.norbeto.reader.lc.ui.listener;

import android.view.View;

import androidx.annotation.NonNull;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and not updated if the row later moves.
     */
    final int position;
    final OnItemClickListener callback;

    public ItemClickListener(@NonNull OnItemClickListener callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
