// Replacement for PRDownloader's Error: why a download failed (an HTTP error status or an IO failure).
package com.downloader;

public class Error {
    private final String reason;

    public Error(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return reason;
    }
}
