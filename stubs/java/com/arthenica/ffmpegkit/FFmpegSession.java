// Replacement for ffmpeg-kit's FFmpegSession: the outcome of one finished ffmpeg run.
package com.arthenica.ffmpegkit;

public class FFmpegSession {
    private final ReturnCode returnCode;
    private final String output;

    FFmpegSession(ReturnCode returnCode, String output) {
        this.returnCode = returnCode;
        this.output = output;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    /** Everything ffmpeg printed (log and progress lines). */
    public String getOutput() {
        return output;
    }
}
