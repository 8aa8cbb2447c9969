/*
 * Binds ExportProgressActivity's header views by hand: the constructor looks up the back icon and
 * the title, sends back-icon taps to onViewClicked, and unbind undoes this once.
 */
package com.evvedor.slideshow.photovideomaker.editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvedor.slideshow.photovideomaker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExportProgressActivity_ViewBinding implements Unbinder {
    private ExportProgressActivity target;
    /**
     * Kept only so that unbind can remove the click listener set on it.
     */
    private View clickedView;

    public ExportProgressActivity_ViewBinding(ExportProgressActivity activity, View view) {
        this.target = activity;
        // findRequiredView fails when the id is missing from the layout, and its error message
        // names the quoted field and method.
        View backIcon = Utils.findRequiredView(view, R.id.iv_backIcon,
                "field 'ivLeft' and method 'onViewClicked'");
        activity.ivLeft = Utils.castView(backIcon,
                R.id.iv_backIcon, "field 'ivLeft'", ImageView.class);
        clickedView = backIcon;
        backIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked();
            }
        });
        activity.txtTitle = Utils.findRequiredViewAsType(view,
                R.id.tv_headerTitle, "field 'txtTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ExportProgressActivity exportProgressActivity = this.target;
        if (exportProgressActivity != null) {
            this.target = null;
            exportProgressActivity.ivLeft = null;
            exportProgressActivity.txtTitle = null;
            clickedView.setOnClickListener(null);
            clickedView = null;
            return;
        }
        // Reached by a second unbind, after target has already been cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
