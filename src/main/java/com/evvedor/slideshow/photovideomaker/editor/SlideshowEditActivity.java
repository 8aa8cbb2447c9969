/*
 * Runs the slideshow editing screen: a five-page pager picks theme, filter, frame, duration and
 * music, while a preview above it plays rendered frames over background music. On creation it
 * clears the shared session's photoList and starts ThemeRenderService, then PlaybackController
 * ticks on a main-thread Handler and each tick calls showNextImage, which shows the next path in
 * photoList and moves the seek bar only while its progress is below the number of frames in that
 * list. MusicLoadThread copies the theme's raw audio to a temp file, stores it as the session's
 * music and posts back to the UI thread to build the MediaPlayer and start ticking. Setting
 * changes go through reloadSlideshow, which stops playback, restarts rendering when needed and
 * plays again from index zero. Export and exit may each show an interstitial ad first, and
 * finishAfterAd tells the ad's dismissal which of the two follows.
 */
package com.evvedor.slideshow.photovideomaker.editor;

import transitions.TransitionStyle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.signature.MediaStoreSignature;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.animation.GlideAnimation;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import adapter.TabPagerAdapter;

import tabs.FilterFragment;
import tabs.FrameFragment;
import tabs.ThemeFragment;

import media.Photo;

import config.AppConfig;
import util.StorageUtils;

