/*
 * Runs on a thread started by PlayToggleListener each time the preview starts, and ends the
 * preview once the player reaches trimEndMs, reaching the player through the listener's activity.
 */
package com.evvedor.slideshow.photovideomaker.editor;

class PauseAtEndRunnable implements Runnable {
    final PlayToggleListener playToggleListener;

    PauseAtEndRunnable(PlayToggleListener onPlayToggleListener) {
        this.playToggleListener = onPlayToggleListener;
    }

    @Override
    public void run() {
        // Busy-waits until playback reaches the end of the trimmed range.
        while (this.playToggleListener.musicPickerActivity.player.getCurrentPosition() < MusicPickerActivity.trimEndMs) {
        }
        // Pausing, seeking 1 ms before the track end and starting lets the player finish, so the
        // completion listener resets the icon and rewinds to trimStartMs.
        playToggleListener.musicPickerActivity.player.pause();
        this.playToggleListener.musicPickerActivity.player.seekTo((int) this.playToggleListener.trackDuration - 1);
        this.playToggleListener.musicPickerActivity.player.start();
    }
}
