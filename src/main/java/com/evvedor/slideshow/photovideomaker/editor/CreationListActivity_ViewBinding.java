/*
 * Binds CreationListActivity's views. The constructor finds each required view under the given
 * root, casts it into the activity's fields and hooks the back view to onViewClicked. unbind
 * undoes all of this and can run only once.
 */
package com.evvedor.slideshow.photovideomaker.editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evvedor.slideshow.photovideomaker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreationListActivity_ViewBinding implements Unbinder {
    private CreationListActivity target;
    /**
     * Kept only so that unbind can remove the click listener set on the back view.
     */
    private View sourceView;

    public CreationListActivity_ViewBinding (CreationListActivity creationListActivity, View view) {
        this.target = creationListActivity;
        // findRequiredView throws when the id iv_left is missing, naming the field and the method
        // in the message, so binding stops here.
        View backView = Utils.findRequiredView(view, R.id.iv_left, "field 'ivBack' and method 'onViewClicked'");
        creationListActivity.ivBack = Utils.castView(backView, R.id.iv_left, "field 'ivBack'", ImageView.class);
        this.sourceView = backView;
        // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
        // thread, so a rapid double tap calls onViewClicked once.
        backView.setOnClickListener (new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                creationListActivity.onViewClicked();
            }
        });
        creationListActivity.txtTitle = Utils.findRequiredViewAsType(view, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        creationListActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        creationListActivity.rvMycreation = Utils.findRequiredViewAsType(view, R.id.rvMycreation, "field 'rvMycreation'", RecyclerView.class);
        creationListActivity.rlData = Utils.findRequiredViewAsType(view, R.id.rlData, "field 'rlData'", RelativeLayout.class);
        creationListActivity.imgError = Utils.findRequiredViewAsType(view, R.id.imgError, "field 'imgError'", ImageView.class);
        creationListActivity.llErrorInfo = Utils.findRequiredViewAsType(view, R.id.llErrorInfo, "field 'llErrorInfo'", LinearLayout.class);
        creationListActivity.ivRight = Utils.findRequiredViewAsType(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    }

    @Override
    public void unbind() {
        CreationListActivity creationListActivity = this.target;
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
        this.sourceView.setOnClickListener (null);
        this.sourceView = null;
    }
}
