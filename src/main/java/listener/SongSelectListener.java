/*
 * Callbacks a song row raises for playing, downloading and choosing a song.
 */
package listener;

import android.widget.TextView;

/**
 * SongAdapter's row actions, keyed by the song's id (its file name without ".mp3").
 */
public interface SongSelectListener {
    void onPlayRequested(String name);

    void onDownloadRequested(String url, String name, TextView txtPlay);

    void onSongSelected(String name);
}
