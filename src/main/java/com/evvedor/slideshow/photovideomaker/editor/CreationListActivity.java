/*
 * Shows the files in one app folder under the storage root, listed in reverse name order, and
 * opens a tapped file in ShareActivity, sometimes after an interstitial ad. setupContent loads a
 * banner, prepares the interstitial, attaches the adapter to filePaths and starts LoadFilesTask.
 * The task reads the folder on a worker thread. Back on the main thread, it refills filePaths and
 * switches between the list panel and the empty-state panel. A tap stores its path in
 * selectedPath, and openPreview reads it either at once or after an ad closes.
 */
package com.evvedor.slideshow.photovideomaker.editor;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.evvedor.slideshow.photovideomaker.R;

import adapters.CreationAdapter;
import ads.AdManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import listeners.OnCreationClickListener;
import config.AppConfig;
import util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CreationListActivity extends BaseActivity  {
    @BindView(2131362423)
    TextView txtTitle;
    @BindView(2131362115)
    ImageView ivBack;
    @BindView(2131362116)
    ImageView ivRight;
    @BindView(2131362383)
    Toolbar toolbar;
    @BindView(2131362268)
    RecyclerView rvMycreation;
    @BindView(2131362261)
    public RelativeLayout rlData;
    @BindView(2131362089)
    ImageView imgError;
    @BindView(2131362139)
    public LinearLayout llErrorInfo;

    private CreationAdapter creationAdapter;
    /**
     * Raw list of absolute path strings. showFilePaths clears and refills it in place, so the
     * field's reference never changes after the adapter is built with it.
     */
    public ArrayList filePaths = new ArrayList();
    /**
     * Holds the last tapped path between the click and openPreview, because the preview may open
     * only later from an ad-closed callback.
     */
    private String selectedPath;
    private AdView bannerAd;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (2131558547);
        ButterKnife.bind (this);

        setupContent ();
    }

    /**
     * Called by CreationListActivity_ViewBinding when the back view is clicked; it forwards to
     * onBackPressed.
     */
    @OnClick
    public void onViewClicked () {
        onBackPressed ();
    }

    /**
     * creationAdapter must exist before LoadFilesTask starts, because showFilePaths calls
     * creationAdapter.notifyDataSetChanged when the task finishes.
     */
    private void setupContent () {
        loadBannerAd();

        txtTitle.setText("My Creation");

        InterstitialAdListener listener = new InterstitialAdListener () {
            @Override
            public void onAdLoaded (Ad ad) {

            }

            @Override
            public void onInterstitialDismissed (Ad ad) {
                // Opens the preview for the tapped item, then requests a fresh interstitial so
                // that a later tap can show one again.
                openPreview();
                interstitialAd.loadAd ();
            }

            @Override
            public void onError (Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked (Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed (Ad ad) {

            }

            @Override
            public void onLoggingImpression (Ad ad) {

            }



        };
        // interstitialAd is inherited. The listener is attached only through this first load
        // config; the reload in onInterstitialDismissed passes no config.
        interstitialAd.loadAd (interstitialAd.buildLoadAdConfig ().withAdListener (listener).build ());

        ivRight.setVisibility (View.INVISIBLE);
        rvMycreation.setLayoutManager (new LinearLayoutManager (CreationListActivity.this));
        rvMycreation.setHasFixedSize (true);

        creationAdapter = new CreationAdapter (this, filePaths, new OnCreationClickListener () {
            @Override
            public void onCreationClick(String str) {
                selectedPath = str;
                showInterstitialOrOpen();
            }
        });
        rvMycreation.setAdapter (creationAdapter);
        // The empty Void array is never read, since loadFilePaths ignores its arguments.
        new LoadFilesTask ().execute (new Void[0]);
    }

    /** When the creation ad flag is set, shows the interstitial if loaded or lets the ad manager run first; otherwise opens the preview directly. */
    private void showInterstitialOrOpen() {
        if (AppConfig.showCreationInterstitial == 1) {
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                adManager.showAd(new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        openPreview();
                    }
                });
            }
        } else {
            openPreview();
        }
    }

    /**
     * Every call is reached from a list tap, so selectedPath is set by then. ShareActivity
     * receives the absolute path under the "url" extra.
     */
    private void openPreview () {
        Intent intent = new Intent(CreationListActivity.this, ShareActivity.class);
        intent.putExtra("url", selectedPath);
        startActivity(intent);
    }

    @Override
    public void onBackPressed () {
        super.onBackPressed();
    }
    /**
     * The layout needs a view with id fl_adplaceholder that is a RelativeLayout, or the cast
     * fails. The size comes from the inherited createAdSize for that container, and the unit id
     * comes from AppConfig.adsBanner.
     */
    private void loadBannerAd () {
        View adContainer = findViewById(R.id.fl_adplaceholder);
        bannerAd = new AdView(this);
        AdSize adSize = createAdSize(adContainer);
        bannerAd.setAdSize(adSize);
        bannerAd.setAdUnitId(AppConfig.adsBanner);
        ((RelativeLayout) adContainer).addView(bannerAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
    }

    /**
     * Raw AsyncTask. doInBackground casts its arguments and calls loadFilePaths on a worker
     * thread. onPostExecute passes the result to showFilePaths on the main thread, and the
     * inherited progressDialog stays up in between.
     */
    private class LoadFilesTask extends AsyncTask {
        protected List loadFilePaths (Void... voidArr) {
            List file_paths = new ArrayList();
            // The folder is the storage root plus a string resource name. A missing folder, or a
            // null listFiles result, gives an empty list. Every entry is added, subfolders
            // included.
            File file = new File (StorageUtils.getRootPath () + "/" + getResources().getString(2131886228));
            if (file.exists()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File file2 : files) {
                        file_paths.add(file2.getAbsolutePath());
                    }
                }
            }
            return file_paths;
        }

        @Override
        protected void onPreExecute () {
            progressDialog.show();
        }

        @Override
        protected void onPostExecute (Object obj) {
            showFilePaths ((List) obj);
        }

        @Override
        protected Object doInBackground(Object[] voidArr) {
            return loadFilePaths ((Void[]) voidArr);
        }

        protected void showFilePaths (List list) {
            super.onPostExecute (list);
            progressDialog.dismiss();
            // Sorting and then reversing gives descending path order. Because all paths share the
            // folder prefix, this orders by file name: "a.mp4", "c.mp4", "b.mp4" becomes "c.mp4",
            // "b.mp4", "a.mp4".
            Collections.sort (list);
            Collections.reverse (list);
            filePaths.clear();
            filePaths.addAll (list);
            creationAdapter.notifyDataSetChanged();
            // An empty result hides the list panel and shows the error info instead.
            if (filePaths.size () > 0) {
                llErrorInfo.setVisibility (View.GONE);
                rlData.setVisibility (View.VISIBLE);
            } else {
                rlData.setVisibility (View.GONE);
                llErrorInfo.setVisibility (View.VISIBLE);
            }
        }
    }

    /**
     * The banner follows the activity lifecycle: paused here, resumed in onResume and destroyed in
     * onDestroy. The null checks cover a banner that was never created.
     */
    @Override
    protected void onPause () {
        super.onPause ();
        if (bannerAd != null) bannerAd.pause();
    }

    @Override
    protected void onResume () {
        super.onResume ();
        if (bannerAd != null) bannerAd.resume();
    }

    @Override
    protected void onDestroy () {
        super.onDestroy ();
        if (bannerAd != null) bannerAd.destroy();
    }
}
