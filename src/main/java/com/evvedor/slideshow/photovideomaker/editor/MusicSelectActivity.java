/*
 * Lets the user browse, preview and pick a music track, and hands the picked file's path back as
 * the "url" extra of the result. onCreate binds views, adds the banner, builds the download dialog
 * and the category list, then calls refreshContent. When online, refreshContent calls loadConfig,
 * which reads base_url and auth from Firebase into AppConfig the first time, and then
 * fetchSongList requests the catalogue with Retrofit. Both adapters share songList; tapping a
 * category changes the song adapter's groupIndex. Song rows call back to download a track into
 * downloadDir, play it, or select it, which copies it to a temp file and finishes with RESULT_OK.
 * One MediaPlayer is held at a time and is paused and resumed with the activity.
 */
package com.evvedor.slideshow.photovideomaker.editor;

import api.ApiClient;
import api.ApiService;

import config.AppConfig;
import util.StorageUtils;

import listeners.CategoryClickListener;
import listener.SongSelectListener;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvedor.slideshow.photovideomaker.R;
import com.evvedor.slideshow.photovideomaker.adapter.CategoryAdapter;
import com.evvedor.slideshow.photovideomaker.adapter.SongAdapter;
import com.evvedor.slideshow.photovideomaker.model.songinfo.Datum;
import com.evvedor.slideshow.photovideomaker.model.songinfo.SongInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class MusicSelectActivity extends BaseActivity {
    /**
     * These view fields are assigned by MusicSelectActivity_ViewBinding during ButterKnife.bind in
     * onCreate and cleared by its unbind. They are null before binding.
     */
    @BindView(2131362265)
    RecyclerView rvCategory;
    @BindView(2131362271)
    RecyclerView rvSong;
    @BindView(2131362137)
    LinearLayout llData;
    @BindView(2131362416)
    TextView txtMusic;
    @BindView(2131362141)
    LinearLayout llNoInternet;
    @BindView(2131362115)
    ImageView ivLeft;
    @BindView(2131362423)
    TextView txtTitle;
    @BindView(2131362116)
    ImageView ivRight;
    @BindView(2131362383)
    Toolbar toolbar;
    @BindView(2131362339)
    SwipeRefreshLayout swipetorefresh;
    private AdView adView;

    private CategoryAdapter categoryAdapter;

    /**
     * List of Datum groups passed by reference to both adapters. fetchSongList clears and refills
     * it in place, so categoryAdapter, which got this same list in initViews, sees new data
     * without being rebuilt.
     */
    private List songList = new ArrayList<>();
    private SongAdapter songAdapter;
    private ApiService apiService;
    /**
     * Holds the latest catalogue request. Each fetch replaces it.
     */
    private Call songCall;
    /**
     * Set once in initViews. Every track name is resolved against it as name + ".mp3".
     */
    private File downloadDir;
    private TextView progressText;
    private Dialog progressDialog;
    private MediaPlayer mediaPlayer;
    /**
     * Playback position in milliseconds, saved by onPause and sought back to by onResume.
     */
    private int lastPlaybackPosition;
    /** Set by onPause when it paused a playing player. */
    private boolean pausedOnLeave;
    /**
     * Assigned only when the config has to be read from Firebase.
     */
    private DatabaseReference databaseRef;

    /**
     * Runs during onCreate, before layout, so the container's width is usually still 0 and
     * createAdSize falls back to the screen width.
     */
    private void initAds() {
        RelativeLayout ll_parent = findViewById(R.id.ll_ads_main);
        adView = new AdView(this);
        AdSize adSize = createAdSize(ll_parent);
        adView.setAdSize(adSize);
        adView.setAdUnitId(AppConfig.adsBanner);
        ll_parent.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * When online, shows the data panel, turns the spinner on and starts loadConfig, whose
     * callbacks turn it off again. When offline, swaps to the no-internet panel and sends no
     * request.
     */
    private void refreshContent() {
        if (isOnline()) {
            llData.setVisibility(View.VISIBLE);
            llNoInternet.setVisibility(View.GONE);
            swipetorefresh.setRefreshing(true);
            loadConfig();
        } else {
            llData.setVisibility(View.GONE);
            llNoInternet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates missing parent directories and an empty destination first. FileOutputStream then
     * truncates the destination, so an older file at that path is overwritten. transferFrom copies
     * from offset 0 for src.size() bytes. Both channels are closed in finally even if the copy
     * throws.
     */
    public static void copyFile(File source, File destination) throws IOException {
        if (!destination.getParentFile().exists())
            destination.getParentFile().mkdirs();

        if (!destination.exists()) {
            destination.createNewFile();
        }

        FileChannel src = null;
        FileChannel dst = null;
        try {
            src = new FileInputStream(source).getChannel();
            dst = new FileOutputStream(destination).getChannel();
            dst.transferFrom(src, 0, src.size());
        }
        finally {
            if (src != null) {
                src.close();
            }
            if (dst != null) {
                dst.close();
            }
        }
    }
    /**
     * Downloads url to downloadDir/name.mp3 with PRDownloader while the progress dialog shows the
     * percentage. On completion it reveals the row's play view and loads the new file into a fresh
     * MediaPlayer.
     */
    private void downloadSong(String url, String name, TextView txtPlay) {
        progressDialog.show();
        if (!downloadDir.exists()) {
            // mkdir creates only the last directory, so the parent from StorageUtils.getRootPath()
            // must already exist.
            downloadDir.mkdir();
        }
        PRDownloader.download(url, String.valueOf(downloadDir), name + ".mp3").build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        progressText.setText("0%");
                        progressDialog.show();
                    }
                }).setOnPauseListener(new OnPauseListener() {
            @Override
            public void onPause() {
                // A paused download closes the dialog. Nothing in this method resumes it.
                progressDialog.dismiss();
            }
        }).setOnCancelListener(new OnCancelListener() {
        }).setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Progress downloadProgress) {
                long currentBytes = downloadProgress.currentBytes;
                long totalBytes = downloadProgress.totalBytes;

                // Gives a whole percent, truncated. For example, 1,500,000 of 4,000,000 bytes
                // gives 150,000,000 / 4,000,000 = 37. Multiplying by 100 before dividing keeps the
                // fraction that integer division would otherwise drop to 0.
                int percentage = (int) ((currentBytes * 100L) / totalBytes);
                progressText.setText(percentage + "%");
            }
        }).start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                // Resets the label for the next download before the dialog closes.
                progressText.setText("0%");
                progressDialog.dismiss();

                // The same path the downloader was given: downloadDir plus name.mp3.
                File myFile = new File(downloadDir, name + ".mp3");
                txtPlay.setVisibility(View.VISIBLE);
                // A paused or finished player is released as well before it is replaced.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                try {
                    mediaPlayer = new MediaPlayer();

                    mediaPlayer.setDataSource(myFile.getAbsolutePath());
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setVolume(25.0F, 25.0F);
                    mediaPlayer.prepare();

                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            if (mp != null &&
                                    !mp.isPlaying()) {
                                mediaPlayer.start();
                            }
                        }
                    });
                } catch (IOException e) {
                    // mediaPlayer was already replaced above, so after a failure it holds a new
                    // player with no prepared source.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Error error) {
                // Only closes the dialog. The play view stays hidden and no message is shown.
                progressDialog.dismiss();
            }
        });
    }
    /**
     * Fetches the catalogue with AppConfig.auth. loadConfig calls this only after AppConfig
     * has been read or filled. Both outcomes turn the refresh spinner off.
     */
    private void fetchSongList() {
        // A new ApiService is created on every fetch.
        apiService = ApiClient.getClient().create(ApiService.class);
        songCall = apiService.getSongInfo(AppConfig.auth);
        songCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // An unsuccessful reply leaves the list and both adapters as they were.
                if (response.isSuccessful()) {
                    SongInfo songInfo = (SongInfo) response.body();
                    // a refresh reloads the whole list
                    songList.clear();
                    songList.addAll(songInfo.data);
                    // categoryAdapter holds this same list, so a change notification is enough for
                    // it to redraw.
                    categoryAdapter.notifyDataSetChanged();
                    if (songList != null && songList.size() > 0) {
                        ((Datum) songList.get(0)).isSelect = true;
                        // A new SongAdapter is made on every successful fetch. The category click
                        // handler reaches it through the songAdapter field, so it always reaches
                        // the newest one.
                        songAdapter = new SongAdapter(MusicSelectActivity.this, songList, 0, new SongSelectListener() {
                            @Override
                            public void onPlayRequested(String name) {
                                // Repeats downloadSong's completion steps for a track that is
                                // already downloaded: release the old player, then prepare a new
                                // one on the file.
                                File myFile = new File(downloadDir, name + ".mp3");

                                // A paused or finished player is released as well before it is replaced.
                                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                    mediaPlayer.stop();
                                }
                                if (mediaPlayer != null) {
                                    mediaPlayer.release();
                                }
                                try {
                                    mediaPlayer = new MediaPlayer();

                                    mediaPlayer.setDataSource(myFile.getAbsolutePath());
                                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                    mediaPlayer.setVolume(25.0F, 25.0F);
                                    mediaPlayer.prepare();

                                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(MediaPlayer mp) {
                                            if (mp != null &&
                                                    !mp.isPlaying()) {
                                                mediaPlayer.start();
                                            }
                                        }
                                    });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onSongSelected(String name) {
                                // Copies the download instead of passing it, so the result always
                                // names the same temp path. Each selection overwrites the previous
                                // temp.mp3.
                                File sourceFile = new File(downloadDir, name + ".mp3");
                                File destFile = new File(StorageUtils.tempDir, "temp.mp3");
                                try {
                                    // A failed copy is logged and told to the user, and gives no
                                    // result: the screen stays open.
                                    copyFile(sourceFile, destFile);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    showToast("Something went wrong");
                                    return;
                                }
                                // Reuses the intent that started this screen as the result, with
                                // the path in its "url" extra.
                                Intent intent = getIntent();
                                intent.putExtra("url", destFile.getAbsolutePath());
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onDownloadRequested(String url, String name, TextView txtPlay) {
                                // Passes the row's play view so downloadSong can show it once the
                                // file is complete.
                                downloadSong(url, name, txtPlay);
                            }
                        });
                        rvSong.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        rvSong.setItemAnimator(new DefaultItemAnimator());
                        rvSong.setAdapter(songAdapter);
                        songAdapter.notifyDataSetChanged();
                    }
                }
                // Reached for every response, including an unsuccessful one, so the spinner never
                // stays on after a reply.
                swipetorefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure only stops the spinner and keeps the current list.
                swipetorefresh.setRefreshing(false);
            }
        });
    }

    /**
     * An empty AppConfig.baseUrl means the config is not loaded yet. AppConfig is static, so once
     * it is filled, later refreshes skip Firebase for the rest of the process.
     */
    private void loadConfig() {
        if (AppConfig.baseUrl.isEmpty()) {
            databaseRef = FirebaseDatabase.getInstance().getReference();
            // A single-value listener reads the AnimationVideoMaker node once and then stops
            // listening.
            databaseRef.getRoot().child("AnimationVideoMaker").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onCancelled(DatabaseError firebaseError) {
                    // A cancelled read stops the spinner and leaves AppConfig unchanged, so the
                    // next refresh tries Firebase again.
                    Log.d("MainActivity", "onCancelled: something went wrong " + firebaseError.getMessage());
                    swipetorefresh.setRefreshing(false);
                }

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Both values are stored before fetchSongList runs, because it sends
                    // AppConfig.auth.
                    AppConfig.baseUrl = dataSnapshot.child("base_url").getValue(String.class);
                    AppConfig.auth = dataSnapshot.child("auth").getValue(String.class);
                    fetchSongList();
                }
            });
        } else {
            fetchSongList();
        }
    }

    /**
     * Runs once from onCreate after binding. The refreshContent call at the end starts the first
     * load.
     */
    private void initViews() {
        initAds();
        txtTitle.setText("Select Music");
        ivRight.setVisibility(View.INVISIBLE);
        // The directory is StorageUtils.getRootPath() + "/" + AppConfig.folderName. Downloading,
        // playing and selecting all resolve name + ".mp3" against it.
        downloadDir = new File(StorageUtils.getRootPath() + "/" + AppConfig.folderName);
        progressDialog = new Dialog(this);
        View progressDialogView = LayoutInflater.from(this).inflate(R.layout.layout_custom_download_progress, null);
        progressText = (TextView) progressDialogView.findViewById(R.id.progressText);
        ImageView progressClose = (ImageView) progressDialogView.findViewById(R.id.progressClose);
        // Not cancelable, so only code and the close icon can dismiss it.
        progressClose.setOnClickListener(view -> progressDialog.dismiss());
        progressDialog.setCancelable(false);
        progressDialog.setContentView(progressDialogView);
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
        }
        // A category tap only switches which group the existing song adapter shows, then scrolls
        // the song list back to its top.
        categoryAdapter = new CategoryAdapter(this, songList, new CategoryClickListener() {
            @Override
            public void onCategoryClick(int pos) {
                songAdapter.groupIndex = pos;
                songAdapter.notifyDataSetChanged();
                rvSong.scrollToPosition(0);
            }
        });
        rvCategory.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        rvCategory.setItemAnimator(new DefaultItemAnimator());
        rvCategory.setAdapter(categoryAdapter);
        // Both colors are the same, so the spinner shows one color.
        swipetorefresh.setColorSchemeColors(getResources().getColor(R.color.acceptRed), getResources().getColor(R.color.acceptRed));
        swipetorefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshContent();
            }
        });
        refreshContent();
    }

    /**
     * Leaving this way sets no result, because setResult is called only when a song is selected.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the views in it.
        setContentView(R.layout.activity_music_select_2);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Frees the banner and the single player when the screen is destroyed.
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        if(mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
        // Only a player that is playing is paused and marked, so a track that had already stopped
        // stays stopped on return.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            lastPlaybackPosition = mediaPlayer.getCurrentPosition();
            pausedOnLeave = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Pairs with onPause and restarts from the position saved there, only what onPause paused.
        if (mediaPlayer != null && !mediaPlayer.isPlaying() && pausedOnLeave) {
            mediaPlayer.seekTo(lastPlaybackPosition);
            mediaPlayer.start();
        }
        // Cleared on every resume, so the next pause starts fresh.
        pausedOnLeave = false;
    }

    /**
     * Reached through the binding's debounced listeners. The left icon behaves like system back,
     * and tapping txtMusic reloads the content.
     */
    @OnClick({2131362115, 2131362416})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.txtMusic:
                refreshContent();
                break;
        }
    }
}
