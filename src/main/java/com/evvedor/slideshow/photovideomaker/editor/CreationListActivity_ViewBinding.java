package com.evvedor.slideshow.photovideomaker.editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds CreationListActivity's views. Only the back view gets a click handler, and it is kept in
 * sourceView so unbind can detach it.
 */
public class CreationListActivity_ViewBinding implements Unbinder {
    private CreationListActivity target;
    private View sourceView;

    public CreationListActivity_ViewBinding (CreationListActivity creationListActivity, View view) {
        this.target = creationListActivity;
        // One view lookup serves both the ivBack field and the onViewClicked handler.
        View backView = Utils.findRequiredView(view, 2131362115, "field 'ivBack' and method 'onViewClicked'");
        creationListActivity.ivBack = (ImageView) Utils.castView(backView, 2131362115, "field 'ivBack'", ImageView.class);
        this.sourceView = backView;
        backView.setOnClickListener (new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                creationListActivity.onViewClicked();
            }
        });
        creationListActivity.txtTitle = (TextView) Utils.findRequiredViewAsType(view, 2131362423, "field 'txtTitle'", TextView.class);
        creationListActivity.toolbar = (Toolbar) Utils.findRequiredViewAsType(view, 2131362383, "field 'toolbar'", Toolbar.class);
        creationListActivity.rvMycreation = (RecyclerView) Utils.findRequiredViewAsType(view, 2131362268, "field 'rvMycreation'", RecyclerView.class);
        creationListActivity.rlData = (RelativeLayout) Utils.findRequiredViewAsType(view, 2131362261, "field 'rlData'", RelativeLayout.class);
        creationListActivity.imgError = (ImageView) Utils.findRequiredViewAsType(view, 2131362089, "field 'imgError'", ImageView.class);
        creationListActivity.llErrorInfo = (LinearLayout) Utils.findRequiredViewAsType(view, 2131362139, "field 'llErrorInfo'", LinearLayout.class);
        creationListActivity.ivRight = (ImageView) Utils.findRequiredViewAsType(view, 2131362116, "field 'ivRight'", ImageView.class);
    }

    @Override
    public void unbind() {
        CreationListActivity creationListActivity = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (creationListActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        creationListActivity.ivBack = null;
        creationListActivity.txtTitle = null;
        creationListActivity.toolbar = null;
        creationListActivity.rvMycreation = null;
        creationListActivity.rlData = null;
        creationListActivity.imgError = null;
        creationListActivity.llErrorInfo = null;
        creationListActivity.ivRight = null;
        // The anonymous listener captures the activity. Detaching it stops the view from keeping
        // the activity reachable.
        this.sourceView.setOnClickListener (null);
        this.sourceView = null;
    }
}
