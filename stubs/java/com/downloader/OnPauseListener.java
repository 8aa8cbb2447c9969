// Replacement for PRDownloader's OnPauseListener: told when a download pauses (this replacement never pauses).
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
