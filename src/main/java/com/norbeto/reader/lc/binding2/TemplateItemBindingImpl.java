/*
 * Binds a TemplateModel to a card that shows its name and id. setTemplate, or setVariable with id
 * 4, stores the model, sets dirty bit 0 and requests a rebind. executeBindings later drains the
 * flags under the object's lock and writes both text views. The card comes from the tags, while
 * the button and a LinearLayout are found by id and passed to TemplateItemBinding.
 */
package com.norbeto.reader.lc.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.norbeto.lcreaderdemo.R;

public class TemplateItemBindingImpl extends TemplateItemBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // template_detail at slot 3 is cast to ImageButton and templetel at slot 4 to
        // LinearLayout. The views with those ids must have those types, or construction throws
        // ClassCastException.
        sViewsWithIds.put(R.id.template_detail, 3);
        sViewsWithIds.put(R.id.templetel, 4);
    }
    // views
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView idView;

    // State: bit 0 = template changed, bit 1 = rebind everything
    private long mDirtyFlags = -1L;

    public TemplateItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                  @NonNull View root) {
        // Five slots: 0 to 2 hold the tagged card, name and id views; 3 and 4 hold the views found
        // by id.
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TemplateItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[0]
            , (ImageButton) bindings[3]
            , (LinearLayout) bindings[4]
        );
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.idView = (TextView) bindings[2];
        this.idView.setTag(null);
        // Only the card's tag is cleared among the superclass views, since the button and ll were
        // found by id, not by tag.
        this.cardView.setTag(null);
        setRootTag(root);
        // Forces a first pass that writes both texts, null when no template is set.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags together under the lock keeps a setTemplate during the
            // pass from being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String templateTemplateName = null;
        com.norbeto.reader.lc.model.TemplateModel template = mTemplate;
        java.lang.String templateTemplateId = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null template leaves both the name and the id null.
                if (template != null) {
                    // read template.templateName
                    templateTemplateName = template.getTemplateName();
                    // read template.templateId
                    templateTemplateId = template.getTemplateId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, templateTemplateName);
            TextViewBindingAdapter.setText(this.idView, templateTemplateId);
        }
    }
    public void setTemplate(@Nullable com.norbeto.reader.lc.model.TemplateModel Template) {
        this.mTemplate = Template;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies id 4, the same id that setVariable maps to the template.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is accepted; other ids return false, and a value of the wrong type throws
        // ClassCastException.
        if (4 == variableId) {
            setTemplate((com.norbeto.reader.lc.model.TemplateModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so edits inside the TemplateModel show only after
        // setTemplate or invalidateAll.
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
