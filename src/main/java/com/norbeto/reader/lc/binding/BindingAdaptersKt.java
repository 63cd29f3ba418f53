package com.norbeto.reader.lc.binding;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.norbeto.reader.lc.model.DeliveryOutSuccessRespondItem;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class BindingAdaptersKt {

    public static final void setIcon(ImageView $this$setIcon, int resId) {
        $this$setIcon.setImageResource(resId);
    }

    /**
     * Shows the linens of the item in this RecyclerView when there are any.
     */
    @SuppressWarnings("unchecked")
    public static final void adapter(RecyclerView $this$adapter, DeliveryOutSuccessRespondItem data) {
        if(data.getLinen().size()>0){
           $this$adapter.setLayoutManager(new LinearLayoutManager($this$adapter.getContext()));
            ListAdapter adapter = new LinenAdapter();
            $this$adapter.setAdapter(adapter);
            adapter.submitList(CollectionsKt.toList((Collection) data.getLinen()));

        }

    }
}
