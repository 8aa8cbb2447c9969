// Replacement for ffmpeg-kit's Statistics: one progress report of a running ffmpeg.
package com.arthenica.ffmpegkit;

public class Statistics {
    private final double time;

    /**
     * Only the output time is carried; ffmpeg-kit's Statistics also reports frame number, fps,
     * size, bitrate and speed.
     */
    public Statistics(double time) {
        this.time = time;
    }

    /** Output time written so far, in milliseconds. */
    public double getTime() {
        return time;
    }
}
