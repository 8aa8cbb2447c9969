/*
 * Finds the progress indicator, the data and no-internet panels, and the retry text in the source
 * layout, and stores them on SplashActivity. Clicks on txtAction go to the no-argument
 * onViewClicked. Only the view for txtAction is kept here, because it alone has a listener that
 * unbind must remove.
 */
package com.evvedor.slideshow.photovideomaker.editor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evvedor.slideshow.photovideomaker.R;
import com.wang.avi.AVLoadingIndicatorView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View txtActionView;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_action, "field 'txtAction' and method 'onViewClicked'");
    target.txtAction = Utils.castView(view, R.id.txt_action, "field 'txtAction'", TextView.class);
    txtActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no arguments.
        target.onViewClicked();
      }
    });
    target.llNoInternet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'llNoInternet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A second call finds target null and throws, so unbind can run only once.
    SplashActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.progress = null;
    target.llData = null;
    target.txtAction = null;
    target.llNoInternet = null;

    txtActionView.setOnClickListener(null);
    txtActionView = null;
  }
}