import ads.AdManager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evvedor.slideshow.photovideomaker.R;
import com.evvedor.slideshow.photovideomaker.AGSHHSSSS;
import com.evvedor.slideshow.photovideomaker.PYPYHLDJHLJL.PagingViewPager;
import com.evvedor.slideshow.photovideomaker.service.ThemeRenderService;
import com.evvedor.slideshow.photovideomaker.service.KeepAliveService;
import com.evvedor.slideshow.photovideomaker.fragments.DurationFragment;
import com.evvedor.slideshow.photovideomaker.fragments.MusicSourceFragment;
import com.evvedor.slideshow.photovideomaker.model.Model_Music;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class SlideshowEditActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    PagingViewPager viewPager;
    @BindView(R.id.llFile)
    public LinearLayout llFileLoader;
    @BindView(R.id.adMobView)
    RelativeLayout adMobView;
    @BindView(R.id.rl_ads)
    RelativeLayout rlAds;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtNext)
    ImageView txtNext;
    @BindView(R.id.mainlayout)
    LinearLayout mainlayout;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.llMedia)
    LinearLayout llMedia;
    @BindView(R.id.ivFrame)
    ImageView ivFrame;
    @BindView(R.id.ivPreview)
    ImageView ivPreview;
    @BindView(R.id.play_pause)
    ImageView playPause;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;

    @BindView(R.id.llVideo_view)
    RelativeLayout llVideoView;


    @BindView(R.id.btAnimation)
    LinearLayout btAnimation;
    @BindView(R.id.btEffect)
    LinearLayout btEffect;
    @BindView(R.id.btFrame)
    LinearLayout btFrame;
    @BindView(R.id.btDuartion)
    LinearLayout btDuartion;
    @BindView(R.id.btMusic)
    LinearLayout btMusic;

    @BindView(R.id.video_click_view)
    View videoClickView;

    @BindView(R.id.txtAnim)
    TextView txtAnim;
    @BindView(R.id.txtEffect)
    TextView txtEffect;
    @BindView(R.id.txtFrame)
    TextView txtFrame;
    @BindView(R.id.txtDuartion)
    TextView txtDuartion;
    @BindView(R.id.txtMusic)
    TextView txtMusic;

    private MediaPlayer mediaPlayer;

    @BindView(R.id.lySelectanim)
    TextView lySelectanim;
    @BindView(R.id.lySelecteffect)
    TextView lySelecteffect;
    @BindView(R.id.lySelectframe)
    TextView lySelectframe;
    @BindView(R.id.lySelectduartion)
    TextView lySelectduartion;
    @BindView(R.id.lySelectmusic)
    TextView lySelectmusic;

    @BindView(R.id.imgAnim)
    ImageView imgAnim;
    @BindView(R.id.imgEffect)
    ImageView imgEffect;
    @BindView(R.id.imgFrame)
    ImageView imgFrame;
    @BindView(R.id.imgDuartion)
    ImageView imgDuartion;
    @BindView(R.id.imgMusic)
    ImageView imgMusic;


    /**
     * Set only by the exit dialog's OK button when it shows the interstitial, so
     * onInterstitialDismissed finishes the screen instead of starting export.
     */
    private boolean finishAfterAd = false;
    /**
     * Session object from AGSHHSSSS.getInstance(); its photoList holds the frame paths that
     * showNextImage loads, and its duration, selected items, music and index carry the user's
     * choices.
     */
    private AGSHHSSSS slideshowSession;
    /**
     * Selected items; the count n sets the seek bar maximum to (n - 1) * 30 and the end time label
     * to (n - 1) * secondsPerImage seconds.
     */
    private ArrayList mediaItems;
    ArrayList pendingPaths;

    public SlideshowEditActivity() {
        this.currentImageIndex = 0;
        this.userSeeking = false;
        this.pendingPaths = new ArrayList();
    }

    private RequestManager imageLoader;

    private AdView adView;
    /**
     * True until MusicLoadThread copies the theme's raw track once; later runs skip the copy and
     * reuse temp.mp3.
     */
    private boolean needsMusicCopy = true;
    int currentImageIndex = 0;
    /**
     * -1 means no frame; any other value is handed to Glide as a drawable resource id by setFrame.
     */
    int selectedFrame = -1;


    /**
     * Created while the activity is constructed on the main thread, so every PlaybackController
     * tick posted here runs on the UI thread and may touch views.
     */
    private final Handler handler = new Handler();

    /**
     * Builds the banner at runtime inside adMobView and keeps it in adView so onPause, onResume
     * and onDestroy can pause, resume and destroy it.
     */
    private void initAdBanner() {
        // Find the Ad Container
        RelativeLayout adContainer = findViewById(R.id.adMobView);

        // Dynamically create a new AdView at runtime
        adView = new AdView(this);

        // Size the ad for its container.
        AdSize adSize = createAdSize(adContainer);
        adView.setAdSize(adSize);

        // Set the AdUnitId
        adView.setAdUnitId(AppConfig.adsBanner);

        // Add the created AdView to the Ad Container
        adContainer.addView(adView);

        // Create an Ad Request for the AdView
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load the ad into the AdView
        adView.loadAd(adRequest);
    }

    /**
     * Resets all five circles, then marks one; any position other than 0 to 3 marks the music
     * circle, so 4 and any out-of-range value both highlight music.
     */
    private void highlightTab(int position) {
        imgAnim.setBackground(getDrawable(R.drawable.imgnormalcircle));
        imgEffect.setBackground(getDrawable(R.drawable.imgnormalcircle));
        imgFrame.setBackground(getDrawable(R.drawable.imgnormalcircle));
        imgDuartion.setBackground(getDrawable(R.drawable.imgnormalcircle));
        imgMusic.setBackground(getDrawable(R.drawable.imgnormalcircle));

        if (position == 0) {
            imgAnim.setBackground(getDrawable(R.drawable.imgselectcircle));
        } else if (position == 1) {
            imgEffect.setBackground(getDrawable(R.drawable.imgselectcircle));
        } else if (position == 2) {
            imgFrame.setBackground(getDrawable(R.drawable.imgselectcircle));

        }else if (position == 3) {
            imgDuartion.setBackground(getDrawable(R.drawable.imgselectcircle));

        }else {
            imgMusic.setBackground(getDrawable(R.drawable.imgselectcircle));

        }



    }



    /**
     * Routes each click: ivLeft opens the exit dialog, the five tab buttons switch pages, the
     * preview area toggles playback, and txtNext starts export.
     */
    @OnClick
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId != R.id.ivLeft) {
            if (viewId == R.id.btMusic) {
                this.viewPager.setCurrentItem(4);
                highlightTab(4);
            } else if (viewId == R.id.video_click_view) {
                // Toggle between paused and running preview
                if (this.playbackController.isPaused()) {
                    this.playbackController.startPlayback();
                } else {
                    this.playbackController.pausePlayback();
                }
            } else if (viewId != R.id.txtNext) {
                switch (viewId) {
                    case R.id.btAnimation:
                        this.viewPager.setCurrentItem(0);
                        highlightTab(0);
                        return;
                    case R.id.btDuartion:
                        this.viewPager.setCurrentItem(3);
                        highlightTab(3);
                        return;
                    case R.id.btEffect:
                        this.viewPager.setCurrentItem(1);
                        highlightTab(1);
                        return;
                    case R.id.btFrame:
                        this.viewPager.setCurrentItem(2);
                        highlightTab(2);
                        return;
                    default:
                        return;
                }
            } else if (this.llFileLoader.getVisibility() == 0) {
                Toast.makeText(this.slideshowSession, "Theme Applying...", 0).show();
            }else {
                // A loaded interstitial defers export to onInterstitialDismissed, which starts it
                // because finishAfterAd is still false on this path.
                if (interstitialAd != null && interstitialAd.isAdLoaded()){
                    interstitialAd.show();

                }else {
                    adManager.showAd(new AdManager.AdCallback() {
                        @Override
                        public void onComplete() {
                            // Starts KeepAliveService before opening ExportProgressActivity, the
                            // same steps the interstitial dismissal takes in initViews, and then
                            // closes this screen.
                            startService(new Intent(SlideshowEditActivity.this, KeepAliveService.class));
                            Intent intent = new Intent(SlideshowEditActivity.this, ExportProgressActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            SlideshowEditActivity.this.finish();
                        }
                    });
                }

            }
        } else {
            onBackPressed();
        }
    }

    /**
     * Called once from onCreate after binding: sets up the banner and interstitial, the title and
     * pager, reads the duration and items from the session to scale the seek bar, shows the first
     * item, then loads music or starts the preview.
     */
    private void initViews() {
        initAdBanner();

        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                if (finishAfterAd){
                    finish();
                    overridePendingTransition(0,0);
                }else {
                    startService(new Intent(SlideshowEditActivity.this, KeepAliveService.class));
                    Intent intent = new Intent(SlideshowEditActivity.this, ExportProgressActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    SlideshowEditActivity.this.finish();
                }
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());

        this.txtTitle.setText("Music Video Maker");
        this.txtTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        PagingViewPager viewPager = findViewById(R.id.viewPager);
        this.viewPager = viewPager;
        // Swiping is turned off, so pages change only through the tab buttons, which keep the
        // pager and highlightTab in step.
        viewPager.setPagingEnabled(false);
        setupViewPager(this.viewPager);
        this.imageLoader = Glide.with(getApplicationContext());
        this.secondsPerImage = slideshowSession.getDuration();
        mediaItems = this.slideshowSession.getSelectedItems();
        // 30 seek bar units per image gap, one unit per tick; for 5 items the maximum is (5 - 1) *
        // 30 = 120.
        seekbar.setMax((mediaItems.size() - 1) * 30);
        // With 5 items at 4 s each, (5 - 1) * 4 = 16 seconds, shown as 00:16.
        endTime.setText(String.format("%02d:%02d", ((int)((mediaItems.size() - 1) * secondsPerImage))/60, ((int)((mediaItems.size() - 1) * secondsPerImage))%60));
        // An empty selection has nothing to preview, so the user is told to reload and the
        // activity finishes.
        if (this.slideshowSession.getSelectedItems().size() > 0) {
            this.imageLoader.load(((Photo) this.slideshowSession.getSelectedItems().get(0)).imagePath).into(this.ivPreview);
        } else {
            Toast.makeText(this,"Reload Application", Toast.LENGTH_LONG).show();
            finish();
        }
        // startPlaybackOrLoad may start a background load that calls startPlayback again later;
        // startPlayback removes any pending tick first, so both calls still leave a single tick
        // loop.
        startPlaybackOrLoad();
        this.playbackController.startPlayback();

    }

    /**
     * No-op when there is no player or it is not playing.
     */
    private void pauseMusicPlayer() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Music stays silent while the loader is visible; showNextImage starts it when it hides the
     * loader.
     */
    private void resumeMusicPlayer() {
        if (llFileLoader.getVisibility() != View.VISIBLE){
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        }

    }

    private void createMusicPlayer() {
        Model_Music selectedMusic = slideshowSession.getSelectedMusic();
        // No selected music leaves mediaPlayer unchanged, and every use checks it for null. The
        // player it replaces is released.
        if (selectedMusic != null) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(this, Uri.parse(selectedMusic.track_data));
            // Looping keeps the track playing for as long as the preview runs, whatever the
            // slideshow length.
            mediaPlayer.setLooping(true);
        }
    }




    /**
     * Called after a duration change or an accepted result: stopPlayback resets the index and
     * builds a fresh music player, and rendering is restarted only when ThemeRenderService has
     * finished or is not running; otherwise photoList and the service are left as they are.
     */
    private void reloadSlideshow() {
        playbackController.stopPlayback();
        if (ThemeRenderService.finished || !AGSHHSSSS.isServiceRunning(slideshowSession, ThemeRenderService.class)) {
            AGSHHSSSS.selectionChanged = false;
            // Frames from the previous render are dropped before the service is started again, so
            // the preview never mixes old and new frames.
            this.slideshowSession.photoList.clear();
            this.slideshowSession.limit = Integer.MAX_VALUE;
            Intent intent = new Intent(getApplicationContext(), ThemeRenderService.class);
            intent.putExtra("selected_theme", slideshowSession.getThemeName());
            startService(intent);
        }
            // Index and seek bar go back to zero even when rendering was not restarted, so
            // playback resumes from the start.
            this.currentImageIndex = 0;
            seekbar.setProgress(0);
        mediaItems = this.slideshowSession.getSelectedItems();
        seekbar.setMax((this.slideshowSession.getSelectedItems().size() - 1) * 30);
        endTime.setText(String.format("%02d:%02d", ((int)((mediaItems.size() - 1) * secondsPerImage))/60, ((int)((mediaItems.size() - 1) * secondsPerImage))%60));

        playbackController.startPlayback();
    }

    /**
     * Page order fixes the indices used by onViewClicked and highlightTab: 0 Theme, 1 Filter, 2
     * Frame, 3 Time, 4 Music.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter filePagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        filePagerAdapter.addFragment( new ThemeFragment(), "Theme");
        filePagerAdapter.addFragment( new FilterFragment(), "Filter");
        filePagerAdapter.addFragment( new FrameFragment(), "Frame");
        filePagerAdapter.addFragment( new DurationFragment(), "Time");
        filePagerAdapter.addFragment(new MusicSourceFragment(), "Music");
        viewPager.setAdapter(filePagerAdapter);
        highlightTab(0);
    }

    /**
     * Request 101 marks music as pending, so startPlaybackOrLoad and restartWithLoader skip
     * MusicLoadThread and keep that music; request 100 with RESULT_OK (-1) reloads the slideshow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            this.slideshowSession.musicPending = true;
            this.currentImageIndex = 0;
        }
        if (requestCode == 100 && resultCode == -1) {
            data.getStringExtra("url");
            try {
                reloadSlideshow();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Back never closes the screen directly; it always asks through the exit dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }
    private void showExitDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(SlideshowEditActivity.this, R.style.BottomSheetDialogTheme);
        // 1 is Window.FEATURE_NO_TITLE, and setLayout(-1, -2) below is MATCH_PARENT width by
        // WRAP_CONTENT height.
        dialog.requestWindowFeature(1);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.getWindow().setLayout(-1, -2);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // OK closes the dialog, then either shows a loaded interstitial with finishAfterAd set, so
        // its dismissal finishes the screen, or finishes at once without a transition animation.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                if (interstitialAd != null && interstitialAd.isAdLoaded()){
                    finishAfterAd = true;
                    interstitialAd.show();

                }else {
                    finish();
                    overridePendingTransition(0,0);

                }

            }
        });
        dialog.show();
    }


    /**
     * Frames are cleared and rendering started before the layout is set; initViews runs only after
     * ButterKnife.bind because it uses the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.slideshowSession = AGSHHSSSS.getInstance();
        this.slideshowSession.photoList.clear();
        AGSHHSSSS.selectionChanged = false;
        Intent intent = new Intent(getApplicationContext(), ThemeRenderService.class);
        intent.putExtra("selected_theme", slideshowSession.getThemeName());
        startService(intent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_result_list2);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * The preview is paused here but onResume does not restart it, so after returning the user
     * taps the preview to continue.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Pause the AdView.
        if (adView != null){
            adView.pause();
        }
        playbackController.pausePlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume the AdView.
        if (adView != null){
            adView.resume();
        }
    }

    /**
     * Releases the music player; Glide's request manager is told to stop only when the activity is
     * being destroyed without finishing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Destroy the AdView.
        if (adView != null){
            adView.destroy();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }

        if (!isFinishing()) {
            Glide.with(getApplicationContext()).onDestroy();
        }
    }


    /**
     * Seconds each image spans; the default 4 is replaced by the session's duration in initViews
     * and by setSecondsPerImage, and it sets both the tick interval and the time labels.
     */
    private float secondsPerImage = 4f;

    /**
     * Saves the new duration in the session before reloading, so the tick interval and labels use
     * it; any exception from the reload is only printed.
     */
    public void setSecondsPerImage(float duration) {

        try {
            this.secondsPerImage = duration;
            this.slideshowSession.setDuration(this.secondsPerImage);
            reloadSlideshow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the choice in selectedFrame and the session's index even when it is -1.
     */
    public void setFrame(int position) {
        this.selectedFrame = position;
        // -1 means no frame: the overlay is cleared, and the index is still stored in the session.
        if (this.selectedFrame != -1) {
            this.imageLoader.load(this.selectedFrame).into(this.ivFrame);
        } else {
            Glide.clear(this.ivFrame);
        }
        this.slideshowSession.setIndex(position);
    }

    RecyclerView.ItemDecoration itemDecoration = new EmptyItemDecoration();
    /**
     * While true, showNextImage still advances currentImageIndex but leaves the seek bar's
     * progress alone.
     */
    boolean userSeeking;

    /**
     * One preview tick. currentImageIndex counts ticks; when it reaches the seek bar maximum the
     * preview stops and rewinds. Otherwise the secondary progress shows how many frames have been
     * rendered, and a frame is loaded only while progress is below that count, so playback waits
     * at the render front. Any exception replaces imageLoader with a Glide manager for this
     * activity.
     */
    private void showNextImage() {
        try {
            if (currentImageIndex >= seekbar.getMax()) {

                currentImageIndex = 0;
                playbackController.stopPlayback();
            } else {
                // The first tick after a reset keeps the loader; from the second tick on the
                // loader is hidden once and the music starts.
                if (currentImageIndex > 0 && llFileLoader.getVisibility() == View.VISIBLE){
                    llFileLoader.setVisibility(View.GONE);
                    if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }
                }
                this.seekbar.setSecondaryProgress(this.slideshowSession.photoList.size());
                if (this.seekbar.getProgress() < this.seekbar.getSecondaryProgress()) {
                    // Wraps the index to the rendered frames, e.g. 50 frames and index 50 give 0;
                    // an empty photoList never gets here because 0 < 0 is false, so there is no
                    // division by zero.
                    this.currentImageIndex %= this.slideshowSession.photoList.size();
                    // A MediaStoreSignature built from the current time gives every load its own
                    // cache key, so a path reused for a new render never returns an old bitmap.
                    this.imageLoader
                            .load((String) this.slideshowSession.photoList.get(this.currentImageIndex))
                            .asBitmap()
                            .signature(new MediaStoreSignature("image/*", System.currentTimeMillis(), 0))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .thumbnail(0.5f)
                            .into(new PreviewImageTarget());
                    this.currentImageIndex++;
                    if (!this.userSeeking) {
                        this.seekbar.setProgress(this.currentImageIndex);
                    }
                    // 30 ticks make one image of secondsPerImage seconds, e.g. index 45 at 4 s
                    // gives 45 / 30 * 4 = 6 seconds, shown as 00:06.
                    int curr = (int) (currentImageIndex/30f*secondsPerImage);
                    startTime.setText(String.format("%02d:%02d", curr / 60, curr % 60));
                    // Shows the whole length again each tick, the same value set in initViews.
                    int remain = (int) ((mediaItems.size() - 1) * secondsPerImage);
                    endTime.setText(String.format("%02d:%02d", remain / 60, remain % 60));
                }
            }
        } catch (Exception e) {
            imageLoader = Glide.with(this);
        }
    }

    /**
     * Receives each decoded frame and puts it straight on ivPreview, replacing the previous one.
     */
    class PreviewImageTarget extends SimpleTarget {
        PreviewImageTarget() {
        }

        @Override
        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
            setPreview((Bitmap) resource, glideAnimation);
        }

        public void setPreview(Bitmap resource, GlideAnimation glideAnimation) {
            SlideshowEditActivity.this.ivPreview.setImageBitmap(resource);
        }
    }

    /**
     * The single Runnable posted to handler; removeCallbacks in startPlayback and
     * restartWithLoader depends on reusing this same instance.
     */
    public PlaybackController playbackController = new PlaybackController();

    class PlaybackController implements Runnable {
        ArrayList queue;
        /**
         * True while the preview is paused, false while it runs. pausePlayback sets it and
         * startPlayback clears it, and run only reposts itself while it is false.
         */
        boolean paused;

        /**
         * Makes the play button visible when its fade-in begins.
         */
        class PlayButtonShowListener implements Animation.AnimationListener {
            public void onAnimationRepeat(Animation animation) {
            }

            PlayButtonShowListener() {
            }

            public void onAnimationStart(Animation animation) {
                SlideshowEditActivity.this.playPause.setVisibility(View.VISIBLE);
            }

            public void onAnimationEnd(Animation animation) {
            }
        }

        /**
         * Keeps the play button visible during its fade-out and hides it once the fade ends.
         */
        class PlayButtonHideListener implements Animation.AnimationListener {
            public void onAnimationRepeat(Animation animation) {
            }

            PlayButtonHideListener() {
            }

            public void onAnimationStart(Animation animation) {
                SlideshowEditActivity.this.playPause.setVisibility(View.VISIBLE);
            }

            public void onAnimationEnd(Animation animation) {
                SlideshowEditActivity.this.playPause.setVisibility(View.INVISIBLE);
            }
        }

        public boolean isPaused() {
            return this.paused;
        }

        /**
         * Stops ticks by setting paused, which run checks before reposting; a tick already posted
         * is not removed, so it can still show one more frame.
         */
        public void pausePlayback() {
            this.paused = true;
            SlideshowEditActivity.this.pauseMusicPlayer();
            Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeInAnimation.setDuration(500);
            fadeInAnimation.setFillAfter(true);
            SlideshowEditActivity.this.playPause.startAnimation(fadeInAnimation);
            fadeInAnimation.setAnimationListener(new PlayButtonShowListener());
        }

        public void startPlayback() {
            this.paused = false;
            SlideshowEditActivity.this.resumeMusicPlayer();
            // Each tick is secondsPerImage * 1000 / 30 ms, so the default 4 s gives 133 ms per tick.
            // One image spans 30 ticks, matching the seek bar's scale of 30 per image. A pending tick is
            // removed first, so only one tick loop runs.
            SlideshowEditActivity.this.handler.removeCallbacks(SlideshowEditActivity.this.playbackController);
            SlideshowEditActivity.this.handler.postDelayed(SlideshowEditActivity.this.playbackController,  Math.round(SlideshowEditActivity.this.secondsPerImage * 1000.0f / 30));
            Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
            fadeOutAnimation.setDuration(500);
            fadeOutAnimation.setFillAfter(true);
            fadeOutAnimation.setAnimationListener(new PlayButtonHideListener());
            SlideshowEditActivity.this.playPause.startAnimation(fadeOutAnimation);
        }

        PlaybackController() {
            this.queue = new ArrayList();
            this.paused = false;
        }

        /**
         * Pauses, rewinds to index 0 and stops the music; since a stopped MediaPlayer must be
         * prepared again before it can start, createMusicPlayer replaces it with a new one when
         * music is selected.
         */
        public void stopPlayback() {
            pausePlayback();
            SlideshowEditActivity.this.currentImageIndex = 0;
            if (SlideshowEditActivity.this.mediaPlayer != null) {
                SlideshowEditActivity.this.mediaPlayer.stop();
            }
            SlideshowEditActivity.this.createMusicPlayer();
            SlideshowEditActivity.this.seekbar.setProgress(SlideshowEditActivity.this.currentImageIndex);
        }

        /**
         * Shows one frame, then schedules the next tick only while the preview is not paused.
         */
        public void run() {
            SlideshowEditActivity.this.showNextImage();
            if (!this.paused) {
                SlideshowEditActivity.this.handler.postDelayed(SlideshowEditActivity.this.playbackController, Math.round(SlideshowEditActivity.this.secondsPerImage * 1000.0f / 30));
            }
        }
    }
    class EmptyItemDecoration extends RecyclerView.ItemDecoration {
    }

    /**
     * Clears frames and stops ticking with the loader shown, frees Glide's memory cache on the UI
     * thread and its disk cache on a worker thread, resets StorageUtils, then loads music or
     * resumes as startPlaybackOrLoad does.
     */
    public void restartWithLoader() {
        llFileLoader.setVisibility(View.VISIBLE);
        AGSHHSSSS.selectionChanged = false;
        this.slideshowSession.photoList.clear();

        this.handler.removeCallbacks(this.playbackController);
        this.playbackController.stopPlayback();
        Glide.get(this).clearMemory();
        new CacheReleaseThread().start();
        StorageUtils.reset();
        if (!this.slideshowSession.musicPending) {
            new MusicLoadThread().start();
        } else {
            this.playbackController.startPlayback();
        }
    }

    /**
     * Glide's clearDiskCache has to run off the main thread, so it gets a thread of its own.
     */
    class CacheReleaseThread extends Thread {
        CacheReleaseThread() {
        }

        public void run() {
            Glide.get(SlideshowEditActivity.this).clearDiskCache();
        }
    }

    /**
     * When music is pending it is kept and playback starts now; otherwise MusicLoadThread loads
     * the theme track and starts playback when it is done.
     */
    public void startPlaybackOrLoad() {
        if (!this.slideshowSession.musicPending) {
            new MusicLoadThread().start();
        } else {
            this.playbackController.startPlayback();
        }
    }

    /**
     * Does file copying and player preparation off the UI thread, then always posts
     * PlaybackStartTask, even after a failure, so the preview starts either way.
     */
    class MusicLoadThread extends Thread {

        /**
         * Saves the player's duration into the music record and stops the player.
         */
        class PreparedListener implements MediaPlayer.OnPreparedListener {
            private final Model_Music music;

            PreparedListener(Model_Music music) {
                this.music = music;
            }

            @Override
            public void onPrepared(MediaPlayer mp) {

                music.track_duration = mp.getDuration();
                mp.stop();
            }
        }

        MusicLoadThread() {
        }

        public void run() {
            TransitionStyle style = SlideshowEditActivity.this.slideshowSession.transitionStyle;
            try {
                File rootDir = StorageUtils.tempDir;
                if (!rootDir.exists()) {
                    rootDir.mkdirs();
                }
                File mp3File = new File(rootDir, "temp.mp3");
                if (SlideshowEditActivity.this.needsMusicCopy) {
                    if (mp3File.exists()) {
                        StorageUtils.deleteFile(mp3File);
                    }
                    // The theme's track comes from the raw resource id given by the session's
                    // TransitionStyle.
                    InputStream in = SlideshowEditActivity.this.getResources().openRawResource(style.getTitleRes());
                    FileOutputStream out = new FileOutputStream(mp3File);
                    byte[] buf = new byte[1024];
                    while (true) {
                        int len = in.read(buf);
                        // read returns -1 at end of stream, so any count of zero or less ends the
                        // copy of 1024-byte chunks.
                        if (len <= 0) {
                            break;
                        }
                        out.write(buf, 0, len);
                    }
                    in.close();
                    out.close();
                    needsMusicCopy = false;
                }

                // A player of its own checks that the track plays; the preview's player is built on
                // the UI thread below.
                MediaPlayer player = new MediaPlayer();
                player.setDataSource(mp3File.getAbsolutePath());
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setVolume(25, 25);
                player.prepare();
                final Model_Music music = new Model_Music();
                music.track_data = mp3File.getAbsolutePath();

                player.setOnPreparedListener(new PreparedListener(music));
                music.track_Title = "temp";
                // The session's music now points at temp.mp3, which createMusicPlayer reads
                // through track_data.
                SlideshowEditActivity.this.slideshowSession.setSelectedMusic(music);
                player.release();
            } catch (Exception e) {
                Log.d("BHJPLNJC", "run: " + e);
            }
            SlideshowEditActivity.this.runOnUiThread(new PlaybackStartTask());
        }

        /**
         * Runs on the UI thread: builds the looping player from the session's music and starts the
         * tick loop.
         */
        class PlaybackStartTask implements Runnable {
            PlaybackStartTask() {
            }

            public void run() {
                SlideshowEditActivity.this.createMusicPlayer();
                SlideshowEditActivity.this.playbackController.startPlayback();
            }
        }
    }
}
