// Replacement for ffmpeg-kit's ReturnCode: ffmpeg's exit status (255 when cancelled).
package com.arthenica.ffmpegkit;

/**
 * Unlike ffmpeg-kit's ReturnCode, this stub has no isValueError and no static isSuccess or
 * isCancel.
 */
public class ReturnCode {
    public static final int SUCCESS = 0;
    public static final int CANCEL = 255;

    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public boolean isValueSuccess() {
        return value == SUCCESS;
    }

    public boolean isValueCancel() {
        return value == CANCEL;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
