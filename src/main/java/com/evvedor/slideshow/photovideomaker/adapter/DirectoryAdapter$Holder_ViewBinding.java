/*
 * Connects a DirectoryAdapter.Holder to its item view for ButterKnife: the constructor looks up
 * the folder image, folder name and item count views by id and stores them in the holder, and
 * unbind clears all three.
 */
package com.evvedor.slideshow.photovideomaker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvedor.slideshow.photovideomaker.R;

public class DirectoryAdapter$Holder_ViewBinding implements Unbinder {
    private DirectoryAdapter.Holder holder;

    public DirectoryAdapter$Holder_ViewBinding(DirectoryAdapter.Holder targetHolder, View source) {
        this.holder = targetHolder;
        // Each lookup throws if its id is missing from the layout or has another view type, so
        // construction either fills every field or fails.
        targetHolder.imgDir = (ImageView) Utils.findRequiredViewAsType(source, R.id.imgDir, "field 'imgDir'", ImageView.class);
        targetHolder.txtDir = (TextView) Utils.findRequiredViewAsType(source, R.id.txtDir, "field 'txtDir'", TextView.class);
        targetHolder.txtItemcount = (TextView) Utils.findRequiredViewAsType(source, R.id.txtItemcount, "field 'txtItemcount'", TextView.class);
    }

    @Override
    public void unbind() {
        DirectoryAdapter.Holder holder2 = this.holder;
        if (holder2 != null) {
            this.holder = null;
            holder2.imgDir = null;
            holder2.txtDir = null;
            holder2.txtItemcount = null;
            return;
        }
        // Reached on a second unbind, after holder was already set to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
