/*
 * Loads app-wide settings from the PhotoSlideshow node of Firebase Realtime Database into static
 * AppConfig fields. It then opens HomeActivity after five seconds or, on a forced update, blocks
 * the app with an update dialog. Each onResume rebuilds the handler and database reference and
 * fetches again when online; offline or on a cancelled read, the no-internet panel shows and
 * txtAction retries. The launch runnable is kept in pendingRunnable so that onStop and onDestroy
 * can cancel it. ShareActivity reads ad ids and flags that are filled here.
 */
package com.evvedor.slideshow.photovideomaker.editor;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evvedor.slideshow.photovideomaker.AGSHHSSSS;
import com.evvedor.slideshow.photovideomaker.R;
import com.evvedor.slideshow.photovideomaker.PYPYFHDKJFH.AppOpenManager;
import com.wang.avi.AVLoadingIndicatorView;

import config.AppConfig;

public class SplashActivity extends BaseActivity {

  /**
   * Replaced on each onResume; pendingRunnable is posted to the current handler, which onStop then
   * clears.
   */
  private Handler handler;
  private Runnable pendingRunnable;
  private Dialog updateDialog;
  private DatabaseReference database;
  @BindView(2131362231)
  AVLoadingIndicatorView progress;
  @BindView(2131362137)
  LinearLayout llData;
  @BindView(2131362402)
  TextView txtAction;

