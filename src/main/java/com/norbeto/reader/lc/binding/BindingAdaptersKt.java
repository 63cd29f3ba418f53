/*
 * Data-binding helpers: one sets an image resource, the other fills a RecyclerView with a delivery
 * item's linens using a vertical list and a LinenAdapter.
 */
package com.norbeto.reader.lc.binding;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.norbeto.reader.lc.model.DeliveryOutSuccessRespondItem;

import kotlin.collections.CollectionsKt;

public final class BindingAdaptersKt {

    public static final void setIcon(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * Shows the linens of the item in this RecyclerView when there are any.
     */
    @SuppressWarnings("unchecked")
    public static final void bindLinens(RecyclerView recyclerView, DeliveryOutSuccessRespondItem data) {
        // With an empty list nothing is changed, so any adapter set earlier on this view keeps
        // showing its old rows.
        if(data.getLinen().size()>0){
           // Each non-empty call installs a new layout manager and a new adapter.
           recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            ListAdapter adapter = new LinenAdapter();
            recyclerView.setAdapter(adapter);
            adapter.submitList(CollectionsKt.toList(data.getLinen()));

        }

    }
}
