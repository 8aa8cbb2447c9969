/*
 * Resolves fixed folders under external storage and clears them recursively; reset leaves the
 * frames folder existing and empty.
 */
package util;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders under the shared storage root: the music temp folder both music screens write
 * temp.mp3 into, and the frames folder the theme render fills.
 */
public class StorageUtils {
    /**
     * Built when the class loads, so getRootPath is read once for both fields.
     */
    public static final File tempDir = new File(getRootPath() + "/.MvidSlideShow/.temp_audio");
    public static final File frameDir = new File(getRootPath() + "/.MvidSlideShow/.frames");

    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFile(File file) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /** Empties the frames folder before a new render. */
    public static void reset() {
        deleteFile(frameDir);
        // Recreates the folder after the recursive delete removed it.
        frameDir.mkdirs();
    }
}
