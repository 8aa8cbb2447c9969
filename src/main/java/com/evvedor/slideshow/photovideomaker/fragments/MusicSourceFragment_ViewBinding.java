/*
 * Binds MusicSourceFragment's two text views and sends their clicks to onViewClicked. The
 * constructor looks up each id in source, casts the view to TextView and installs a
 * DebouncingOnClickListener, keeping the view so its listener can be removed later. unbind nulls
 * the fragment fields, clears both listeners and drops its own view references.
 */
package com.evvedor.slideshow.photovideomaker.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvedor.slideshow.photovideomaker.R;

public class MusicSourceFragment_ViewBinding implements Unbinder {
    private MusicSourceFragment target;

    /**
     * These views are held only so unbind can detach the listeners after the fragment's fields
     * have been cleared.
     */
    private View musicView;
    private View localView;

    public MusicSourceFragment_ViewBinding(final MusicSourceFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.txtMusic, "field 'txtMusic' and method 'onViewClicked'");
        target.txtMusic = Utils.castView(view, R.id.txtMusic, "field 'txtMusic'", TextView.class);
        musicView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtLocal, "field 'txtLocal' and method 'onViewClicked'");
        target.txtLocal = Utils.castView(view, R.id.txtLocal, "field 'txtLocal'", TextView.class);
        localView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MusicSourceFragment target = this.target;
        // The first call sets target to null, so any second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtMusic = null;
        target.txtLocal = null;

        // Removing the listeners stops later taps from reaching a fragment whose view fields are
        // now null.
        musicView.setOnClickListener(null);
        musicView = null;
        localView.setOnClickListener(null);
        localView = null;
    }
}
