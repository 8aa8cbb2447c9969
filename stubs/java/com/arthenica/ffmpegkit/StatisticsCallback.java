// Replacement for ffmpeg-kit's StatisticsCallback: receives ffmpeg's progress while it runs.
package com.arthenica.ffmpegkit;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
