/*
 * Binds HomeActivity's views by hand. The constructor finds each required view in the given root,
 * stores it in the activity's field, and gives the five tappable tiles a listener that calls
 * onViewClicked(view). onViewClicked tells the tiles apart by view id, so one method serves all
 * five. unbind nulls every bound field and removes the five listeners, and a binding can be
 * unbound only once.
 */
package com.evvedor.slideshow.photovideomaker.editor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvedor.slideshow.photovideomaker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;
    /**
     * The five tile views are kept here because unbind nulls the activity's own fields before it
     * removes the listeners.
     */
    private View createView;
    private View saveView;
    private View rateView;
    private View shareView;
    private View privacyView;

    public HomeActivity_ViewBinding(HomeActivity activity, View view) {
        this.target = activity;
        // findRequiredView fails when the id is missing from the layout, and its message names the
        // quoted field and method; castView then checks the view against the class it is given.
        View create = Utils.findRequiredView(view,
                R.id.ll_create, "field 'llCreate' and method 'onViewClicked'");
        activity.llCreate = Utils.castView(create,
                R.id.ll_create, "field 'llCreate'", LinearLayout.class);
        createView = create;
        // The debouncing listener merges taps that arrive in quick succession into one call.
        create.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Passes on the tapped tile, whose id selects the action in onViewClicked.
                activity.onViewClicked(view);
            }
        });
        View save = Utils.findRequiredView(view,
                R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
        activity.llSave = Utils.castView(save,
                R.id.ll_save, "field 'llSave'", LinearLayout.class);
        saveView = save;
        save.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        View rate = Utils.findRequiredView(view,
                R.id.ll_rateApp, "field 'llRateApp' and method 'onViewClicked'");
        activity.llRateApp = Utils.castView(rate,
                R.id.ll_rateApp, "field 'llRateApp'", LinearLayout.class);
        rateView = rate;
        rate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        View share = Utils.findRequiredView(view,
                R.id.ll_shareApp, "field 'llShareApp' and method 'onViewClicked'");
        activity.llShareApp = Utils.castView(share,
                R.id.ll_shareApp, "field 'llShareApp'", LinearLayout.class);
        shareView = share;
        share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        View privacy = Utils.findRequiredView(view,
                R.id.ll_privacy, "field 'llPrivacy' and method 'onViewClicked'");
        activity.llPrivacy = Utils.castView(privacy,
                R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
        privacyView = privacy;
        privacy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // These four views are only looked up and typed, with no listener attached, so unbind just
        // nulls them.
        activity.progress = (ProgressBar)
                Utils.findRequiredViewAsType(view, R.id.progress, "field 'progress'",
                        ProgressBar.class);
        activity.llData = Utils.findRequiredViewAsType(view,
                R.id.ll_data, "field 'llData'", LinearLayout.class);
        activity.txtAction = (TextView)
                Utils.findRequiredViewAsType(view, R.id.txt_action, "field 'txtAction'",
                        TextView.class);
        activity.llNoInternet = (LinearLayout)
                Utils.findRequiredViewAsType(view, R.id.ll_noInternet,
                        "field 'llNoInternet'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeActivity homeActivity = this.target;
        // target also records whether the binding is live: clearing it first makes a second call
        // reach the exception.
        if (homeActivity != null) {
            this.target = null;
            homeActivity.llCreate = null;
            homeActivity.llSave = null;
            homeActivity.llRateApp = null;
            homeActivity.llShareApp = null;
            homeActivity.llPrivacy = null;
            homeActivity.progress = null;
            homeActivity.llData = null;
            homeActivity.txtAction = null;
            homeActivity.llNoInternet = null;
            // Removing the listeners drops the references that would let a tap call into an
            // unbound activity.
            createView.setOnClickListener(null);
            createView = null;
            saveView.setOnClickListener(null);
            saveView = null;
            rateView.setOnClickListener(null);
            rateView = null;
            shareView.setOnClickListener(null);
            shareView = null;
            privacyView.setOnClickListener(null);
            privacyView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
