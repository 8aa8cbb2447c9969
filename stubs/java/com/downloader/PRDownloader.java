// Replacement for PRDownloader (not served by any registry): downloads over HTTP into a folder, reporting to callbacks on the main thread.
package com.downloader;

import com.downloader.request.DownloadRequestBuilder;

public final class PRDownloader {
    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        // No initialize(context) call is needed first, unlike PRDownloader.
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
