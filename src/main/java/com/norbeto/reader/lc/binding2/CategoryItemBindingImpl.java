/*
 * Binds a Category to a row's text view as a "name( code )" label. setCategory stores the value,
 * sets bit 0 of dirtyFlags and requests a rebind, and invalidateAll sets bit 1. executeBindings
 * later takes a copy of the flags and clears them under the lock, then pushes the label when
 * either bit was set. Every flag read and write goes through the instance lock, so a setter and a
 * pending rebind see one consistent flag set.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.model.Category;

public class CategoryItemBindingImpl extends CategoryItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the image view is found by id, at index 2. The root (index 0) and the name text
        // (index 1) are found through their layout tags, which the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 2);
    }

	private final TextView nameText;

    // Bit 0 marks a new category, bit 1 a full rebind.
    private long dirtyFlags = -1;

    public CategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array from the view tree, and the private constructor
        // casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[0]
            );
        this.root.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        // Starts with a full rebind, so the label is set on the first pass even if setCategory is
        // never called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any earlier bits, but bit 1 alone is enough
                // to trigger every binding in executeBindings.
                dirtyFlags = 2;
        }
        requestRebind();
    }

    // Reports whether bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted, the same id setCategory reports to
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (4 == variableId) {
            setCategory((Category) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategory(Category Category) {
        this.category = Category;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Runs the pending bindings: shows "name( code )" in the name text.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under one lock means a setter that runs after this point marks
            // a fresh rebind instead of being lost.
            this.dirtyFlags = 0;
        }
        Category category = this.category;
        String categoryName = null;
        String categoryLabel = null;

        if ((dirtyFlags & 0x3L) != 0) {
            String categoryCode = null;
            if (category != null) {
                categoryName = category.getName();
                categoryCode = category.getCode();
            }
            // Example: name "Towels" and code "T1" give "Towels( T1 )". With a null category both
            // parts stay null and the label reads "null( null )".
            categoryLabel = categoryName + "( " + categoryCode + " )";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, categoryLabel);
        }
    }
}
