/*
 * Toggles preview playback in the trim dialog: a click on a stopped player plays from trimStartMs,
 * shows the pause icon and starts a PauseAtEndRunnable to stop at trimEndMs, while a click on a
 * playing player pauses it and shows the play icon.
 */
package com.evvedor.slideshow.photovideomaker.editor;

import android.view.View;
import android.widget.ImageView;

import com.evvedor.slideshow.photovideomaker.R;

class PlayToggleListener implements View.OnClickListener {
    final MusicPickerActivity musicPickerActivity;
    final long trackDuration;
    final ImageView imageView;
    /**
     * showTrimDialog passes null here, so the interrupt below is skipped for that caller.
     */
    final Thread playbackThread;

    PlayToggleListener(MusicPickerActivity musicPickerActivity, ImageView imageView, long trackDuration, Thread playbackThread) {
        this.musicPickerActivity = musicPickerActivity;
        this.imageView = imageView;
        this.trackDuration = trackDuration;
        this.playbackThread = playbackThread;
    }

    @Override
    public void onClick(View view) {
        if (!musicPickerActivity.player.isPlaying()) {
            musicPickerActivity.player.seekTo((int) MusicPickerActivity.trimStartMs);
            musicPickerActivity.player.start();
            this.imageView.setImageResource(R.drawable.ic_pause);
            // A new watcher thread is started on each play click.
            new Thread(new PauseAtEndRunnable(PlayToggleListener.this)).start();
            return;
        }
        musicPickerActivity.player.pause();
        if (this.playbackThread != null) {
            this.playbackThread.interrupt();
        }
        this.imageView.setImageResource(R.drawable.ic_play);
    }
}
