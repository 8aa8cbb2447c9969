// Replacement for PRDownloader's OnCancelListener: a marker, since this replacement has no cancel.
package com.downloader;

public interface OnCancelListener {
}
