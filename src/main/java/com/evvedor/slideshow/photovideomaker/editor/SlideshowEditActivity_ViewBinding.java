/*
 * Connects the slideshow editor screen's layout to SlideshowEditActivity by looking up each
 * required child view by resource id and storing it in the activity's fields. Eight of those views
 * also get click listeners that all forward to the activity's single onViewClicked(View), so the
 * activity tells them apart by the clicked view. The constructor must run once the layout is
 * inflated, and unbind() undoes it later. unbind() clears the activity's fields, detaches the
 * listeners through this class's own view references, and may be called only once.
 */
package com.evvedor.slideshow.photovideomaker.editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvedor.slideshow.photovideomaker.R;
import com.evvedor.slideshow.photovideomaker.PYPYHLDJHLJL.PagingViewPager;

/**
 * Holds the activity and the clickable views between the constructor and unbind(), which makes it
 * the owner of the listeners it attaches.
 */
public class SlideshowEditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind(), so a null here marks the bindings as
   * already released.
   */
  private SlideshowEditActivity target;

  /**
   * These eight fields keep their own references to the clickable views because unbind() nulls the
   * activity's fields before it removes the listeners. Those activity fields could not be used for
   * the removal.
   */
  private View viewVideoClick;

  private View viewLeft;

  private View viewNext;

  private View viewAnimation;

  private View viewEffect;

  private View viewFrame;

  private View viewDuration;

  private View viewMusic;

  /**
   * Runs its steps in layout order, and each lookup needs its id to exist in source. A missing or
   * wrongly typed view stops binding at that point with an exception whose message names the
   * field, so the fields assigned before it stay set and later ones stay null.
   */
  public SlideshowEditActivity_ViewBinding(final SlideshowEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view under source by id and casts it to the given class in
    // one call. The quoted text is used only to describe the failure.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", PagingViewPager.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.ivPreview, "field 'ivPreview'", ImageView.class);
    target.ivFrame = Utils.findRequiredViewAsType(source, R.id.ivFrame, "field 'ivFrame'", ImageView.class);
    target.playPause = Utils.findRequiredViewAsType(source, R.id.play_pause, "field 'playPause'", ImageView.class);
    target.llFileLoader = Utils.findRequiredViewAsType(source, R.id.llFile, "field 'llFileLoader'", LinearLayout.class);
    // The local view is reused for every clickable element, being reassigned before each listener
    // is attached. The description string covers both the field and the click method, since the
    // view serves both.
    view = Utils.findRequiredView(source, R.id.video_click_view, "field 'videoClickView' and method 'onViewClicked'");
    target.videoClickView = view;
    // Kept as the plain View returned by the lookup, so unbind() can remove the listener without
    // touching the activity.
    viewVideoClick = view;
    // The debouncing listener drops taps that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    // For clickable views the lookup and the typed cast are split, because the untyped view is
    // needed for the listener and the typed one for the field.
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtNext, "field 'txtNext' and method 'onViewClicked'");
    // The view with id txtNext is cast to ImageView, so the layout must declare an ImageView or a
    // subclass of it there, whatever the field name suggests.
    target.txtNext = Utils.castView(view, R.id.txtNext, "field 'txtNext'", ImageView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.llMedia = Utils.findRequiredViewAsType(source, R.id.llMedia, "field 'llMedia'", LinearLayout.class);
    target.llVideoView = Utils.findRequiredViewAsType(source, R.id.llVideo_view, "field 'llVideoView'", RelativeLayout.class);
    target.mainlayout = Utils.findRequiredViewAsType(source, R.id.mainlayout, "field 'mainlayout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgAnim = Utils.findRequiredViewAsType(source, R.id.imgAnim, "field 'imgAnim'", ImageView.class);
    target.txtAnim = Utils.findRequiredViewAsType(source, R.id.txtAnim, "field 'txtAnim'", TextView.class);
    // The five bottom buttons for animation, effect, frame, duration and music follow the same
    // pattern. An icon and a label are bound first, then the LinearLayout container receives the
    // click.
    view = Utils.findRequiredView(source, R.id.btAnimation, "field 'btAnimation' and method 'onViewClicked'");
    target.btAnimation = Utils.castView(view, R.id.btAnimation, "field 'btAnimation'", LinearLayout.class);
    viewAnimation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.imgEffect = Utils.findRequiredViewAsType(source, R.id.imgEffect, "field 'imgEffect'", ImageView.class);
    target.txtEffect = Utils.findRequiredViewAsType(source, R.id.txtEffect, "field 'txtEffect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btEffect, "field 'btEffect' and method 'onViewClicked'");
    target.btEffect = Utils.castView(view, R.id.btEffect, "field 'btEffect'", LinearLayout.class);
    viewEffect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.imgFrame = Utils.findRequiredViewAsType(source, R.id.imgFrame, "field 'imgFrame'", ImageView.class);
    target.txtFrame = Utils.findRequiredViewAsType(source, R.id.txtFrame, "field 'txtFrame'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btFrame, "field 'btFrame' and method 'onViewClicked'");
    target.btFrame = Utils.castView(view, R.id.btFrame, "field 'btFrame'", LinearLayout.class);
    viewFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.imgDuartion = Utils.findRequiredViewAsType(source, R.id.imgDuartion, "field 'imgDuartion'", ImageView.class);
    target.txtDuartion = Utils.findRequiredViewAsType(source, R.id.txtDuartion, "field 'txtDuartion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btDuartion, "field 'btDuartion' and method 'onViewClicked'");
    target.btDuartion = Utils.castView(view, R.id.btDuartion, "field 'btDuartion'", LinearLayout.class);
    viewDuration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.imgMusic = Utils.findRequiredViewAsType(source, R.id.imgMusic, "field 'imgMusic'", ImageView.class);
    target.txtMusic = Utils.findRequiredViewAsType(source, R.id.txtMusic, "field 'txtMusic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btMusic, "field 'btMusic' and method 'onViewClicked'");
    target.btMusic = Utils.castView(view, R.id.btMusic, "field 'btMusic'", LinearLayout.class);
    viewMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // These remaining views are only bound into fields and get no listener, so unbind() clears
    // them but has nothing to detach.
    target.adMobView = Utils.findRequiredViewAsType(source, R.id.adMobView, "field 'adMobView'", RelativeLayout.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rl_ads, "field 'rlAds'", RelativeLayout.class);
    // The names suggest layouts, but these five fields are bound as TextView, so the layout must
    // provide text views with these ids.
    target.lySelectanim = Utils.findRequiredViewAsType(source, R.id.lySelectanim, "field 'lySelectanim'", TextView.class);
    target.lySelecteffect = Utils.findRequiredViewAsType(source, R.id.lySelecteffect, "field 'lySelecteffect'", TextView.class);
    target.lySelectframe = Utils.findRequiredViewAsType(source, R.id.lySelectframe, "field 'lySelectframe'", TextView.class);
    target.lySelectduartion = Utils.findRequiredViewAsType(source, R.id.lySelectduartion, "field 'lySelectduartion'", TextView.class);
    target.lySelectmusic = Utils.findRequiredViewAsType(source, R.id.lySelectmusic, "field 'lySelectmusic'", TextView.class);
  }

  /**
   * Releases the activity's references to its views and detaches the listeners so that neither the
   * views nor the anonymous listeners keep the activity reachable.
   */
  @Override
  public void unbind() {
    SlideshowEditActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity is cleared before its fields are, so a failure partway through still leaves
    // this binder marked as released.
    this.target = null;

    // Every view field set in the constructor is reset here. A field added to the constructor
    // needs a matching line in this method, or the activity keeps a stale view.
    target.viewPager = null;
    target.startTime = null;
    target.seekbar = null;
    target.endTime = null;
    target.ivPreview = null;
    target.ivFrame = null;
    target.playPause = null;
    target.llFileLoader = null;
    target.videoClickView = null;
    target.ivLeft = null;
    target.txtTitle = null;
    target.txtNext = null;
    target.llMedia = null;
    target.llVideoView = null;
    target.mainlayout = null;
    target.toolbar = null;
    target.imgAnim = null;
    target.txtAnim = null;
    target.btAnimation = null;
    target.imgEffect = null;
    target.txtEffect = null;
    target.btEffect = null;
    target.imgFrame = null;
    target.txtFrame = null;
    target.btFrame = null;
    target.imgDuartion = null;
    target.txtDuartion = null;
    target.btDuartion = null;
    target.imgMusic = null;
    target.txtMusic = null;
    target.btMusic = null;
    target.adMobView = null;
    target.rlAds = null;
    target.lySelectanim = null;
    target.lySelecteffect = null;
    target.lySelectframe = null;
    target.lySelectduartion = null;
    target.lySelectmusic = null;

    // Each listener is removed before its reference is dropped. The order within each pair
    // matters, because clearing the field first would leave nothing to call setOnClickListener on.
    viewVideoClick.setOnClickListener(null);
    viewVideoClick = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewAnimation.setOnClickListener(null);
    viewAnimation = null;
    viewEffect.setOnClickListener(null);
    viewEffect = null;
    viewFrame.setOnClickListener(null);
    viewFrame = null;
    viewDuration.setOnClickListener(null);
    viewDuration = null;
    viewMusic.setOnClickListener(null);
    viewMusic = null;
  }
}
