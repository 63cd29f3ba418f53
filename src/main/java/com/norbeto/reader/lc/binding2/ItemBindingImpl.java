/*
 * Binds one menu card by putting the item's icon and title into the ImageView and TextView, and
 * passing a tap on the card to the MenuClickHandler along with the current item. Clicks go through
 * one ItemClickListener created in the constructor, which calls back onItemClick. Because that
 * method reads item and listener at click time, changing them needs no new click listener. Dirty
 * bits are item 1, listener 2 and invalidateAll 4.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.norbeto.reader.lc.binding.BindingAdaptersKt;
import com.norbeto.reader.lc.ui.listener.ItemClickListener;
import com.norbeto.reader.lc.menu.MenuAdapter;
import com.norbeto.reader.lc.menu.MenuItem2;

public class ItemBindingImpl extends ItemBinding implements ItemClickListener.OnItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final MaterialCardView cardView;
    @Nullable
    private final View.OnClickListener mCallback1;
    @NonNull
    private final ImageView icon;
    @NonNull
    private final TextView label;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // With no id table, the card, icon and label are all located through binding tags, filling
        // the three slots.
        sViewsWithIds = null;
    }

    public ItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: card (root), icon and label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        setRootTag(root);
        // Built once, so the card always receives the same listener object; the second argument,
        // 1, is handed to ItemClickListener.
        this.mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // The snapshot is taken and cleared under the lock so setter bits arriving mid-pass
            // survive for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        MenuItem2 item = this.item;
        String itemGetTitle = null;
        int itemGetIcon = 0;
        // Mask 5 is bit 1 (item) or bit 4 (invalidateAll). With a null item, the title stays null
        // and the icon stays 0 when they reach the adapters.
        if ((dirtyFlags & 5L) != 0L) {

            if (item != null) {
                itemGetTitle = item.getTitle();
                itemGetIcon = item.getIcon();
            }
        }
        // Only a full invalidate sets the click listener. Listener bit 2 matches neither mask, so
        // setListener changes no view, and the new handler is picked up by onItemClick on the next
        // tap.
        if ((dirtyFlags & 4L) != 0L) {

            this.cardView.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 5L) != 0L) {

            BindingAdaptersKt.setIcon(this.icon, itemGetIcon);
            TextViewBindingAdapter.setText(this.label, itemGetTitle);
        }

    }

    @Override
    public final void onItemClick(int position, View view) {

        // Fields are read at click time, so the item passed to the handler may be null if none was
        // set.
        MenuItem2 item = this.item;
        MenuAdapter.MenuClickHandler listener = this.listener;
        boolean hasListener = listener != null;
        // Without a handler the tap is ignored.
        if (hasListener) {
            listener.onClick(item);
        }

    }

    @Override
    public void setListener(@Nullable MenuAdapter.MenuClickHandler Listener) {
        this.listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }

        // Property ids are 5 for listener and 4 for item, the same ids setVariable accepts.
        notifyPropertyChanged(5);

        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable MenuItem2 Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(4);

        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 goes to setItem and id 5 to setListener; any other id returns false.
        if (4 != variableId) {
            if (5 == variableId) {
                setListener((MenuAdapter.MenuClickHandler) variable);
            } else {
                variableSet = false;
            }
        } else {
            setItem((MenuItem2) variable);
        }

        return variableSet;


    }


    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone matches both masks, so the next pass reapplies the listener, icon and
            // title.
            mDirtyFlags = 4L;
        }

        super.requestRebind();


    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }


}
