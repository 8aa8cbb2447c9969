/*
 * Fills the view fields of a PhotoSelectAdapter.Holder from an inflated item view and can later
 * clear them. The constructor looks up each of the five ids in source and assigns the result to
 * the matching Holder field, checking the type where one is given. unbind then nulls the same
 * fields and drops the target, so it can run only once.
 */
package com.evvedor.slideshow.photovideomaker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvedor.slideshow.photovideomaker.R;

import butterknife.internal.Utils;

public class PhotoSelectAdapter$Holder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings were already
     * released.
     */
    private PhotoSelectAdapter.Holder target;

    public PhotoSelectAdapter$Holder_ViewBinding(PhotoSelectAdapter.Holder target, View source) {
        this.target = target;
        target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
        target.clickableView = Utils.findRequiredView(source, R.id.clickableView, "field 'clickableView'");
        target.selectimage = Utils.findRequiredViewAsType(source, R.id.selectimage, "field 'selectimage'", ImageView.class);
        target.txtView1 = Utils.findRequiredViewAsType(source, R.id.txtView1, "field 'txtView1'", TextView.class);
        target.txtFilenmae = Utils.findRequiredViewAsType(source, R.id.txtFilenmae, "field 'txtFilenmae'", TextView.class);
    }

    @Override
    public void unbind() {
        PhotoSelectAdapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPhoto = null;
        target.clickableView = null;
        target.selectimage = null;
        target.txtView1 = null;
        target.txtFilenmae = null;
    }
}
