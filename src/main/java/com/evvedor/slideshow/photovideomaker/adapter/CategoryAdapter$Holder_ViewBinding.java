/*
 * Connects a CategoryAdapter.Holder to its item view for ButterKnife: the constructor finds the
 * required txtName TextView and stores it in the holder, and unbind clears it once.
 */
package com.evvedor.slideshow.photovideomaker.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvedor.slideshow.photovideomaker.R;

public class CategoryAdapter$Holder_ViewBinding implements Unbinder {
    private CategoryAdapter.Holder holder;

    /**
     * findRequiredViewAsType throws at bind time if the layout has no txtName view or it is not a
     * TextView.
     */
    public CategoryAdapter$Holder_ViewBinding(CategoryAdapter.Holder targetHolder, View source) {
        this.holder = targetHolder;
        targetHolder.txtName = (TextView) Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    }

    @Override
    public void unbind() {
        CategoryAdapter.Holder holder2 = this.holder;
        if (holder2 != null) {
            this.holder = null;
            holder2.txtName = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
