package com.evvedor.slideshow.photovideomaker.editor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wang.avi.AVLoadingIndicatorView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds four views. Only txtAction gets a click listener, and it calls onViewClicked with no
 * argument, so the retry does not depend on which view was tapped.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View txtActionView;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.progress = (AVLoadingIndicatorView) Utils.findRequiredViewAsType(source, 2131362231, "field 'progress'", AVLoadingIndicatorView.class);
    target.llData = (LinearLayout) Utils.findRequiredViewAsType(source, 2131362137, "field 'llData'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131362402, "field 'txtAction' and method 'onViewClicked'");
    target.txtAction = (TextView) Utils.castView(view, 2131362402, "field 'txtAction'", TextView.class);
    txtActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llNoInternet = (LinearLayout) Utils.findRequiredViewAsType(source, 2131362141, "field 'llNoInternet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared first.
    SplashActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.progress = null;
    target.llData = null;
    target.txtAction = null;
    target.llNoInternet = null;

    // Only txtAction had a listener set, so it is the only one detached.
    txtActionView.setOnClickListener(null);
    txtActionView = null;
  }
}
