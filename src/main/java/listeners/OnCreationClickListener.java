/*
 * Callback carrying the file path of the tapped saved video.
 */
package listeners;

public interface OnCreationClickListener {
    void onCreationClick(String path);
}