  private AGSHHSSSS app;
  @BindView(2131362141)
  LinearLayout llNoInternet;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2131558539);
    ButterKnife.bind(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, not only at creation, so returning to this screen checks the
    // connection again and fetches again.
    initComponents();
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (handler != null) {
      handler.removeCallbacks(pendingRunnable);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (handler != null) {
      handler.removeCallbacks(pendingRunnable);
    }
    if (updateDialog != null) {
      updateDialog.dismiss();
    }
  }

  /** A number setting, or 0 when the key is missing. */
  private static Integer intValue(DataSnapshot dataSnapshot, String key) {
    // getValue(Integer.class) converts stored numbers; a value that cannot be converted throws a
    // DatabaseException.
    Integer value = dataSnapshot.child(key).getValue(Integer.class);
    return value != null ? value : 0;
  }

  @OnClick(2131362402)
  public void onViewClicked() {
    updateLoadingState();
  }

  private void updateLoadingState() {
    // isOnline comes from the base class and decides which panel shows; no fetch is made while
    // offline.
    if (isOnline()) {
      progress.setVisibility(View.VISIBLE);
      llNoInternet.setVisibility(View.GONE);
      fetchRemoteConfig();
    } else {
      progress.setVisibility(View.GONE);
      llNoInternet.setVisibility(View.VISIBLE);
    }
  }

  private void initComponents() {
    app = AGSHHSSSS.getInstance();
    database = FirebaseDatabase.getInstance().getReference();
    handler = new Handler();
    updateLoadingState();
  }

  private void fetchRemoteConfig() {
    // initialize appconfig
    database.getRoot().child("PhotoSlideshow").addListenerForSingleValueEvent(new ValueEventListener() {

      @Override
      public void onCancelled(DatabaseError firebaseError) {
        // A failed read shows the same panel as being offline, and txtAction then retries.
        progress.setVisibility(View.GONE);
        llNoInternet.setVisibility(View.VISIBLE);
        Log.d("TAG", "onCancelled: something went wrong " + firebaseError.getMessage());
      }

      @Override
      public void onDataChange(DataSnapshot dataSnapshot) {
        progress.setVisibility(View.GONE);
        llData.setVisibility(View.VISIBLE);

        // A missing child yields null from getValue: absent text keys leave null in the AppConfig
        // fields, absent number keys 0.
        AppConfig.baseUrl = dataSnapshot.child("base_url").getValue(String.class);
        AppConfig.auth = dataSnapshot.child("auth").getValue(String.class);
        AppConfig.adsCount = intValue(dataSnapshot, "adsCount");

        AppConfig.adsOneShow = intValue(dataSnapshot, "adsOneShow");
        AppConfig.adsTwoShow = intValue(dataSnapshot, "adsTwoShow");
        AppConfig.adsThreeShow = intValue(dataSnapshot, "adsThreeShow");
        AppConfig.adsFourShow = intValue(dataSnapshot, "adsFourShow");
        AppConfig.adsFiveShow = intValue(dataSnapshot, "adsFiveShow");
        AppConfig.adsSixShow = intValue(dataSnapshot, "adsSixShow");
        // Keys are read exactly as spelled on the server: adsSevenShow comes from "adsSavenShow"
        // and isCustomAdsShow from "isCustomeAdsShow", so renaming a field does not change the key
        // it reads.
        AppConfig.adsSevenShow = intValue(dataSnapshot, "adsSavenShow");

        AppConfig.fbAdsInter = dataSnapshot.child("fbAdsInter").getValue(String.class);
        AppConfig.isForceUpdate = intValue(dataSnapshot, "isForceUpdate");
        AppConfig.isCustomAdsShow = intValue(dataSnapshot, "isCustomeAdsShow");
        AppConfig.appLink = dataSnapshot.child("appLink").getValue(String.class);
        AppConfig.qurekaLink = dataSnapshot.child("qurekaLink").getValue(String.class);
        AppConfig.adsBanner = dataSnapshot.child("adsBanner").getValue(String.class);
        AppConfig.adsInterstitial = dataSnapshot.child("adsInterstitial").getValue(String.class);
        AppConfig.adsNative = dataSnapshot.child("adsNative").getValue(String.class);
        AppConfig.adsOpen = dataSnapshot.child("adsOpen").getValue(String.class);
        AppConfig.sheetAdEnabled = intValue(dataSnapshot, "sheetAdEnabled");
        AppConfig.exitAdEnabled = intValue(dataSnapshot, "exitAdEnabled");
        AppConfig.showPhotoSelectInterstitial = intValue(dataSnapshot, "showPhotoSelectInterstitial");
        AppConfig.showCreationInterstitial = intValue(dataSnapshot, "showCreationInterstitial");
        AppConfig.mode = intValue(dataSnapshot, "mode");
        // The open-ad unit id is copied before initAppOpenManager runs, and every AppConfig value
        // is set before initInterstitialAd, so both calls start with the fetched ids.
        AppOpenManager.adUnitId = AppConfig.adsOpen;

        app.initAppOpenManager();
        initInterstitialAd();

        // On a forced update the launch is never posted, so the user cannot go past this screen.
        // Data that arrives after onStop posts nothing: the next onResume fetches again.
        if (AppConfig.isForceUpdate == 1) {
          showUpdateDialog();
        } else if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
          pendingRunnable = new Runnable() {
            @Override
            public void run() {
              startActivity(new Intent(SplashActivity.this, HomeActivity.class));
              finish();
            }
          };
          // Example: if data arrives at t=0, HomeActivity opens at t=5s unless onStop removes the
          // callback first. finish keeps back from returning to this screen.
          handler.postDelayed(pendingRunnable, 5000);
        }
      }
    });
  }

  /**
   * The dialog cannot be cancelled, and only Yes has a handler. Opening appLink leaves the dialog
   * up, so the app stays blocked when the user comes back; the fetch on return replaces it.
   */
  private void showUpdateDialog() {
    // Keeps a single update dialog on screen when fetches repeat.
    if (updateDialog != null) {
      updateDialog.dismiss();
    }

    AlertDialog.Builder alert = new AlertDialog.Builder(this);
    alert.setCancelable(false);
    View dialogView = getLayoutInflater().inflate(2131558536, null);
    alert.setView(dialogView);

    final Dialog dialog = alert.create();
    updateDialog = dialog;

    // The inflated layout must contain txtYes, or findViewById returns null and this call throws.
    dialogView.findViewById(R.id.txtYes).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        try {
          // A null or malformed appLink makes parse or startActivity throw; the exception is
          // printed and the dialog stays up.
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.appLink));
          startActivity(intent);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
    // A transparent window background lets the inflated layout's own background show instead of
    // the default dialog frame.
    if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    dialog.show();
  }
}
