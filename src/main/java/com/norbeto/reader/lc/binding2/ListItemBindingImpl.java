/*
 * Binds a SettingModel to a row made of a container, an icon and a label. The icon is set through
 * the setIcon adapter from the model's icon value, and the label from its text. setItem stores the
 * model, marks bit 0 and requests a rebind; executeBindings drains the flags under lock and writes
 * both views. All three views come from tags and are handed to ListItemBinding, whose container,
 * icon and label fields are used here.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norbeto.reader.lc.binding.BindingAdaptersKt;

public class ListItemBindingImpl extends ListItemBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every view is tagged, so no ids need mapping and this stays null.
        sViewsWithIds = null;
    }

    // State: bit 0 = item changed, bit 1 = rebind everything
    private long mDirtyFlags = -1L;

    public ListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are filled: container, icon and label, in tag order 0 to 2.
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
        );
        this.container.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass writes the icon and label even if setItem is
        // never called.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step keeps a concurrent setItem from being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemIcon = 0;
        com.norbeto.reader.lc.setting.SettingModel item = mItem;
        java.lang.String itemText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the icon at 0 and the label null, and setIcon then receives
                // 0.
                if (item != null) {
                    // read SettingModel.icon
                    itemIcon = item.getIcon();
                    // read SettingModel.text
                    itemText = item.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdaptersKt.setIcon(this.icon, itemIcon);
            TextViewBindingAdapter.setText(this.label, itemText);
        }
    }
    public void setItem(@Nullable com.norbeto.reader.lc.setting.SettingModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies id 4, the same id that setVariable maps to the item.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is accepted; other ids return false, and a non-SettingModel value throws
        // ClassCastException.
        if (4 == variableId) {
            setItem((com.norbeto.reader.lc.setting.SettingModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so changes inside the SettingModel need setItem or invalidateAll
        // to show.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
            // Any pending bits are replaced by the full-rebind bit, which covers bit 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }


}
