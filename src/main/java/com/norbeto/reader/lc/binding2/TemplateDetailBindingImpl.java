/*
 * Binds one TemplateModel to fifteen text views of the template detail layout. The constructor
 * maps seventeen slots, keeps the root layout and the fifteen texts, passes the toolbar to
 * TemplateDetailBinding, and calls invalidateAll. setTemplate and invalidateAll set bits of
 * mDirtyFlags and ask for a rebind. Then executeBindings takes and clears the bits, reads every
 * field, and writes all fifteen texts. It follows the nested category, color, supplier, sew-by and
 * quarter objects only when they are non-null.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.model.TemplateModel;

/**
 * Shows every field of one TemplateModel in plain text views; slots 1 to 15 are the values, found
 * by tag, and slot 16 is the toolbar, found by id.
 */
public class TemplateDetailBindingImpl extends TemplateDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 16 must stay below the array size of 17 passed to mapBindings and must match the
        // Toolbar cast in the private constructor.
        sViewsWithIds.put(R.id.toolbar, 16);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView templateNameView;
    @NonNull
    private final TextView templateIdView;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView categoryView;
    @NonNull
    private final TextView linenSizeView;
    @NonNull
    private final TextView linenCodeView;
    @NonNull
    private final TextView sizeView;
    @NonNull
    private final TextView colorView;
    @NonNull
    private final TextView supplierView;
    @NonNull
    private final TextView sewByView;
    @NonNull
    private final TextView yearView;
    @NonNull
    private final TextView quarterView;
    @NonNull
    private final TextView priceView;
    @NonNull
    private final TextView maxCycleView;
    @NonNull
    private final TextView descriptionView;

    // State: bit 0 = template changed, bit 1 = rebind everything
    private long mDirtyFlags = -1L;

    public TemplateDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: the root in 0, the fifteen values in 1 to 15, and the toolbar in 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private TemplateDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Toolbar) bindings[16]
        );
        // Each cast must match the view type at that slot in the layout, or construction fails
        // with a ClassCastException.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.templateNameView = (TextView) bindings[1];
        this.templateNameView.setTag(null);
        this.templateIdView = (TextView) bindings[2];
        this.templateIdView.setTag(null);
        this.nameView = (TextView) bindings[3];
        this.nameView.setTag(null);
        this.categoryView = (TextView) bindings[4];
        this.categoryView.setTag(null);
        this.linenSizeView = (TextView) bindings[5];
        this.linenSizeView.setTag(null);
        this.linenCodeView = (TextView) bindings[6];
        this.linenCodeView.setTag(null);
        this.sizeView = (TextView) bindings[7];
        this.sizeView.setTag(null);
        this.colorView = (TextView) bindings[8];
        this.colorView.setTag(null);
        this.supplierView = (TextView) bindings[9];
        this.supplierView.setTag(null);
        this.sewByView = (TextView) bindings[10];
        this.sewByView.setTag(null);
        this.yearView = (TextView) bindings[11];
        this.yearView.setTag(null);
        this.quarterView = (TextView) bindings[12];
        this.quarterView.setTag(null);
        this.priceView = (TextView) bindings[13];
        this.priceView.setTag(null);
        this.maxCycleView = (TextView) bindings[14];
        this.maxCycleView.setTag(null);
        this.descriptionView = (TextView) bindings[15];
        this.descriptionView.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it from the view.
        setRootTag(root);
        // Runs the first bind; with no template set yet, every view gets null text.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step lets a setTemplate during the rest
            // of the pass set a new bit and get its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mTemplate once, so all fifteen views come from the same template.
        TemplateModel template = mTemplate;
        String templateName = null;
        String templateId = null;
        String name = null;
        String category = null;
        String linenSize = null;
        String linenCode = null;
        String size = null;
        String color = null;
        String supplier = null;
        String sewBy = null;
        String year = null;
        String quarter = null;
        String price = null;
        String maxCycle = null;
        String description = null;

        // With a null template, or a null nested object, the view gets null text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (template != null) {
                templateName = template.getTemplateName();
                templateId = template.getTemplateId();
                name = template.getName();
                // Only the name of each nested object is shown. For example, a template with a
                // category but no color shows the category name and leaves the color view with
                // null text.
                if (template.getCategory() != null) {
                    category = template.getCategory().getName();
                }
                linenSize = template.getLinenSize();
                linenCode = template.getLinenCode();
                size = template.getSize();
                if (template.getColor() != null) {
                    color = template.getColor().getName();
                }
                if (template.getSupplier() != null) {
                    supplier = template.getSupplier().getName();
                }
                if (template.getSewBy() != null) {
                    sewBy = template.getSewBy().getName();
                }
                year = template.getYear();
                if (template.getQuarter() != null) {
                    // For the quarter, its getQuarter value is shown rather than a name.
                    quarter = template.getQuarter().getQuarter();
                }
                // Price and maxCycle are converted with String.valueOf, so they get text whenever
                // the template is non-null; with a null template they stay null.
                price = String.valueOf(template.getPrice());
                maxCycle = String.valueOf(template.getMaxCycle());
                description = template.getDescription();
            }
        }
        // Either flag bit rewrites all fifteen views: 0x1 from setTemplate or 0x2 from
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.templateNameView, templateName);
            TextViewBindingAdapter.setText(this.templateIdView, templateId);
            TextViewBindingAdapter.setText(this.nameView, name);
            TextViewBindingAdapter.setText(this.categoryView, category);
            TextViewBindingAdapter.setText(this.linenSizeView, linenSize);
            TextViewBindingAdapter.setText(this.linenCodeView, linenCode);
            TextViewBindingAdapter.setText(this.sizeView, size);
            TextViewBindingAdapter.setText(this.colorView, color);
            TextViewBindingAdapter.setText(this.supplierView, supplier);
            TextViewBindingAdapter.setText(this.sewByView, sewBy);
            TextViewBindingAdapter.setText(this.yearView, year);
            TextViewBindingAdapter.setText(this.quarterView, quarter);
            TextViewBindingAdapter.setText(this.priceView, price);
            TextViewBindingAdapter.setText(this.maxCycleView, maxCycle);
            TextViewBindingAdapter.setText(this.descriptionView, description);
        }
    }

    @Override
    public void setTemplate(@Nullable TemplateModel Template) {
        this.mTemplate = Template;
        synchronized(this) {
            // ORs in bit 0, so a pending bit 1 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers with the same id 4 that setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            // A value of another type fails this cast with a ClassCastException; null is accepted
            // and stored.
            setTemplate((TemplateModel) variable);
        }
        else {
            // Other ids are rejected so the caller knows this binding does not declare that
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (a count of 0 is passed up), so there is no field
        // change to act on.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 drops any pending bit 0. That is harmless, because the 0x3 mask
            // rebinds everything for either bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
