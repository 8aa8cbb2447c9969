/*
 * Binds MusicPickerActivity's view fields by id and gives iv_left and iv_right debounced click
 * listeners that forward to onViewClicked. It keeps the target and both clickable views so that
 * unbind can null the fields and detach the listeners.
 */
package com.evvedor.slideshow.photovideomaker.editor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evvedor.slideshow.photovideomaker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MusicPickerActivity_ViewBinding implements Unbinder {
    private MusicPickerActivity target;
    /**
     * The view found for iv_left, kept so unbind can clear its listener.
     */
    private View view2131362115;
    /**
     * The view found for iv_right, kept for the same reason.
     */
    private View view2131362116;

    public MusicPickerActivity_ViewBinding(final MusicPickerActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing, with a message naming the field and
        // method.
        View view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        this.view2131362115 = view;
        // The debouncing listener ignores a click that follows another too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        this.view2131362116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvMusic = Utils.findRequiredViewAsType(source, R.id.rv_music, "field 'rvMusic'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    }

    @Override
    public void unbind() {
        MusicPickerActivity target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivLeft = null;
        target.txtTitle = null;
        target.ivRight = null;
        target.toolbar = null;
        target.rvMusic = null;
        target.etSearch = null;
        this.view2131362115.setOnClickListener(null);
        this.view2131362115 = null;
        this.view2131362116.setOnClickListener(null);
        this.view2131362116 = null;
    }
}
