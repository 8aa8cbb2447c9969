/*
 * Callback carrying the Model_Music of the tapped track row.
 */
package listeners;

import com.evvedor.slideshow.photovideomaker.model.Model_Music;

public interface TrackClickListener {
    void onTrackClick(Model_Music music);
}
