/*
 * Plays a video file whose path arrives in the "url" extra and lets the user send it through one
 * of several share intents, with banner and interstitial ads around these actions. Each button
 * stores a code in shareAction and calls showAdThenAction. The chosen action then runs in
 * performShareAction, either at once, after the interstitial is dismissed, or when adManager
 * reports completion, so shareAction must be set before any ad is shown. Code 5 leaves the screen,
 * returning to PhotoPickerActivity in a fresh task when the video came with isExpo. Ad flags and
 * unit ids are read from AppConfig.
 */
package com.evvedor.slideshow.photovideomaker.editor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import com.evvedor.slideshow.photovideomaker.R;

import ads.AdManager;
import config.AppConfig;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.bumptech.glide.Glide;

import java.io.File;

public class ShareActivity extends BaseActivity {

  @BindView(2131362436)
  JZVideoPlayerStandard videoplayer;
  @BindView(2131362104)
  ImageView imgWa;
  @BindView(2131362095)
  ImageView imgFa;
  @BindView(2131362097)
  ImageView imgInsta;
  @BindView(2131362098)
  ImageView imgMore;
  @BindView(2131362115)
  ImageView iv_left;
  @BindView(2131362423)
  TextView txt_title;
  private File file;
  private boolean fromExpo;
  /**
   * These are the codes read by performShareAction: 1 to 4 pick a share target, 5 leaves the
   * screen, and any other value does nothing.
   */
  private int shareAction = 1;
  private AdView bannerAd;

