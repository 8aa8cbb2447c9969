/*
 * Shows progress for a video being built by the shared AGSHHSSSS instance and passes the result
 * on. onCreate binds the header views, then initViews looks up the views, starts a background
 * ticker thread and registers this activity as the export listener. The exporter then calls
 * onInitialProgress and onRenderProgress, which map its percentages onto one 0–100 label, and
 * onExportComplete, which stores the path in the static outputPath and opens ShareActivity. Back
 * opens a dialog whose Stop button cancels FFmpegKit work, detaches and resets the exporter and
 * empties the temp folder. onDestroy also detaches the listener.
 */
package com.evvedor.slideshow.photovideomaker.editor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.google.android.ads.nativetemplates.TemplateView;
import com.evvedor.slideshow.photovideomaker.AGSHHSSSS;
import com.evvedor.slideshow.photovideomaker.R;

import java.io.File;

import listener.OnExportProgressListener;
import util.StorageUtils;

/**
 * Screen shown while a video export runs. It registers itself with the shared AGSHHSSSS for
 * progress and completion callbacks, and passes the finished file on to ShareActivity.
 */
public class ExportProgressActivity extends AppCompatActivity implements OnExportProgressListener {
    /**
     * Static, so the last finished path outlives this activity; onExportComplete sets it before
     * openResultScreen reads it into the intent extra.
     */
    public static String outputPath;

    @BindView(R.id.iv_backIcon)
    ImageView ivLeft;

    @BindView(R.id.tv_headerTitle)
    TextView txtTitle;

    private AGSHHSSSS exporter;
    /**
     * Holds the last combined percentage from onRenderProgress, in the range 25–100 for inputs of
     * 0–100.
     */
    int renderProgress;
    private TextView progressText;
    private TemplateView adView;

    private void setupNothing() {
    }

    @Override
    public View onCreateView(View view, String name, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, name, context, attributeSet);
    }

    /**
     * The path is stored first because openResultScreen reads the static field rather than taking
     * a parameter.
     */
    @Override
    public void onExportComplete(final String path) {
        outputPath = path;
        openResultScreen();
    }

    @Override
    public void onInitialProgress(final float progress) {
        // runOnUiThread runs the update at once when called on the main thread and posts it there
        // otherwise, so the exporter may call this from any thread. For example, progress 60 gives
        // 60*25/100 = 15 and shows "Preparing Video 15%", while 8 gives 2 and shows "02%" because
        // of %02d.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // preparation covers the first 25% of the shown progress
                progressText.setText(String.format("Preparing Video %02d%%", (int) ((progress * 25.0f) / 100.0f)));
            }
        });
    }

    @Override
    public void onRenderProgress(final float progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // rendering covers the remaining 75% after preparation
                String format = String.format("Preparing Video %02d%%", (int) ((progress * 75.0f) / 100.0f + 25.0f));
                // Same value as the label. For example, progress 40 gives 40*75/100 + 25 = 55, and
                // 100 gives exactly 100, so the two phases meet at 25.
                renderProgress = (int) ((75.0f * progress) / 100.0f + 25.0f);
                progressText.setText(format);
            }
        });
    }

    /**
     * Runs on its own thread. It waits 400 ms, then steps i from 0 to 100 with a 40 ms pause
     * before each step, about 4.4 s in all, and passes each step to updateProgress. An interrupt
     * ends the loop early and only prints the stack trace.
     */
    class ProgressTicker implements Runnable {
        ProgressTicker() {
        }

        @Override
        public void run() {
            try {
                Thread.sleep(400);
                for (int i = 0; i <= 100; i++) {
                    Thread.sleep(40);
                    updateProgress(ExportProgressActivity.this, i);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void startProgressThread() {
        Thread progressTicker = new Thread(new ProgressTicker());
        progressTicker.start();
    }

    /**
     * The Stop button's listener uses this to reach the private exporter field.
     */
    static AGSHHSSSS getExporter(ExportProgressActivity progressActivity) {
        return progressActivity.exporter;
    }

    static TextView getProgressText(ExportProgressActivity progressActivity) {
        return progressActivity.progressText;
    }

    static void updateProgress(ExportProgressActivity progressActivity, int progress) {
        progressActivity.notifyProgress(progress);
    }

    class EmptyTask implements Runnable {
        @Override
        public void run() {
        }
    }

    private void notifyProgress(int progress) {
        runOnUiThread(new EmptyTask());
    }

    /**
     * progressText is found before setExportListener(this) registers the activity, so a progress callback
     * never sees it null.
     */
    private void initViews() {
        this.adView = (TemplateView) findViewById(R.id.my_template);
        setupNothing();
        this.txtTitle.setText("Export Video");
        // 4 is View.INVISIBLE, so the back icon is hidden but keeps its space in the header.
        this.ivLeft.setVisibility(4);
        // The singleton is fetched here because openResultScreen, the Stop button and onDestroy
        // all read this field.
        this.exporter = AGSHHSSSS.getInstance();
        this.progressText = (TextView) findViewById(R.id.percen);
        startProgressThread();
        this.exporter.setExportListener(this);
    }

    /**
     * Resets the exporter and empties its selectedItems before starting ShareActivity, with the
     * file path in "url" and "isExpo" set to true. finish() removes this screen, so Back from the
     * share screen does not return here.
     */
    private void openResultScreen() {
        this.exporter.reset();
        this.exporter.selectedItems.clear();
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("url", outputPath);
        intent.putExtra("isExpo", true);
        startActivity(intent);
        finish();
    }

    @OnClick
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Back never leaves directly; it always goes through the dialog, so leaving during an export
     * requires Stop.
     */
    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    private void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("Please Wait...");
        builder.setMessage("Please wait, video is exporting...");
        // The positive "Cancel" button only closes the dialog; the export goes on.
        builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        // The listener is cleared before reset so no callback from the cancelled work reaches this
        // finishing activity. The temp folder is then deleted and recreated empty, so later code
        // finds it in place.
        builder.setNegativeButton("Stop", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                FFmpegKit.cancel();
                getExporter(ExportProgressActivity.this).setExportListener(null);
                getExporter(ExportProgressActivity.this).reset();
                File file = StorageUtils.tempDir;
                deleteRecursively(file);
                if (!file.exists()) {
                    file.mkdirs();
                }
                dialogInterface.dismiss();
                ExportProgressActivity.this.finish();
                // 0, 0 turns off the exit animation.
                ExportProgressActivity.this.overridePendingTransition(0, 0);
            }
        });
        builder.create().show();
    }

    /**
     * Children are deleted before the folder itself because File.delete fails on a non-empty
     * directory; a plain file is simply deleted.
     */
    void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_media_output);
        // Binding must follow setContentView because the views are looked up in that layout, and
        // initViews needs txtTitle and ivLeft already bound.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attributeSet) {
        return super.onCreateView(name, context, attributeSet);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the registration so the singleton no longer holds this activity as its listener.
        this.exporter.setExportListener(null);
    }
}
