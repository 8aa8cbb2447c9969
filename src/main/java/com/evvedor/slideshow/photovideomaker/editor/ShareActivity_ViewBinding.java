/*
 * Connects the annotated ShareActivity fields to views in the source layout and sends clicks on
 * the four share icons and the back icon to target.onViewClicked(View). videoplayer and txt_title
 * are only looked up. The five clickable views are also kept here so that unbind can remove their
 * listeners. unbind clears all seven target fields and can run only once.
 */
package com.evvedor.slideshow.photovideomaker.editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.jzvd.JZVideoPlayerStandard;

import com.evvedor.slideshow.photovideomaker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View imgWaView;

  private View imgFaView;

  private View imgInstaView;

  private View imgMoreView;

  private View ivLeftView;

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a mismatch in the layout breaks binding when the activity starts.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JZVideoPlayerStandard.class);
    // Clickable views are first fetched untyped so that the same reference can get the listener
    // and also be cast into the field.
    view = Utils.findRequiredView(source, R.id.img_whatsapp, "field 'imgWa' and method 'onViewClicked'");
    target.imgWa = Utils.castView(view, R.id.img_whatsapp, "field 'imgWa'", ImageView.class);
    imgWaView = view;
    // DebouncingOnClickListener drops a quick repeat click, so one double tap starts a single
    // ad-and-share sequence rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fb, "field 'imgFa' and method 'onViewClicked'");
    target.imgFa = Utils.castView(view, R.id.img_fb, "field 'imgFa'", ImageView.class);
    imgFaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_insta, "field 'imgInsta' and method 'onViewClicked'");
    target.imgInsta = Utils.castView(view, R.id.img_insta, "field 'imgInsta'", ImageView.class);
    imgInstaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
    target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
    imgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onViewClicked'");
    target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field txt_title is filled from R.id.txtTitle; the two names differ, so search by the id
    // when changing the layout.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txt_title'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and then nulling the field makes a second call throw before any
    // view is touched.
    ShareActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.videoplayer = null;
    target.imgWa = null;
    target.imgFa = null;
    target.imgInsta = null;
    target.imgMore = null;
    target.iv_left = null;
    target.txt_title = null;

    // Each listener holds the activity through target, so removing it breaks that reference.
    imgWaView.setOnClickListener(null);
    imgWaView = null;
    imgFaView.setOnClickListener(null);
    imgFaView = null;
    imgInstaView.setOnClickListener(null);
    imgInstaView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
