package com.evvedor.slideshow.photovideomaker.editor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvedor.slideshow.photovideomaker.R;

import w0.b_2;
import w0.c_2;

/**
 * Binds the five clickable rows to onViewClicked, which tells them apart by view id, and binds
 * four further views that have no click handler.
 */
public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;
    private View createView;
    private View saveView;
    private View rateView;
    private View shareView;
    private View privacyView;

    public HomeActivity_ViewBinding(HomeActivity activity, View view) {
        this.target = activity;
        View create = c_2.b(view,
                R.id.ll_create, "field 'llCreate' and method 'onViewClicked'");
        activity.llCreate = c_2.a(create,
                R.id.ll_create, "field 'llCreate'", LinearLayout.class);
        // Each clickable view is kept so that unbind can remove its listener.
        createView = create;
        create.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                activity.onViewClicked(view);
            }
        });
        View save = c_2.b(view,
                R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
        activity.llSave = c_2.a(save,
                R.id.ll_save, "field 'llSave'", LinearLayout.class);
        saveView = save;
        save.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                activity.onViewClicked(view);
            }
        });
        View rate = c_2.b(view,
                R.id.ll_rateApp, "field 'llRateApp' and method 'onViewClicked'");
        activity.llRateApp = (LinearLayout) c_2.a(rate,
                R.id.ll_rateApp, "field 'llRateApp'", LinearLayout.class);
        rateView = rate;
        rate.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                activity.onViewClicked(view);
            }
        });
        View share = c_2.b(view,
                R.id.ll_shareApp, "field 'llShareApp' and method 'onViewClicked'");
        activity.llShareApp = (LinearLayout) c_2.a(share,
                R.id.ll_shareApp, "field 'llShareApp'", LinearLayout.class);
        shareView = share;
        share.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                activity.onViewClicked(view);
            }
        });
        View privacy = c_2.b(view,
                R.id.ll_privacy, "field 'llPrivacy' and method 'onViewClicked'");
        activity.llPrivacy = (LinearLayout) c_2.a(privacy,
                R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
        privacyView = privacy;
        privacy.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                activity.onViewClicked(view);
            }
        });
        // These views are only assigned and have no click listener, so unbind only nulls them.
        activity.progress = (ProgressBar)
                c_2.c(view, R.id.progress, "field 'progress'",
                        ProgressBar.class);
        activity.llData = (LinearLayout) c_2.c(view,
                R.id.ll_data, "field 'llData'", LinearLayout.class);
        activity.txtAction = (TextView)
                c_2.c(view, R.id.txt_action, "field 'txtAction'",
                        TextView.class);
        activity.llNoInternet = (LinearLayout)
                c_2.c(view, R.id.ll_noInternet,
                        "field 'llNoInternet'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeActivity homeActivity = this.target;
        // target is cleared on the first call. Fields are nulled and listeners removed so the
        // views no longer hold the activity.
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
        // Reached when unbind is called a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
