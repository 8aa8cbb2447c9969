/*
 * Tests PhotoPickerActivity against the stub media folders, or against a TemporaryFolder tree that
 * FolderMediaProvider.FOLDER_PROPERTY points to. open() builds the picker into the shared field.
 * row(), tap(), click(), text(), toast() and count() read or poke its views, and each action is
 * followed by Device.run so posted work settles. Selections are kept in
 * AGSHHSSSS.getInstance().getSelectedItems(), and the UI counts are checked against it. The last
 * test calls PhotoDirectoryLoader.load directly to check grouping and order without the activity.
 */
package com.evvedor.slideshow.photovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshow.photovideomaker.editor.HomeActivity;
import com.evvedor.slideshow.photovideomaker.editor.PhotoPickerActivity;
import com.evvedor.slideshow.photovideomaker.editor.SlideshowEditActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import media.ImageFolder;
import media.Photo;
import media.PhotoDirectoryLoader;
import mediastore.FolderMediaProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Picking photos (stubs/media: Camera with 4 JPEGs, Screenshots with 3 PNGs). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // thumbnails are real decodes: only a photo whose thumbnail loaded can be picked
public class PhotoPickerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private PhotoPickerActivity picker;

    private void open(Intent intent) {
        picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
    }

    private View row(int list, int position) {
        // findViewHolderForAdapterPosition gives null for a position not currently laid out, so
        // row() returns null then and callers poll on it.
        RecyclerView.ViewHolder holder = ((RecyclerView) picker.findViewById(list)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Taps a photo once its thumbnail has loaded (or has failed to, for long). */
    private void tap(int list, int position) throws Exception {
        // The condition reads row() afresh on each poll, because the holder at a position can be
        // rebound while loading.
        Device.until(() -> row(list, position) != null
                && ((ImageView) row(list, position).findViewById(R.id.imgPhoto)).getDrawable() != null);
        row(list, position).performClick();
        Device.run(200);
    }

    private void click(int id) throws Exception {
        picker.findViewById(id).performClick();
        Device.run(200);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String text(int id) {
        return text(picker.getWindow().getDecorView(), id);
    }

    private String toast() {
        // Reads the text from the latest toast's own view, using its R.id.text child.
        return text(ShadowToast.getLatestToast().getView(), R.id.text);
    }

    private int count(int list) {
        return ((RecyclerView) picker.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void createOnHomeOpensThePickerWherePhotosArePickedForTheEditor() throws Exception {
        Device.prepare();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_create).performClick();
        open(shadowOf(home).getNextStartedActivity());
        click(R.id.llDire);
        RecyclerView folders = picker.findViewById(R.id.rvDirectory);
        // Waits until both folder rows exist and both cover images have loaded.
        assertTrue(Device.until(() -> folders.getChildCount() == 2 && cover(folders, 0) && cover(folders, 1)));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            rows.add(text(folders.getChildAt(i), R.id.txtDir) + " " + text(folders.getChildAt(i), R.id.txtItemcount));
        }
        assertTrue(rows.toString(), rows.contains("Camera 4") && rows.contains("Screenshots 3"));
        // The picker opens on the first listed folder, so the header name and the photo grid's
        // size match that row.
        assertEquals(rows.get(0), text(R.id.txtDir) + " " + count(R.id.rvPhoto));
        click(R.id.llDire);
        for (int i = 0; i < 3; i++) {
            tap(R.id.rvPhoto, i);
        }
        // The counter reads selected over the limit of 30.
        assertEquals("3/30", text(R.id.txtSelected));
        assertEquals(3, count(R.id.rvSelected));
        click(R.id.txtNext);
        // Next with three photos picked starts the editor, and the three stay in the selection
        // list for it.
        assertEquals(SlideshowEditActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, AGSHHSSSS.getInstance().getSelectedItems().size());
    }

    private static boolean cover(RecyclerView folders, int row) {
        return ((ImageView) folders.getChildAt(row).findViewById(R.id.imgDir)).getDrawable() != null;
    }

    @Test
    public void theFolderBarTogglesTheListAndSwitchesFoldersAndBackClosesItBeforeLeaving() throws Exception {
        Device.prepare();
        open(null);
        tap(R.id.rvPhoto, 0);
        // With the folder list closed, the arrow is drawn pointing down.
        assertTrue(Device.until(() -> arrow() < 0));
        click(R.id.llDire);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.rvDirectory).getVisibility());
        assertTrue(Device.until(() -> arrow() > 0));
        click(R.id.llDire);
        assertEquals(View.GONE, picker.findViewById(R.id.rvDirectory).getVisibility());
        assertTrue(Device.until(() -> arrow() < 0));
        click(R.id.llDire);
        RecyclerView folders = picker.findViewById(R.id.rvDirectory);
        assertTrue(Device.until(() -> folders.getChildCount() == 2));
        View second = folders.getChildAt(1);
        String name = text(second, R.id.txtDir);
        int photos = Integer.parseInt(text(second, R.id.txtItemcount));
        // Choosing the second folder shows its name in the header, closes the list and fills the
        // grid with that folder's photos.
        second.performClick();
        Device.run(200);
        assertEquals(name, text(R.id.txtDir));
        assertEquals(View.GONE, folders.getVisibility());
        assertTrue(Device.until(() -> arrow() < 0));
        assertEquals(photos, count(R.id.rvPhoto));

        click(R.id.llDire);
        // With the folder list open, the first back only closes it and keeps the one selection.
        // The second back leaves and empties the selection.
        picker.onBackPressed();
        assertEquals(View.GONE, folders.getVisibility());
        assertFalse(picker.isFinishing());
        assertEquals(1, AGSHHSSSS.getInstance().getSelectedItems().size());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertEquals(0, AGSHHSSSS.getInstance().getSelectedItems().size());
    }

    /** The arrow as drawn: 1 up (more of its pixels in its lower half), -1 down, 0 none yet. */
    private int arrow() {
        View arrow = picker.findViewById(R.id.icArrow);
        Bitmap b = Bitmap.createBitmap(arrow.getWidth(), arrow.getHeight(), Bitmap.Config.ARGB_8888);
        arrow.draw(new Canvas(b));
        int balance = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                // An opaque pixel adds the sign of 2y+1−h, which is negative in the upper half and
                // positive in the lower. For h=4, rows 0 to 3 give −3, −1, 1, 3, so signs −1, −1,
                // 1, 1. A fully transparent drawing sums to 0.
                balance += (b.getPixel(x, y) >>> 24) > 0 ? Integer.signum(2 * y + 1 - b.getHeight()) : 0;
            }
        }
        return Integer.signum(balance);
    }

    @Test
    public void nextNeedsThreePhotos() throws Exception {
        Device.prepare();
        open(null);
        click(R.id.txtNext);
        // Next with no photos picked gives one message, and with two picked gives another. Neither
        // starts the editor.
        assertEquals("Please Select Images", toast());
        tap(R.id.rvPhoto, 0);
        tap(R.id.rvPhoto, 1);
        click(R.id.txtNext);
        assertEquals("Select More Images", toast());
        assertNull(shadowOf(picker).getNextStartedActivity());
    }

    @Test
    public void aTapIsRefusedForAPhotoThatDoesNotLoadAndAtThirty() throws Exception {
        Device.prepare();
        File folder = tmp.newFolder("Mixed");
        File photo = new File(folder, "red.jpg");
        Files.copy(new File(Device.STUBS, "media/Camera/red.jpg").toPath(), photo.toPath());
        // red.jpg is given the later time, so newest-first order puts it at position 0 and the
        // empty broken.jpg at position 1.
        photo.setLastModified(2_000_000L);
        new File(folder, "broken.jpg").createNewFile();
        new File(folder, "broken.jpg").setLastModified(1_000_000L);
        System.setProperty(FolderMediaProvider.FOLDER_PROPERTY, tmp.getRoot().getPath());
        open(null);
        // The empty file cannot be decoded, so tapping it shows a toast and selects nothing.
        tap(R.id.rvPhoto, 1);
        assertEquals("Image corrupted.", ShadowToast.getTextOfLatestToast());
        assertEquals("0/30", text(R.id.txtSelected));
        // The same photo can be picked repeatedly. Taps 1 to 30 are accepted and tap 31 is
        // refused, and the row's badge shows that photo's count, 30.
        for (int i = 0; i < 31; i++) {
            tap(R.id.rvPhoto, 0);
        }
        assertEquals("You can select maximum 30 photo", toast());
        assertEquals("30/30", text(R.id.txtSelected));
        assertEquals("30", text(row(R.id.rvPhoto, 0), R.id.txtView1));
    }

    @Test
    public void aTapInTheStripRemovesThatPhotoAndKeepsTheCountsRight() throws Exception {
        Device.prepare();
        open(null);
        // After these taps the selection is [photo 0, photo 0, photo 1], so first is photo 0 and
        // second is photo 1.
        tap(R.id.rvPhoto, 0);
        tap(R.id.rvPhoto, 0);
        tap(R.id.rvPhoto, 1);
        List selected = AGSHHSSSS.getInstance().getSelectedItems();
        Photo first = (Photo) selected.get(0);
        Photo second = (Photo) selected.get(2);
        // Tapping the strip's first entry removes one copy of photo 0, taking its selectionCount
        // from 2 to 1. A second tap takes it to 0, which hides the grid badge and leaves only
        // photo 1.
        tap(R.id.rvSelected, 0);
        assertEquals("2/30", text(R.id.txtSelected));
        assertEquals(1, first.selectionCount);
        tap(R.id.rvSelected, 0);
        assertEquals("1/30", text(R.id.txtSelected));
        assertEquals(0, first.selectionCount);
        assertEquals(View.GONE, row(R.id.rvPhoto, 0).findViewById(R.id.txtView1).getVisibility());
        assertEquals(List.of(second), selected);
        assertEquals(1, count(R.id.rvSelected));
    }

    @Test
    public void theLoaderGroupsPhotosByFolderNewestFirstAndLeavesOutGifsUnlessAsked() throws Exception {
        Device.prepare();
        // Times are given in seconds, and media() multiplies them by 1000 for setLastModified.
        media("A/a1.jpg", 1000);
        media("A/a2.png", 2000);
        media("A/anim.gif", 3000);
        media("B/b.gif", 4000);
        media("E/e.jpg", 1500);
        System.setProperty(FolderMediaProvider.FOLDER_PROPERTY, tmp.getRoot().getPath());
        // Without GIFs, folder B has nothing left and is dropped, and A lists a2 (2000) before a1
        // (1000). A comes before E because A's newest photo is 2000 against E's 1500. With GIFs,
        // b.gif (4000) puts B first, and anim.gif (3000) heads A.
        assertEquals("A: a2.png a1.jpg | E: e.jpg", load(false));
        assertEquals("B: b.gif | A: anim.gif a2.png a1.jpg | E: e.jpg", load(true));
    }

    private void media(String path, long seconds) throws Exception {
        File file = new File(tmp.getRoot(), path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        file.setLastModified(seconds * 1000);
    }

    private String load(boolean gifs) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putBoolean("SHOW_GIF", gifs);
        List<String> got = new ArrayList<>();
        // The loader reports through a callback. The callback checks that each folder's cover is
        // its first, newest photo and records one "name: files" line per folder.
        PhotoDirectoryLoader.load(AGSHHSSSS.getInstance(), bundle, folders -> {
            for (Object f : folders) {
                ImageFolder folder = (ImageFolder) f;
                assertEquals(((Photo) folder.getPhotos().get(0)).getPath(), folder.getCoverImage());
                StringBuilder s = new StringBuilder(folder.getName() + ":");
                for (Object p : folder.getPhotos()) {
                    s.append(" ").append(new File(((Photo) p).getPath()).getName());
                }
                got.add(s.toString());
            }
        });
        // Polls until the callback has delivered, since the lines are only filled in there.
        Device.until(() -> !got.isEmpty());
        return String.join(" | ", got);
    }
}
