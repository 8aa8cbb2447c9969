/*
 * Callback carrying the adapter position of the tapped directory row.
 */
package listeners;

public interface DirectoryClickListener {
    void onDirectoryClick(int position);
}
