// Replacement for ffmpeg-kit's FFmpegKitConfig: holds the statistics callback that FFmpegKit reports progress to.
package com.arthenica.ffmpegkit;

public final class FFmpegKitConfig {
    private static volatile StatisticsCallback statisticsCallback;

    private FFmpegKitConfig() {
    }

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    static StatisticsCallback statisticsCallback() {
        return statisticsCallback;
    }
}
