/*
 * Binds PhotoPickerActivity's views. The constructor looks up each required view in source and
 * casts it into the activity's fields. It gives the back, folder and next views one
 * DebouncingOnClickListener each. All three call the same onViewClicked(View), passing the clicked
 * view, and the activity's switch on its id picks the action. unbind clears everything and can run
 * only once.
 */
package com.evvedor.slideshow.photovideomaker.editor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evvedor.slideshow.photovideomaker.R;
import com.evvedor.slideshow.photovideomaker.PYPYFHDKJFH.EmptyRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhotoPickerActivity_ViewBinding implements Unbinder {
    /**
     * unbind nulls this; a null target means the bindings were already cleared.
     */
    private PhotoPickerActivity target;
    /**
     * The three clickable views are kept only so that unbind can detach their listeners.
     */
    private View ivBackView;
    private View llDireView;
    private View txtNextView;

    public PhotoPickerActivity_ViewBinding(PhotoPickerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field in the message.
        target.txtDir = Utils.findRequiredViewAsType(source, R.id.txtDir, "field 'txtDir'", TextView.class);
        target.rvDirectory = Utils.findRequiredViewAsType(source, R.id.rvDirectory, "field 'rvDirectory'", RecyclerView.class);
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rvPhoto, "field 'rvPhoto'", EmptyRecyclerView.class);

        // Views with a click handler are found first and cast afterwards, so that an error can
        // name both the field and the method.
        View view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncer ignores further clicks until its re-enable runs on the main thread, so a
        // double tap calls onViewClicked once.
        view.setOnClickListener (new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.icArrow = Utils.findRequiredViewAsType(source, R.id.icArrow, "field 'icArrow'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.llDire, "field 'llDire' and method 'onViewClicked'");
        target.llDire = Utils.castView(view, R.id.llDire, "field 'llDire'", FrameLayout.class);
        llDireView = view;
        view.setOnClickListener (new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.rvSelected = Utils.findRequiredViewAsType(source, R.id.rvSelected, "field 'rvSelected'", EmptyRecyclerView.class);

        view = Utils.findRequiredView(source, R.id.txtNext, "field 'txtNext' and method 'onViewClicked'");
        target.txtNext = Utils.castView(view, R.id.txtNext, "field 'txtNext'", LinearLayout.class);
        txtNextView = view;
        view.setOnClickListener (new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.txtSelected = Utils.findRequiredViewAsType(source, R.id.txtSelected, "field 'txtSelected'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", com.wang.avi.AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind () {
        PhotoPickerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.txtDir = null;
        target.rvDirectory = null;
        target.rvPhoto = null;
        target.ivBack = null;
        target.icArrow = null;
        target.llDire = null;
        target.rvSelected = null;
        target.txtNext = null;
        target.txtSelected = null;
        target.emptyView = null;
        target.loadingView = null;
        
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llDireView.setOnClickListener(null);
        llDireView = null;
        txtNextView.setOnClickListener(null);
        txtNextView = null;
    }
}
