/*
 * Builds a picker screen with three parts: a folder dropdown, a two-column photo grid and a
 * horizontal strip of selected photos, all working on the selection from AGSHHSSSS.getInstance().
 * setupContent starts the banner and interstitial, asks PhotoDirectoryLoader for folders and sets
 * up the strip. populateDirectories runs from the loader callback or after a load error, and it
 * builds the dropdown and grid once folders are known. The grid's and strip's selection listeners
 * each update the count label and redraw the other list, keeping both in step. The next button
 * leads to SlideshowEditActivity, directly or once the interstitial is dismissed.
 */
package com.evvedor.slideshow.photovideomaker.editor;


import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.evvedor.slideshow.photovideomaker.AGSHHSSSS;
import com.evvedor.slideshow.photovideomaker.R;
import com.evvedor.slideshow.photovideomaker.PYPYFHDKJFH.EmptyRecyclerView;
import com.evvedor.slideshow.photovideomaker.adapter.DirectoryAdapter;
import com.evvedor.slideshow.photovideomaker.adapter.PhotoSelectAdapter;

import adapters.SelectedPhotoAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import listeners.DirectoryClickListener;
import listeners.OnSelectionChangeListener;
import media.ImageLoadChecker;
import media.PhotoDirectoryLoader;
import media.ImageFolder;
import config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks photos from device folders into the selection kept on AGSHHSSSS. At least three are
 * needed to continue to SlideshowEditActivity. Leaving through back clears the selection.
 */
public class PhotoPickerActivity extends BaseActivity {

