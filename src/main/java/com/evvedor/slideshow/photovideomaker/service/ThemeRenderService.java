/*
 * Each start increments the shared generation counter, clears photoList and renders on a new
 * thread from a copy of the selection. Every loop and every posted callback compares its run
 * number with generation, so an older thread stops early and its late frames and completion are
 * ignored. Frames are written to disk first, and their paths join photoList on the main thread,
 * where KeepAliveService polls for them. Only the run that is still current sets finished back to
 * true.
 */
package com.evvedor.slideshow.photovideomaker.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.evvedor.slideshow.photovideomaker.AGSHHSSSS;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import media.Photo;
import transitions.Pattern;
import transitions.TransitionStyle;
import util.StorageUtils;

/**
 * Renders the slideshow's frames: for each pair of consecutive selected photos, 30 frames of
 * videoWidth x videoHeight in which the later photo is revealed through the pair's pattern (the
 * style's patterns, cycled). Each JPEG's path is appended to photoList in order on the main thread.
 * A new start renders afresh; finished is false while a render runs.
 */
public class ThemeRenderService extends Service {
    /**
     * KeepAliveService uses this both for the frame total and for each frame's duration.
     */
    public static final int FRAMES_PER_PAIR = 30;
    /**
     * Both statics are volatile because the render thread reads them while the main thread writes
     * them.
     */
    public static volatile boolean finished = true;
    private static volatile int generation;
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String theme = intent == null ? null : intent.getStringExtra("selected_theme");
        // A null intent or a missing extra falls back to HORIZONTAL_RECT. Otherwise the extra must
        // name a TransitionStyle constant.
        TransitionStyle style = theme == null ? TransitionStyle.HORIZONTAL_RECT : TransitionStyle.valueOf(theme);
        AGSHHSSSS app = AGSHHSSSS.getInstance();
        // Copying the selection means changes to it during a render do not affect this run.
        List photos = new ArrayList(app.getSelectedItems());
        final int run = ++generation;
        // Frames the previous render posted before this start arrived are dropped with it.
        app.photoList.clear();
        finished = false;
        new Thread(() -> render(app, photos, style.getPatterns(), run)).start();
        return START_NOT_STICKY;
    }

    private void render(AGSHHSSSS app, List photos, List<Pattern.Kind> patterns, int run) {
        int w = AGSHHSSSS.videoWidth;
        int h = AGSHHSSSS.videoHeight;
        StorageUtils.frameDir.mkdirs();
        Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        // Each photo is decoded only once: the later photo of one pair becomes the earlier photo
        // of the next.
        Bitmap next = photos.isEmpty() ? null : fit(((Photo) photos.get(0)).getPath(), w, h);
        int index = 0;
        try {
            // With fewer than two photos no frame is rendered, and only the completion below is
            // posted.
            for (int i = 0; i + 1 < photos.size() && run == generation; i++) {
                Bitmap current = next;
                next = fit(((Photo) photos.get(i + 1)).getPath(), w, h);
                // Patterns cycle by pair index. For example, with 3 patterns the fifth pair (i =
                // 4) uses pattern 1.
                Pattern.Kind kind = patterns.get(i % patterns.size());
                Paint reveal = new Paint(Paint.ANTI_ALIAS_FLAG);
                // The shader paints the next photo wherever the pattern draws. Since it has the
                // frame's size, CLAMP never comes into play.
                reveal.setShader(new BitmapShader(next, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                for (int f = 0; f < FRAMES_PER_PAIR && run == generation; f++) {
                    // The current photo covers the whole frame, which erases the previous frame
                    // before the pattern is drawn over it.
                    canvas.drawBitmap(current, 0, 0, null);
                    // Progress runs from 0 on the first frame to exactly 1 on the thirtieth, since
                    // f / 29 reaches 29 / 29.
                    kind.draw(canvas, reveal, w, h, f / (float) (FRAMES_PER_PAIR - 1));
                    // The index runs across pairs, so the second pair's first frame is
                    // img00030.jpg.
                    File file = new File(StorageUtils.frameDir, String.format("img%05d.jpg", index++));
                    try (OutputStream out = new FileOutputStream(file)) {
                        // The JPEG is written before the next iteration redraws the shared bitmap.
                        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                    String path = file.getAbsolutePath();
                    main.post(() -> {
                        // A frame is dropped when a newer start has superseded this run or when
                        // photoList already holds app.limit paths.
                        if (run == generation && app.photoList.size() < app.limit) {
                            app.photoList.add(path);
                        }
                    });
                }
            }
        } catch (Exception e) {
            // An exception ends the rendering early, but the completion below is still posted.
            Log.d("ThemeRenderService", "render: " + e);
        }
        main.post(() -> {
            // A superseded run neither sets finished nor stops the service, which the newer run
            // still needs.
            if (run == generation) {
                finished = true;
                stopSelf();
            }
        });
    }

    /** Decodes the photo and scales it to fit w x h, centred on black. */
    static Bitmap fit(String path, int w, int h) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        // The first pass reads only the size. For example, 2560x1440 into 1280x720 gives min(2, 2)
        // = 2, so it decodes at 1280x720, and a smaller photo gives 0, raised to 1.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth / w, options.outHeight / h));
        Bitmap photo = BitmapFactory.decodeFile(path, options);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.BLACK);
        if (photo != null) {
            // For example, a 1080x1920 photo in 1280x720 scales by min(1.185, 0.375) = 0.375 to
            // 405x720, and is drawn starting at x = 437.5 with black on both sides. An undecodable
            // file leaves the frame black.
            float scale = Math.min(w / (float) photo.getWidth(), h / (float) photo.getHeight());
            float pw = photo.getWidth() * scale;
            float ph = photo.getHeight() * scale;
            canvas.drawBitmap(photo, null, new RectF((w - pw) / 2, (h - ph) / 2, (w + pw) / 2, (h + ph) / 2),
                    new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return out;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
