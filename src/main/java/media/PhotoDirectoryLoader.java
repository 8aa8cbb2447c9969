/*
 * Queries the MediaStore images on a new thread, groups them by parent folder, and delivers the
 * folder list on the main thread. Query order and grouping decide the result: folders appear by
 * their newest image, and within a folder the photos run newest first.
 */
package media;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the MediaStore's images off the main thread and groups them by folder. GIFs are left out
 * unless the bundle's SHOW_GIF is true.
 */
public class PhotoDirectoryLoader {
    public interface Callback {
        void onResult(List folders);
    }

    public static void load(Context context, Bundle bundle, Callback callback) {
        final boolean showGif = bundle != null && bundle.getBoolean("SHOW_GIF", false);
        // The application context keeps the worker thread from holding an activity.
        final Context app = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List folders = query(app, showGif);
            // The callback always runs on the main thread, even when the list is empty.
            main.post(() -> callback.onResult(folders));
        }).start();
    }

    static List query(Context context, boolean showGif) {
        // One placeholder per MIME type, so the args array must grow in step: three types
        // normally, four when GIFs are included.
        String selection = "mime_type=? or mime_type=? or mime_type=?" + (showGif ? " or mime_type=?" : "");
        String[] args = showGif ? new String[]{"image/jpeg", "image/png", "image/webp", "image/gif"}
                : new String[]{"image/jpeg", "image/png", "image/webp"};
        Map<String, ImageFolder> byFolder = new LinkedHashMap<>();
        // The projection order fixes the indices used below: 0 is _id, 1 is _data (the path) and 2
        // is the folder name.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "_data", "bucket_display_name"}, selection, args, "date_added DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(1);
                // Rows whose file has been deleted or cannot be found are skipped.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                // Keying by parent path rather than display name keeps two folders with the same
                // name apart.
                String key = new File(path).getParent();
                ImageFolder folder = byFolder.get(key);
                if (folder == null) {
                    folder = new ImageFolder(cursor.getString(2));
                    byFolder.put(key, folder);
                }
                folder.getPhotos().add(new Photo(cursor.getLong(0), path));
            }
        }
        // LinkedHashMap keeps first-seen order, and with date_added DESC that orders the folders
        // by their newest image.
        return new ArrayList(byFolder.values());
    }
}