    @BindView(R.id.txtDir)
    TextView txtDir;
    @BindView(R.id.rvDirectory)
    RecyclerView rvDirectory;
    @BindView(R.id.rvPhoto)
    EmptyRecyclerView rvPhoto;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.icArrow)
    ImageView icArrow;
    @BindView(R.id.llDire)
    FrameLayout llDire;
    @BindView(R.id.rvSelected)
    EmptyRecyclerView rvSelected;
    @BindView(R.id.txtNext)
    LinearLayout txtNext;
    @BindView(R.id.txtSelected)
    TextView txtSelected;
    @BindView(R.id.emptyView)
    TextView emptyView;
    @BindView(R.id.loadingView)
    com.wang.avi.AVLoadingIndicatorView loadingView;

    /**
     * Raw list of ImageFolder items, appended to by the loader callback. Entry 0 names the folder
     * shown first.
     */
    private List directories = new ArrayList();
    /**
     * Both adapters' listeners and the next button read its getSelectedItems(), and back clears
     * its selectedItems.
     */
    private AGSHHSSSS selectionManager;
    /**
     * Glide.with(this) ties these requests to this activity's lifecycle. The grid's scroll
     * listener pauses and resumes them.
     */
    private RequestManager imageLoader;
    private PhotoSelectAdapter photoAdapter;
    private DirectoryAdapter directoryAdapter;
    /**
     * Only the grid's scroll listener reads this value.
     */
    private int maxSelectCount = 30;
    private SelectedPhotoAdapter selectedAdapter;
    private AdView bannerAd;

    /**
     * Same banner setup as in CreationListActivity: fl_adplaceholder must be a RelativeLayout, and
     * the inherited createAdSize picks the size.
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

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);

        setContentView (2131558545);
        ButterKnife.bind (this);

        setupContent();
    }

    private void setupContent () {
        loadBannerAd();

        InterstitialAdListener listener = new InterstitialAdListener () {
            @Override
            public void onAdLoaded (Ad ad) {

            }

            @Override
            public void onInterstitialDismissed (Ad ad) {
                // Once the ad closes, the editor opens and this picker finishes, so back from the
                // editor does not land here. A new interstitial is then requested.
                startActivity(new Intent(PhotoPickerActivity.this, SlideshowEditActivity.class));
                finish();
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
        interstitialAd.loadAd (interstitialAd.buildLoadAdConfig ().withAdListener (listener).build ());

        selectionManager = AGSHHSSSS.getInstance();
        imageLoader = Glide.with(this);
        rvSelected.setEmptyView (emptyView);
        rvPhoto.setEmptyView (loadingView);
        Bundle bundle = new Bundle();
        bundle.putBoolean("SHOW_GIF", false);
        // A failure here is logged, and populateDirectories with no folders tells the user.
        try {
            PhotoDirectoryLoader.load (this, bundle, new PhotoDirectoryLoader.Callback () {
                @Override
                public void onResult(List list) {
                    // The callback appends rather than replaces, then builds the adapters. Each
                    // call to populateDirectories creates new adapters.
                    directories.addAll (list);
                    populateDirectories();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            populateDirectories();
        }

        selectedAdapter = new SelectedPhotoAdapter (this);
        // A change in the strip updates the "n/30" label and redraws the grid from the same
        // selection. photoAdapter exists only once populateDirectories has found at least one
        // folder.
        selectedAdapter.setOnSelectionChangeListener(new OnSelectionChangeListener () {
            @Override
            public void onSelectionChanged(View view, Object obj) {
                txtSelected.setText (selectionManager.getSelectedItems().size() + "/30");
                photoAdapter.notifyDataSetChanged();
            }
        });
        rvSelected.setLayoutManager (new LinearLayoutManager (PhotoPickerActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rvSelected.setItemAnimator (new DefaultItemAnimator ());
        rvSelected.setAdapter (selectedAdapter);
        // Sets the starting label from the current selection size, for example "3/30" when three
        // photos are already selected on entry.
        txtSelected.setText (selectionManager.getSelectedItems().size() + "/30");
    }

    /**
     * With at least one folder, it builds both adapters and returns before the toast. With none,
     * it only shows a short toast, so no grid is built and photoAdapter stays null.
     */
    private void populateDirectories () {
        String str = "Show other view";
        if (directories.size() > 0) {
            txtDir.setText (((ImageFolder) directories.get(0)).getName());
            directoryAdapter = new DirectoryAdapter(this, directories, new DirectoryClickListener () {
                @Override
                public void onDirectoryClick(int i) {
                    // Choosing a folder collapses the dropdown and resets the arrow to its down
                    // icon.
                    Glide.with(PhotoPickerActivity.this).load(R.drawable.ic_arrow_down).into(icArrow);
                    txtDir.setText (((ImageFolder) directories.get(i)).getName());
                    rvDirectory.setVisibility (View.GONE);
                    // The grid reads the chosen folder from groupIndex, so the index is
                    // set before the refresh, and the grid then scrolls back to the start.
                    photoAdapter.groupIndex = i;
                    photoAdapter.notifyDataSetChanged();
                    rvPhoto.scrollToPosition(0);
                }
            });
            rvDirectory.setItemAnimator(new DefaultItemAnimator());
            rvDirectory.setAdapter(directoryAdapter);
            directoryAdapter.notifyDataSetChanged();
            photoAdapter = new PhotoSelectAdapter (this, imageLoader, directories);
            // The grid's counterpart of the strip listener: it updates the label and redraws the
            // strip.
            photoAdapter.setOnSelectionChangeListener(new OnSelectionChangeListener() {
                @Override
                public void onSelectionChanged(View view, Object obj) {
                    txtSelected.setText (selectionManager.getSelectedItems().size() + "/30");
                    selectedAdapter.notifyDataSetChanged();
                }
            });
            rvPhoto.setLayoutManager (new GridLayoutManager(this, 2));
            rvPhoto.setAdapter (photoAdapter);
            rvPhoto.setItemAnimator (new DefaultItemAnimator());
            photoAdapter.notifyDataSetChanged();
            // Image loading pauses during fast scrolls and resumes when scrolling slows or stops.
            // Resuming always goes through ensurePermissionAndLoad.
            rvPhoto.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                    // 0 is RecyclerView.SCROLL_STATE_IDLE, so loading resumes once the list comes
                    // to rest.
                    if (i == 0) {
                        ensurePermissionAndLoad();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                    super.onScrolled(recyclerView, i, i2);
                    // A vertical delta above maxSelectCount (30) per callback calls
                    // imageLoader.pauseRequests(). For example, dy 45 takes that branch, while dy 20 goes
                    // through ensurePermissionAndLoad.
                    if (Math.abs(i2) > maxSelectCount) {
                        imageLoader.pauseRequests();
                    } else {
                        ensurePermissionAndLoad();
                    }
                }
            });
            return;
        }
        Toast.makeText(selectionManager, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Resumes Glide requests only when ImageLoadChecker.canLoadImages returns true. Otherwise,
     * requests stay as they were, including paused ones.
     */
    private void ensurePermissionAndLoad () {
        if (!ImageLoadChecker.canLoadImages (PhotoPickerActivity.this)) return;
        imageLoader.resumeRequests();
    }

    /**
     * Handles the three clicks that PhotoPickerActivity_ViewBinding routes here, telling them
     * apart by view id. One case goes back, one toggles the folder list, and one checks the
     * selection and moves on.
     */
    @OnClick
    public void onViewClicked (View view) {
        switch (view.getId()) {
            case 2131362113: onBackPressed ();
                break;
            case 2131362138:
                // The arrow image tracks the dropdown: down when it is hidden, up when it is
                // shown.
                if (rvDirectory.getVisibility() == View.VISIBLE) {
                    Glide.with(this).load(R.drawable.ic_arrow_down).into(icArrow);
                    rvDirectory.setVisibility (View.GONE);
                } else {
                    Glide.with(PhotoPickerActivity.this).load(R.drawable.ic_arrow_up).into(icArrow);
                    rvDirectory.setVisibility (View.VISIBLE);
                }
                break;
            case 2131362418:
                // The selection count gates the next step: 0 asks for images, 1 or 2 asks for
                // more, and 3 or more continues. For example, two selected photos show "Select
                // More Images".
                if (selectionManager.getSelectedItems().size() == 0) {
                    showToast("Please Select Images");
                } else if (selectionManager.getSelectedItems().size() <= 2) {
                    showToast("Select More Images");
                } else {
                    // Only a flag value of 1 routes through the ad; any other value goes straight
                    // to the editor.
                    if (AppConfig.showPhotoSelectInterstitial == 1) {
                        // Show interstitial if ready, then navigate; otherwise navigate immediately
                        openNextAfterAd();
                    } else {
                        startActivity(new Intent(PhotoPickerActivity.this, SlideshowEditActivity.class));
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Show interstitial if ready, otherwise navigate immediately.
     */
    private void openNextAfterAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            // Navigation will occur in InterstitialAdListener.onInterstitialDismissed
        } else {
            startActivity(new Intent(PhotoPickerActivity.this, SlideshowEditActivity.class));
            finish();
        }
    }

    /**
     * When the folder list is open, back takes two presses: the first only hides the list, and the
     * next clears the selection and leaves.
     */
    @Override
    public void onBackPressed () {
        if (rvDirectory.getVisibility() == View.VISIBLE) {
            rvDirectory.setVisibility(View.GONE);
        } else {
            selectionManager.selectedItems.clear();
            super.onBackPressed();
        }
    }

    /**
     * Pauses, resumes and destroys the banner with the activity, as in CreationListActivity.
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
