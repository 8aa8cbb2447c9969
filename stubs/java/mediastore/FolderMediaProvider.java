// Replacement for the device's MediaStore (Robolectric has none): answers image and audio queries from the files under the folder named by the "media.folder" setting.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FolderMediaProvider extends ContentProvider {
    /** Java system property naming the media folder. */
    public static final String FOLDER_PROPERTY = "media.folder";

    private static final String[] COLUMNS = {"_id", "_data", "_display_name", "title", "mime_type", "size",
            "date_added", "date_modified", "bucket_id", "bucket_display_name", "is_music", "duration"};
    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp");
    private static final Pattern TERM = Pattern.compile("\\s*(\\w+)\\s*(=|==|!=|<>)\\s*(\\?|'[^']*'|-?\\d+)\\s*");
    private static final Pattern ORDER = Pattern.compile("\\s*(\\w+)(?:\\s+(ASC|DESC))?\\s*", Pattern.CASE_INSENSITIVE);
    private static final int[] V1_L3_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[][] SAMPLE_RATES = {{11025, 12000, 8000}, {}, {22050, 24000, 16000}, {44100, 48000, 32000}};
    private static final int[] V2_L3_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String path = uri.getPath();
        boolean audio;
        if ("/external/images/media".equals(path)) {
            audio = false;
        } else if ("/external/audio/media".equals(path)) {
            audio = true;
        } else {
            // Other URIs give null, while MediaStore also serves video, downloads and single-item
            // URIs ending in an id.
            return null;
        }
        String[] columns = projection == null ? COLUMNS : projection;
        for (String column : columns) {
            if (!Arrays.asList(COLUMNS).contains(column)) {
                // MediaStore columns missing from COLUMNS, such as artist or album, also throw
                // here, where MediaStore would return them.
                throw new IllegalArgumentException("no such column: " + column);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        // Ids are positions in path order, renumbered on every query, so adding a file shifts
        // them; MediaStore ids stay fixed.
        long id = 0;
        for (File file : mediaFiles(audio)) {
            Map<String, Object> row = describe(file, ++id, audio);
            if (matches(row, selection, selectionArgs)) {
                rows.add(row);
            }
        }
        sort(rows, sortOrder);
        MatrixCursor cursor = new MatrixCursor(columns, rows.size());
        for (Map<String, Object> row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    /** The media files of one kind under the folder, in path order, so each keeps its index. */
    private static List<File> mediaFiles(boolean audio) {
        List<File> found = new ArrayList<>();
        String folder = System.getProperty(FOLDER_PROPERTY);
        if (folder != null) {
            walk(new File(folder), audio, found);
        }
        found.sort(Comparator.comparing(File::getAbsolutePath));
        return found;
    }

    private static void walk(File dir, boolean audio, List<File> found) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String ext = extension(child.getName());
            if (child.isDirectory()) {
                walk(child, audio, found);
            } else if (audio ? ext.equals("mp3") : IMAGE_TYPES.contains(ext)) {
                found.add(child);
            }
        }
    }

    private static Map<String, Object> describe(File file, long id, boolean audio) {
        String name = file.getName();
        String ext = extension(name);
        File parent = file.getAbsoluteFile().getParentFile();
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("_id", id);
        row.put("_data", file.getAbsolutePath());
        row.put("_display_name", name);
        row.put("title", name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name);
        row.put("mime_type", audio ? "audio/mpeg" : ext.equals("jpg") ? "image/jpeg" : "image/" + ext);
        row.put("size", file.length());
        // Both dates come from the file's modification time; MediaStore's date_added is when the
        // item was indexed.
        row.put("date_added", file.lastModified() / 1000);
        row.put("date_modified", file.lastModified() / 1000);
        row.put("bucket_id", (long) parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        row.put("bucket_display_name", parent.getName());
        row.put("is_music", audio ? 1 : 0);
        row.put("duration", audio ? mp3DurationMs(file) : null);
        return row;
    }

    /** Supports "col op value [or col op value ...]" with op =, != or <>, value ? or a literal. */
    private static boolean matches(Map<String, Object> row, String selection, String[] args) {
        if (selection == null || selection.trim().isEmpty()) {
            return true;
        }
        int nextArg = 0;
        boolean any = false;
        // Only equality terms joined by OR work; AND, LIKE, IN or parentheses throw, where
        // MediaStore takes any SQL clause.
        for (String term : selection.split("(?i)\\s+or\\s+")) {
            Matcher m = TERM.matcher(term);
            if (!m.matches() || !row.containsKey(m.group(1))) {
                throw new IllegalArgumentException("unsupported selection: " + selection);
            }
            String expected = m.group(3);
            if (expected.equals("?")) {
                expected = args[nextArg++];
            } else if (expected.startsWith("'")) {
                expected = expected.substring(1, expected.length() - 1);
            }
            boolean equal = String.valueOf(row.get(m.group(1))).equals(expected);
            any |= m.group(2).startsWith("=") == equal;
        }
        return any;
    }

    /** Sorts by one column ("date_added DESC"); any other order is ignored. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void sort(List<Map<String, Object>> rows, String sortOrder) {
        Matcher m = sortOrder == null ? null : ORDER.matcher(sortOrder);
        // Orders naming several columns are ignored here, where MediaStore hands the whole order
        // to SQLite.
        if (m == null || !m.matches() || !Arrays.asList(COLUMNS).contains(m.group(1))) {
            return;
        }
        String column = m.group(1);
        Comparator<Map<String, Object>> order = Comparator.comparing(row -> (Comparable) row.get(column),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        rows.sort("DESC".equalsIgnoreCase(m.group(2)) ? order.reversed() : order);
    }

    /** Duration from the first MPEG Layer III frame after any ID3v2 tag: its Xing/Info frame count, else its bitrate (constant bitrate). */
    public static long mp3DurationMs(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] head = new byte[10];
            long start = 0;
            if (in.read(head) == 10 && head[0] == 'I' && head[1] == 'D' && head[2] == '3') {
                start = 10 + ((head[6] & 0x7f) << 21 | (head[7] & 0x7f) << 14 | (head[8] & 0x7f) << 7 | (head[9] & 0x7f))
                        + ((head[5] & 0x10) != 0 ? 10 : 0);
            }
            byte[] buf = new byte[65536];
            in.seek(start);
            int n = Math.max(0, in.read(buf));
            for (int i = 0; i + 3 < n; i++) {
                int b1 = buf[i + 1] & 0xff;
                int b2 = buf[i + 2] & 0xff;
                int version = (b1 >> 3) & 3; // 3 = MPEG 1, 2 = MPEG 2, 0 = MPEG 2.5
                int bitrateIndex = b2 >> 4;
                if ((buf[i] & 0xff) != 0xff || (b1 & 0xe0) != 0xe0 || version == 1 || ((b1 >> 1) & 3) != 1
                        || bitrateIndex == 0 || bitrateIndex == 15 || ((b2 >> 2) & 3) == 3) {
                    continue;
                }
                // A Xing/Info frame (LAME's first frame) carries the frame count: exact, also for VBR.
                String tag = new String(buf, i + 4, Math.min(40, n - i - 4), StandardCharsets.ISO_8859_1);
                int at = i + 4 + Math.max(tag.indexOf("Xing"), tag.indexOf("Info"));
                if (at >= i + 4 && at + 12 <= n && (buf[at + 7] & 1) != 0) {
                    long frames = ByteBuffer.wrap(buf, at + 8, 4).getInt() & 0xffffffffL;
                    int rate = SAMPLE_RATES[version][(b2 >> 2) & 3];
                    return frames * (version == 3 ? 1152 : 576) * 1000 / rate;
                }
                int kbps = (version == 3 ? V1_L3_KBPS : V2_L3_KBPS)[bitrateIndex];
                return (file.length() - start - i) * 8 / kbps;
            }
        } catch (IOException e) {
            // unreadable: duration unknown
        }
        return 0;
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    @Override
    public String getType(Uri uri) {
        // Always null, where MediaStore answers with the list or item MIME type.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes always throw; MediaStore lets an app insert, update and delete its own entries.
        throw new UnsupportedOperationException("read-only media folder");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only media folder");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only media folder");
    }
}