  /**
   * Both ad paths in showAdThenAction end here, so the action that runs is whatever shareAction
   * holds when the ad finishes.
   */
  private static void continueAfterAd(ShareActivity shareActivity) {
    shareActivity.performShareAction();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2131558555);
    ButterKnife.bind(this);
    initViews();
  }

  private void setupBannerAd() {
    final View adContainer = findViewById(R.id.ad_view_container);
    // Create a banner's ad view with a unit ID.
    bannerAd = new AdView(this);
    // createAdSize comes from the base class and sizes the banner from the container view.
    AdSize adSize = createAdSize(adContainer);
    bannerAd.setAdSize(adSize);
    bannerAd.setAdUnitId(AppConfig.adsBanner);

    // The container must be a RelativeLayout or this cast throws. The unit id set above comes from
    // AppConfig.adsBanner, which SplashActivity fills from remote data.
    RelativeLayout p = (RelativeLayout) adContainer;
    p.addView(bannerAd);

    AdRequest adRequest = new AdRequest.Builder().build();
    bannerAd.loadAd(adRequest);
  }


  private void initViews() {
    txt_title.setTypeface(Typeface.DEFAULT_BOLD);
    txt_title.setText("Share Video");

    setupBannerAd();
    // Only dismissal does work: the pending share action runs, then a new ad is requested for the
    // next tap.
    InterstitialAdListener adListener = new InterstitialAdListener() {
      @Override
      public void onInterstitialDisplayed(Ad ad) {
      }

      @Override
      public void onInterstitialDismissed(Ad ad) {
        continueAfterAd(ShareActivity.this);
        interstitialAd.loadAd();
      }

      @Override
      public void onError(Ad ad, AdError adError) {
      }

      @Override
      public void onAdLoaded(Ad ad) {
      }

      @Override
      public void onAdClicked(Ad ad) {
      }

      @Override
      public void onLoggingImpression(Ad ad) {
      }
    };

    // Initiate a request to load an ad.
    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());

    // Without extras, file stays null and no video plays; a share method then throws inside its
    // try block and shows its toast.
    if (getIntent().getExtras() != null) {
      //get data from previous activity via bundle
      String url = getIntent().getStringExtra("url");
      fromExpo = getIntent().getBooleanExtra("isExpo", false);
      file = new File(url);
      // Has the media scanner index the file so that other apps can find the video.
      if (url != null) scanMediaFile(this, url);

      videoplayer.setUp(getIntent().getStringExtra("url"), 0, "");

      Glide.with(this).load(Uri.fromFile(file)).into(videoplayer.thumbImageView);

      JZVideoPlayer.setVideoImageDisplayType(0);

      // Playback starts at once; onPause releases it and onResume does not restart it.
      videoplayer.startVideo();
      Log.d("BHOPRYJC", "initView: ===>> " + file.getAbsolutePath());
    }
  }

  private void scanMediaFile(Context context, String path) {
    // A null MIME type array lets the scanner infer the type from the file. The completion
    // callback is empty, so nothing waits on the scan.
    MediaScannerConnection.scanFile(
        context,
        new String[]{path},
        null,
        new MediaScannerConnection.OnScanCompletedListener() {
          public void onScanCompleted(String filePath, Uri uri) {

          }
        }
    );
  }

  private void shareToAnyApp() {
    try {
      Intent intent = new Intent(Intent.ACTION_SEND);
      // The authority "<package>.provider" must match a FileProvider declared for the app.
      // getUriForFile throws when the file lies outside the provider's configured paths, and the
      // catch turns that into the toast.
      intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ShareActivity.this, getPackageName() + ".provider", file));
      intent.setType("video/*");
      startActivity(Intent.createChooser(intent, "Share video"));
    } catch (Exception e) {
      Toast.makeText(ShareActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
    }
  }

  private void shareToFacebook() {
    try {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("*/*");
      String fullName = "com.facebook.katana";
      intent.setPackage(fullName);
      intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ShareActivity.this, getPackageName() + ".provider", file));
      startActivity(Intent.createChooser(intent, "Share video"));
    } catch (Exception e) {
      Toast.makeText(ShareActivity.this, "Please install facebook first", Toast.LENGTH_SHORT).show();
    }
  }

  private void shareToInstagram() {
    try {
      Intent intent = new Intent(Intent.ACTION_SEND);
      // Unlike the other targets, this intent is started without a chooser, so a missing app
      // surfaces as an exception that shows the toast.
      intent.setPackage("com.instagram.android");
      intent.setType("video/mp4");
      intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ShareActivity.this, getPackageName() + ".provider", file));
      startActivity(intent);

    } catch (Exception e) {
      Toast.makeText(ShareActivity.this, "Please install instagram first", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Example: tapping the more icon sets shareAction to 4, so this ends in the chooser opened by
   * shareToAnyApp.
   */
  private void performShareAction() {
    switch (shareAction) {
      case 1:
        shareToWhatsapp();
        break;
      case 2:
        shareToFacebook();
        break;
      case 3:
        shareToInstagram();
        break;
      case 4:
        shareToAnyApp();
        break;
      case 5:
        // The flags clear the existing task, so pressing back in PhotoPickerActivity does not
        // return here.
        if (fromExpo) {
          Intent i = new Intent(ShareActivity.this, PhotoPickerActivity.class);
          i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(i);
          finish();
        } else {
          finish();
        }
    }
  }

  private void shareToWhatsapp() {
    try {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setPackage("com.whatsapp");
      intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ShareActivity.this, getPackageName() + ".provider", file));
      intent.setType("video/*");
      // Lets the receiving app read the content URI made by FileProvider.
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      startActivity(Intent.createChooser(intent, "Share video"));
    } catch (Exception e) {
      Toast.makeText(ShareActivity.this, "Please install whatsapp first", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onBackPressed() {
    // With adsSixShow at 1, back takes the same ad path as the back icon, using code 5.
    // showAdThenAction still checks adsTwoShow, so with adsSixShow 1 and adsTwoShow 0 the screen
    // closes at once with no ad. For any other adsSixShow value the exit runs directly.
    if (AppConfig.adsSixShow == 1) {
      shareAction = 5;
      showAdThenAction();
    } else {
      if (fromExpo) {
        Intent i = new Intent(ShareActivity.this, PhotoPickerActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
      } else {
        finish();
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (bannerAd != null) {
      bannerAd.destroy();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (bannerAd != null) {
      bannerAd.pause();
    }
    // Stops all JZVideoPlayer playback when the screen leaves the foreground.
    JZVideoPlayer.releaseAllVideos();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (bannerAd != null) {
      bannerAd.resume();
    }
  }

  @OnClick({2131362104, 2131362095, 2131362097, 2131362098, 2131362115})
  public void onViewClicked(View view) {
    // Each icon only records its code; the actual work happens later in performShareAction.
    switch (view.getId()) {
      case R.id.iv_left:
        shareAction = 5;
        showAdThenAction();
        break;
      case R.id.img_whatsapp:
        shareAction = 1;
        showAdThenAction();
        break;
      case R.id.img_fb:
        shareAction = 2;
        showAdThenAction();
        break;
      case R.id.img_insta:
        shareAction = 3;
        showAdThenAction();
        break;
      case R.id.img_more:
        shareAction = 4;
        showAdThenAction();
        break;
    }
  }

  private void showAdThenAction() {
    // With adsTwoShow not 1 the action runs at once. Otherwise a loaded interstitial is shown and
    // the action waits for onInterstitialDismissed, or adManager.showAd runs the action from
    // onComplete. Example: shareAction 2, adsTwoShow 1 and no interstitial loaded means adManager
    // is used, and shareToFacebook runs on completion.
    if (AppConfig.adsTwoShow == 1) {
      if (interstitialAd != null && interstitialAd.isAdLoaded()) {
        interstitialAd.show();
      } else {
        adManager.showAd(new AdManager.AdCallback() {
          @Override
          public void onComplete() {
            continueAfterAd(ShareActivity.this);
          }
        });
      }
    } else {
      performShareAction();
    }
  }
}
