/*
 * Lists the device's MP3 tracks, filters them by name as the user types, and opens a trim dialog
 * for the tapped track. Confirming the dialog converts the chosen time range to a byte range,
 * copies those bytes into a temp file and returns that file's path to the caller as the "url"
 * extra. LoadMusicTask fills musicList off the main thread, the search watcher shows subsets of
 * it, and a row click leads to showTrimDialog. The static trimStartMs and trimEndMs are written by
 * the range seekbar listener and read by the save, completion, play-toggle and pause-at-end code.
 * The single player field is created for each dialog, released when the dialog is dismissed, and
 * paused and resumed with the activity.
 */
package com.evvedor.slideshow.photovideomaker.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.ads.nativetemplates.TemplateView;
import com.evvedor.slideshow.photovideomaker.R;
import com.evvedor.slideshow.photovideomaker.adapter.TrackAdapter;
import com.evvedor.slideshow.photovideomaker.model.Model_Music;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import listeners.TrackClickListener;
import config.AppConfig;
import util.StorageUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MusicPickerActivity extends BaseActivity {

    /**
     * Start of the selected range in milliseconds; it is static so PlayToggleListener and
     * PauseAtEndRunnable in this package can read it.
     */
    static long trimStartMs;
    /**
     * Start value used at the last preview seek; it begins at -1, so the first seekbar callback
     * always counts as a moved start thumb.
     */
    static long lastSeekStartMs = -1;
    /**
     * End of the selected range in milliseconds; PauseAtEndRunnable waits for playback to reach it
     * and OnSaveListener turns it into a byte offset.
     */
    static long trimEndMs;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_music)
    RecyclerView rvMusic;
    private TrackAdapter adapter;
    /**
     * Full, unfiltered track list holding Model_Music items; the search filter always reads from
     * it, so narrowing the adapter never loses tracks.
     */
    private ArrayList musicList = new ArrayList();
    private TemplateView nativeAdView;
    /**
     * Position saved by onPause, used by onResume only when pausedOnLeave is set.
     */
    int pausePosition;
    /**
     * True only between an onPause that paused a playing player and the next onResume, which
     * clears it.
     */
    boolean pausedOnLeave;
    /**
     * Created by showTrimDialog for the chosen track and set to null by RemoveListener when the
     * dialog closes.
     */
    MediaPlayer player;
    @BindView(R.id.et_search)
    EditText etSearch;
    private AdView bannerAdView;


    /**
     * Shows progressDialog in onPreExecute, queries tracks on a background thread, then builds and
     * attaches the adapter on the main thread and dismisses the dialog.
     */
    public class LoadMusicTask extends AsyncTask<Void, Void, Void> {

        LoadMusicTask() {
        }

        @Override
        protected Void doInBackground(Void... objects) {
            // Cleared first so the list holds only this query's result.
            musicList.clear();
            musicList.addAll(queryDeviceMusic());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (musicList != null || musicList.size() > 0) {
                // OnTrackListener sends a tapped row to showTrimDialog.
                adapter = new TrackAdapter(MusicPickerActivity.this, musicList, new OnTrackListener());
                rvMusic.setItemAnimator(new DefaultItemAnimator());
                rvMusic.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
            // Dismissed after the adapter step so the spinner never stays up once loading ends.
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }


        /**
         * Bridges the adapter's click callback to the trim dialog of the enclosing activity.
         */
        class OnTrackListener implements TrackClickListener {

            OnTrackListener() {
            }

            @Override
            public void onTrackClick(Model_Music music) {
                showTrimDialog(music);
            }
        }
    }

    /**
     * Started by showTrimDialog right after audioFile is set, so it reads the file of the track
     * just opened.
     */
    public class WaveformThread extends Thread {

        // Reads the whole audio file byte by byte; the values are not used further.
        @Override
        public void run() {
            super.run();
            BufferedInputStream inputStream = null;
            try {
                // If the file cannot be opened the thread ends without reading anything.
                inputStream = new BufferedInputStream(new FileInputStream(audioFile));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            // One slot per byte of the file, each filled with read()'s value of 0 to 255.
            int[] byteValues = new int[((int) audioFile.length())];
            for (int x = 0; x < byteValues.length; x++) {
                try {
                    byteValues[x] = inputStream.read();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set by showTrimDialog from the track's data path and read by WaveformThread and
     * OnSaveListener, so it refers to the track of the most recently opened dialog.
     */
    File audioFile;

    /**
     * Adds a banner, sized by createAdSize for the linear_banner container and using AppConfig's
     * unit id, and starts loading it.
     */
    private void loadBannerAd() {
        View mAdview = findViewById(R.id.linear_banner);
        bannerAdView = new AdView(this);
        AdSize adSize = createAdSize(mAdview);
        bannerAdView.setAdSize(adSize);
        bannerAdView.setAdUnitId(AppConfig.adsBanner);
        ((RelativeLayout) mAdview).addView(bannerAdView);
        AdRequest ad = new AdRequest.Builder().build();
        bannerAdView.loadAd(ad);
    }


    /**
     * Queries external audio rows, keeps those whose path passes isMp3, and copies id, title,
     * path, duration in milliseconds and display name into Model_Music objects.
     */
    private ArrayList queryDeviceMusic() {
        String path;
        ArrayList<Model_Music> songs = new ArrayList<Model_Music>();
        // The selection skips audio the media store does not flag as music.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "title", "_data", "_display_name", "duration"}, "is_music != 0", null, null);
        // Column indexes are looked up once, before the loop, and reused for every row.
        int id_index = cursor.getColumnIndex("_id");
        int title_index = cursor.getColumnIndex("title");
        int display_name_index = cursor.getColumnIndex("_display_name");
        int path_index = cursor.getColumnIndex("_data");
        int duration_index = cursor.getColumnIndex("duration");
        while (cursor.moveToNext()) {
            path = cursor.getString(path_index);
            if (isMp3(path)) {
                Model_Music track = new Model_Music();
                track.track_Id = cursor.getLong(id_index);
                track.track_Title = cursor.getString(title_index);
                track.track_data = path;
                track.track_duration = cursor.getLong(duration_index);
                track.track_displayName = cursor.getString(display_name_index);
                songs.add(track);
            }

        }
        // Closed after the last row so the cursor is not left open.
        cursor.close();
        return songs;
    }

    /**
     * Loads the banner, attaches the search filter, sets the title and starts LoadMusicTask.
     */
    private void initViews() {
        loadBannerAd();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An empty query restores the full list.
                if (s.toString().isEmpty()) {
                    adapter.setItems(musicList);
                    return;
                }
                // Case-insensitive substring match on the display name, skipping null items and
                // names; for example "ro" matches "Rock.mp3".
                List<Model_Music> filterList = new ArrayList();
                for (int i = 0; i < musicList.size(); i++) {
                    if (musicList.get(i) != null && ((Model_Music) musicList.get(i)).track_displayName != null && ((Model_Music) musicList.get(i)).track_displayName.toLowerCase().contains(s.toString().toLowerCase())) {
                        filterList.add((Model_Music) musicList.get(i));
                    }
                }
                adapter.setItems(filterList);
            }
        });
        txtTitle.setText("Music On Device");
        new LoadMusicTask().execute(new Void[0]);
    }

    /**
     * Accepts only paths ending in exactly ".mp3" or ".MP3", so "song.Mp3" is rejected; null or
     * empty paths return false.
     */
    private boolean isMp3(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (path.endsWith(".mp3") || path.endsWith(".MP3")) {
            return true;
        }
        return false;
    }

    private void loadNativeAd() {


    }

    /**
     * When the dialog appears, starts the prepared player from position 0 unless there is no
     * player or it is already playing.
     */
    class OnShowDialogListener implements DialogInterface.OnShowListener {
        OnShowDialogListener() {
        }

        @Override
        public void onShow(DialogInterface dialog) {
            if (!(player == null || player.isPlaying())) {
                player.seekTo(0);
                player.start();
            }

        }
    }

    /**
     * Stops and releases the player when the dialog closes and nulls the field, so the lifecycle
     * methods then skip it.
     */
    class RemoveListener implements DialogInterface.OnDismissListener {
        RemoveListener() {
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }

        }
    }

    /**
     * Copies the range into the statics and seeks the preview: if the start moved since the last
     * seek it jumps to the new start, otherwise to 5 s before the end, so a range of 10000 to
     * 40000 with an unchanged start seeks to 35000.
     */
    class OnTrimSeekChangesListener implements OnRangeSeekbarChangeListener {

        OnTrimSeekChangesListener() {
        }

        @Override
        public void valueChanged(Number rangeTrimStartMs, Number rangeTrimEndMs) {
            // The casts require the seekbar to report Long values.
            trimStartMs = (Long) rangeTrimStartMs;
            trimEndMs = (Long) rangeTrimEndMs;
            if (MusicPickerActivity.lastSeekStartMs != MusicPickerActivity.trimStartMs) {
                player.seekTo((int) trimStartMs);
                lastSeekStartMs = trimStartMs;
                return;
            }
            MediaPlayer mediaPlayer = player;
            int i = (int) trimEndMs;
            mediaPlayer.seekTo(i - 5000);
        }
    }

    /**
     * Holds the duration, dialog, display name and file length captured when the dialog opened.
     */
    class OnSaveListener implements View.OnClickListener {
        long fileLength;
        Dialog leftDialog;
        long selectedDuration;
        String trackTitle;

        OnSaveListener(long selectedDuration, Dialog leftDialog, String trackTitle, long fileLength) {
            this.selectedDuration = selectedDuration;
            this.leftDialog = leftDialog;
            this.trackTitle = trackTitle;
            this.fileLength = fileLength;

        }

        @Override
        public void onClick(View v) {
            // A track of unknown length gives no byte range to cut.
            if (selectedDuration <= 0) {
                showToast("This track can't be trimmed");
                return;
            }
            // Assuming a constant bitrate, a 4,000,000-byte file of 200,000 ms with a range of
            // 30,000 to 60,000 ms gives bytes 600,000 to 1,200,000, so 600,000 bytes are copied.
            long byteStart = toByteOffset(trimStartMs, selectedDuration, fileLength);
            long byteEnd = toByteOffset(trimEndMs, selectedDuration, fileLength);
            long length = (byteEnd - byteStart);
            BufferedInputStream bufferedInputStream = null;
            BufferedOutputStream outputStream = null;
            try {
                // The path is the same on every save, so each save writes over the previous temp
                // file.
                String path = createTempAudioFile(trackTitle);
                bufferedInputStream = new BufferedInputStream(new FileInputStream(audioFile));
                // Moves the input to the start offset before copying begins.
                bufferedInputStream.skip(byteStart);
                File tempFile = new File(path);
                outputStream = new BufferedOutputStream(new FileOutputStream(tempFile));
                // Copies the selected byte range into the temp file.
                while (true) {
                    // The post-decrement makes the loop write exactly the original length in bytes
                    // before taking the else branch.
                    long j = length;
                    length = j - 1;
                    if (j > 0) {
                        outputStream.write(bufferedInputStream.read());
                    } else {
                        bufferedInputStream.close();
                        outputStream.close();
                        this.leftDialog.dismiss();
                        // The launching intent is reused as result data, carrying the absolute
                        // temp path under "url".
                        Intent data = getIntent();
                        data.putExtra("url", tempFile.getAbsolutePath());
                        setResult(Activity.RESULT_OK, data);
                        // setResult comes before finish so the caller receives RESULT_OK with the
                        // path.
                        finish();
                        return;
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            } catch (IOException e2) {
                e2.printStackTrace();
                return;
            } finally {
                // Closed here too, so a failed copy leaves no file open.
                try {
                    if (bufferedInputStream != null) {
                        bufferedInputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a fixed path in the hidden temp audio folder under StorageUtils.getRootPath();
     * createNewFile leaves an existing file in place and throws IOException if the folder does not
     * exist.
     */
    String createTempAudioFile(String trackTitle) throws IOException {
        String path = StorageUtils.getRootPath() + "/" + ".MvidSlideShow" + "/" + ".temp_audio" + "/" + "temp" + ".mp3";
        new File(path).createNewFile();
        return path;
    }

    /**
     * Builds the trim dialog for one track, opens the track file and a prepared MediaPlayer, and
     * wires the play, save, seekbar, dismiss and show listeners before showing it, so
     * OnShowDialogListener can start playback once the dialog is visible.
     */
    private void showTrimDialog(final Model_Music _track) {

        String _trackTitle = _track.track_displayName;
        Uri _trackURI = Uri.parse(_track.track_data);
        final long _trackDuration = _track.track_duration;

        if (_trackURI == null) {
            return;
        }
        final Dialog dialog = new Dialog(this, R.style.Theme_Tes);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_music_trim);


        dialog.getWindow().setBackgroundDrawable(new

                ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final ImageView playButton = dialog.findViewById(R.id.iv_action);
        nativeAdView = dialog.findViewById(R.id.nativeTemplateView);
        loadNativeAd();
        final TextView totalLength = dialog.findViewById(R.id.tv_total_length);
        Thread playbackThread = null;

        TextView confirm = dialog.findViewById(R.id.tv_action_done);
        CrystalRangeSeekbar trimBar = dialog.findViewById(R.id.trim_rangeSeekbar);
        totalLength.setText(formatTime(_trackDuration));
        // track_data holds a file path, so the URI string is used directly as the file's path.
        audioFile = new File(_trackURI.toString());

        // File size is captured now for OnSaveListener's time-to-byte conversion.
        final long fileLength = audioFile.length();
        trimBar.setMaxStartValue(0.0F);
        // The seekbar runs from 0 to the track duration in milliseconds.
        trimBar.setMaxValue((float) (_trackDuration));

        player = new MediaPlayer();

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                playButton.setImageResource(R.drawable.ic_play);
                // After playback ends, rewinds to the trim start so the next play begins at the
                // range.
                MusicPickerActivity.this.player.seekTo((int) MusicPickerActivity.trimStartMs);

            }

        });

        // Prepared synchronously; on failure the error is only logged and the dialog still opens.
        try {
            player.reset();
            player.setDataSource(this, _trackURI);
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        new WaveformThread().start();
        playButton.setOnClickListener(new PlayToggleListener(this, playButton, _trackDuration, playbackThread));
        confirm.setOnClickListener(new OnSaveListener(_trackDuration, dialog, _track.track_displayName, fileLength));
        trimBar.setOnRangeSeekbarChangeListener(new OnTrimSeekChangesListener());
        // Keeps the two thumbs at least 30,000 ms apart.
        trimBar.setGap(30000f);
        // Places the end thumb at 30 s, so the initial range is the first 30 seconds.
        trimBar.setMaxStartValue(30000f).apply();
        dialog.setOnDismissListener(new RemoveListener());
        dialog.setOnShowListener(new OnShowDialogListener());
        dialog.show();
    }

    // Maps a playback position to a byte offset, assuming a constant bitrate.
    long toByteOffset(long timestamp, long duration, long fileSizeBytes) {
        // Integer division rounds down: 1000 ms of a 3000 ms track in a 10-byte file gives 3;
        // duration must be nonzero, which OnSaveListener checks first.
        return (timestamp * fileSizeBytes) / duration;
    }


    /**
     * Formats as mm:ss with minutes not capped at 59: 754000 ms gives "12:34" and 3,725,000 ms
     * gives "62:05".
     */
    public String formatTime(long milliSec) {
        if (milliSec == 0) {
            return "00:00";
        }
        String sec;
        String min;
        long seconds = milliSec / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;
        min = minutes + "";
        sec = seconds + "";

        if (minutes < 10)
            min = "0" + minutes;
        if (seconds < 10) {
            sec = "0" + seconds;
        }

        return min + ":" + sec;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_music_picker);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        // The player is stopped only while it is playing, and released either way.
        if (player != null && player.isPlaying()) {
            player.stop();
            player.reset();
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
        if (player != null && player.isPlaying()) {
            player.pause();
            pausePosition = player.getCurrentPosition();
            pausedOnLeave = true;
        }
    }

    @Override
    protected void onResume() {
        // Resumes the banner ad.
        super.onResume();
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
        // A player that onPause paused is started again from pausePosition; one that the user
        // paused stays paused.
        if (player != null && !player.isPlaying() && pausedOnLeave) {
            player.seekTo(pausePosition);
            player.start();
        }
        pausedOnLeave = false;
    }

    /**
     * Only iv_left has an effect, running the default back action.
     */
    @OnClick
    public void onViewClicked(View v) {
        if (v.getId() == R.id.iv_left) {
            onBackPressed();
        }
    }
}
