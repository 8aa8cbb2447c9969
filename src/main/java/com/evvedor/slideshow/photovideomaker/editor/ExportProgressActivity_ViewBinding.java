package com.evvedor.slideshow.photovideomaker.editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvedor.slideshow.photovideomaker.R;

import w0.b_2;
import w0.c_2;

/**
 * Binds the header title and the back icon. The back icon is both a field and the click target
 * that calls onViewClicked.
 */
public class ExportProgressActivity_ViewBinding implements Unbinder {
    private ExportProgressActivity target;
    private View clickedView;

    public ExportProgressActivity_ViewBinding(ExportProgressActivity activity, View view) {
        this.target = activity;
        View backIcon = c_2.b(view, R.id.iv_backIcon,
                "field 'ivLeft' and method 'onViewClicked'");
        activity.ivLeft = (ImageView) c_2.a(backIcon,
                R.id.iv_backIcon, "field 'ivLeft'", ImageView.class);
        // Kept so that unbind can remove the click listener.
        clickedView = backIcon;
        backIcon.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                activity.onViewClicked();
            }
        });
        activity.txtTitle = (TextView) c_2.c(view,
                R.id.tv_headerTitle, "field 'txtTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ExportProgressActivity exportProgressActivity = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (exportProgressActivity != null) {
            this.target = null;
            exportProgressActivity.ivLeft = null;
            exportProgressActivity.txtTitle = null;
            clickedView.setOnClickListener(null);
            clickedView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
