/*
 * Export callbacks for the two progress phases, waiting for frames and encoding, each as a
 * percentage from 0 to 100, plus the saved file's path.
 */
package listener;

/**
 * Receives the export's progress; AGSHHSSSS.setExportListener holds the one ExportProgressActivity.
 */
public interface OnExportProgressListener {
    void onInitialProgress(float progress);

    void onRenderProgress(float progress);

    void onExportComplete(String path);
}
