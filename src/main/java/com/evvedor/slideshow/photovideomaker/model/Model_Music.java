/*
 * Plain data holder for a track: its id, title, file path, duration and display name.
 */
package com.evvedor.slideshow.photovideomaker.model;

/**
 * One music track: a device track from the MediaStore, or the temp.mp3 the preview plays.
 */
public class Model_Music {
    public long track_Id;
    public String track_Title;
    public String track_data;
    public long track_duration;
    public String track_displayName;
}
