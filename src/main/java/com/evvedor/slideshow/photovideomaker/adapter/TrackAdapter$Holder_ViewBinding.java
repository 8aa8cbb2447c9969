/*
 * Connects a TrackAdapter.Holder to its item view for ButterKnife: the constructor finds the play
 * icon, name, duration and use views by id and stores them in the holder, and unbind nulls all
 * four so the holder keeps no views afterwards.
 */
package com.evvedor.slideshow.photovideomaker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvedor.slideshow.photovideomaker.R;

public class TrackAdapter$Holder_ViewBinding implements Unbinder {
    private TrackAdapter.Holder holder;

    public TrackAdapter$Holder_ViewBinding(TrackAdapter.Holder targetHolder, View source) {
        this.holder = targetHolder;
        targetHolder.imgPlay = (ImageView) Utils.findRequiredViewAsType(source, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
        targetHolder.txtName = (TextView) Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
        targetHolder.txtDuration = (TextView) Utils.findRequiredViewAsType(source, R.id.txtDuration, "field 'txtDuration'", TextView.class);
        targetHolder.txtUse = (TextView) Utils.findRequiredViewAsType(source, R.id.txtUse, "field 'txtUse'", TextView.class);
    }

    @Override
    public void unbind() {
        // unbind works only once: it takes the holder, clears the field, then the views; a second
        // call finds null and throws IllegalStateException.
        TrackAdapter.Holder holder2 = this.holder;
        if (holder2 != null) {
            this.holder = null;
            holder2.imgPlay = null;
            holder2.txtName = null;
            holder2.txtDuration = null;
            holder2.txtUse = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
