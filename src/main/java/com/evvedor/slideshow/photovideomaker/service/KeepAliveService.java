/*
 * Runs the export on a worker thread for each start command. It polls the shared photoList that
 * ThemeRenderService fills, passes the frames to encode, which writes an ffconcat list and runs
 * ffmpeg, and then moves the result and reports on the main thread. It reads all its inputs from
 * AGSHHSSSS: the selection, duration, music, frame index and export listener. Every run ends with
 * the service stopping itself.
 */
package com.evvedor.slideshow.photovideomaker.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.evvedor.slideshow.photovideomaker.AGSHHSSSS;
import com.evvedor.slideshow.photovideomaker.R;
import com.evvedor.slideshow.photovideomaker.model.Model_Music;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import listener.OnExportProgressListener;
import util.StorageUtils;

/**
 * The export. Waits until the render has put all (n-1)*30 frames into photoList, then encodes them
 * at 30/duration frames a second (so each photo lasts the chosen seconds) with the chosen music and
 * frame into an MP4 in the temp folder, and moves it into the creations folder under a new name.
 * Progress goes to the listener AGSHHSSSS.getExportListener() holds; clearing that listener (Stop) cancels.
 */
public class KeepAliveService extends Service {
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means that if the process is killed, the export is not restarted.
        new Thread(this::export).start();
        return START_NOT_STICKY;
    }

    private void export() {
        AGSHHSSSS app = AGSHHSSSS.getInstance();
        // For example, 4 selected photos give 3 * 30 = 90 frames. With fewer than two, total is
        // zero or negative, so subList or encode throws, and the catch below only logs it.
        int total = (app.getSelectedItems().size() - 1) * ThemeRenderService.FRAMES_PER_PAIR;
        float seconds = app.getDuration();
        // This flag tells apart "no progress screen yet" from "the screen cleared its listener",
        // and only the second case cancels.
        boolean registered = false;
        try {
            while (app.photoList.size() < total) {
                OnExportProgressListener listener = app.getExportListener();
                if (listener != null) {
                    registered = true;
                    // For example, 45 of 90 frames gives 50 percent.
                    listener.onInitialProgress(app.photoList.size() * 100f / total);
                } else if (registered) {
                    return;
                }
                Thread.sleep(200);
            }
            if (registered && app.getExportListener() == null) {
                return; // Stop came as the last frames arrived
            }
            // Only the first total paths are copied, so later changes to photoList cannot reach
            // the encode.
            File output = encode(app, new ArrayList(app.photoList.subList(0, total)), seconds);
            if (output == null || (registered && app.getExportListener() == null)) {
                for (String name : new String[] {"frames.txt", "frame.png", "export.mp4"}) {
                    new File(StorageUtils.tempDir, name).delete(); // nothing a failed or stopped encode wrote stays
                }
                return;
            }
            File folder = new File(StorageUtils.getRootPath(), getString(R.string.label));
            folder.mkdirs();
            // Locale.US keeps the digits ASCII. The name has second resolution, e.g.
            // Video_20240101_120000.mp4.
            String name = "Video_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4";
            File saved = new File(folder, name);
            // If the rename fails, no completion is sent and export.mp4 stays in the temp folder.
            if (output.renameTo(saved)) {
                main.post(() -> {
                    // The listener is checked again because Stop may clear it between the post and
                    // its run.
                    if (app.getExportListener() != null) {
                        app.getExportListener().onExportComplete(saved.getAbsolutePath());
                    }
                });
            }
        } catch (Exception e) {
            Log.d("KeepAliveService", "export: " + e);
        } finally {
            // This sits in finally so the service stops after the early returns and after
            // exceptions too.
            main.post(this::stopSelf);
        }
    }

    /** Encodes the frames (with music and frame) to tempDir/export.mp4; null when ffmpeg fails or is stopped. */
    private File encode(AGSHHSSSS app, List frames, float seconds) throws Exception {
        File temp = StorageUtils.tempDir;
        temp.mkdirs();
        File list = new File(temp, "frames.txt");
        // For example, a 3-second duration gives 0.1 s per frame, which is 10 frames a second, so
        // each 30-frame pair lasts 3 s.
        float frameSeconds = seconds / ThemeRenderService.FRAMES_PER_PAIR;
        StringBuilder concat = new StringBuilder("ffconcat version 1.0\n");
        for (Object path : frames) {
            concat.append("file '").append(path).append("'\nduration ").append(frameSeconds).append('\n');
        }
        // The last path is listed again without a duration so that the concat demuxer honours the
        // final frame's duration.
        concat.append("file '").append(frames.get(frames.size() - 1)).append("'\n");
        try (OutputStream out = new FileOutputStream(list)) {
            out.write(concat.toString().getBytes("UTF-8"));
        }
        // For example, 90 frames * 0.1 s gives 9 s. The -t limit and the progress percentage both
        // use this value.
        float length = frames.size() * frameSeconds;
        List<String> args = new ArrayList<>();
        Collections.addAll(args, "-y", "-f", "concat", "-safe", "0", "-i", list.getPath());
        Model_Music music = app.getSelectedMusic();
        // A missing or absent track file gives a silent video rather than an ffmpeg failure.
        boolean withMusic = music != null && music.track_data != null && new File(music.track_data).exists();
        if (withMusic) {
            // -stream_loop -1 repeats the track without end, and -t below cuts the output to the
            // video length.
            Collections.addAll(args, "-stream_loop", "-1", "-i", music.track_data);
        }
        String video = "0:v";
        // An index of -1 means no frame was chosen. Otherwise it names a raw resource that is
        // copied to a file ffmpeg can read.
        if (app.getIndex() != -1) {
            File frame = new File(temp, "frame.png");
            try (InputStream in = getResources().openRawResource(app.getIndex()); OutputStream out = new FileOutputStream(frame)) {
                in.transferTo(out);
            }
            // Inputs are numbered 0 for the frames, then 1 for the music when it is present, so
            // the frame image is input 2 or 1. It is scaled to the video size and overlaid at the
            // top-left into [v].
            Collections.addAll(args, "-i", frame.getPath(), "-filter_complex", "[" + (withMusic ? 2 : 1) + ":v]scale="
                    + AGSHHSSSS.videoWidth + ":" + AGSHHSSSS.videoHeight + "[f];[0:v][f]overlay=0:0[v]");
            video = "[v]";
        }
        Collections.addAll(args, "-map", video);
        if (withMusic) {
            Collections.addAll(args, "-map", "1:a", "-c:a", "aac");
        }
        File output = new File(temp, "export.mp4");
        // The output is mpeg4 video at quality 3 in yuv420p, with -y letting it overwrite an
        // earlier export.mp4.
        Collections.addAll(args, "-t", String.valueOf(length), "-c:v", "mpeg4", "-q:v", "3", "-pix_fmt", "yuv420p", output.getPath());
        FFmpegKitConfig.enableStatisticsCallback(statistics -> {
            OnExportProgressListener listener = app.getExportListener();
            if (listener != null) {
                // Statistics time is in milliseconds, so dividing by 10 and by length gives a
                // percentage. For example, 4500 ms of a 9 s video gives 50, capped at 100.
                listener.onRenderProgress((float) Math.min(100, statistics.getTime() / 10 / length));
            }
        });
        // The call blocks this worker thread until ffmpeg ends.
        FFmpegSession session = FFmpegKit.executeWithArguments(args.toArray(new String[0]));
        if (!session.getReturnCode().isValueSuccess()) {
            Log.d("KeepAliveService", "ffmpeg: " + session.getOutput());
            // A partial file from a failed run is removed, so only a finished encode is ever
            // renamed.
            output.delete();
            return null;
        }
        return output;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
