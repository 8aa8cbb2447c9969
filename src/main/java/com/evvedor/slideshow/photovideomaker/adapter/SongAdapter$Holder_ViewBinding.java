/*
 * Binds the three view fields of a SongAdapter.Holder to the matching ids in an inflated song row
 * and clears them on unbind. Each lookup is required and typed. unbind works only once: a second
 * call finds target null and throws.
 */
package com.evvedor.slideshow.photovideomaker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvedor.slideshow.photovideomaker.R;

import butterknife.internal.Utils;

public class SongAdapter$Holder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind.
     */
    private SongAdapter.Holder target;

    public SongAdapter$Holder_ViewBinding(SongAdapter.Holder target, View source) {
        this.target = target;
        target.imgPlay = Utils.findRequiredViewAsType(source, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
        target.txtUse = Utils.findRequiredViewAsType(source, R.id.txtUse, "field 'txtUse'", TextView.class);
    }

    @Override
    public void unbind() {
        SongAdapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPlay = null;
        target.txtName = null;
        target.txtUse = null;
    }
}
