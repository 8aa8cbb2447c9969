/*
 * Checks the transition masks, the shapes each Pattern.Kind paints as progress goes from 0 to 1,
 * and that ThemeRenderService builds its frames from them. mask paints one kind into a transparent
 * bitmap and turns each pixel into a shown flag, and count totals the flags. The first test checks
 * each mask on its own. The second renders alternating red and blue photos and, for each pair,
 * finds the kind whose mask best matches where the next colour shows in a mid-transition frame.
 */
package com.evvedor.slideshow.photovideomaker.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.evvedor.slideshow.photovideomaker.AGSHHSSSS;
import com.evvedor.slideshow.photovideomaker.Device;
import com.evvedor.slideshow.photovideomaker.service.ThemeRenderService;

import java.io.File;
import java.util.List;

import media.Photo;
import transitions.Pattern;
import transitions.TransitionStyle;
import util.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The transition masks and the frames the theme render makes from them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RenderRulesTest {
    /** Where the kind paints at this progress on a w x h frame. */
    static boolean[] mask(Pattern.Kind kind, int w, int h, float progress) {
        // The bitmap starts fully transparent, so only what draw paints reaches alpha above 127.
        // Flag i is pixel (i % w, i / w), row by row.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        kind.draw(new Canvas(bitmap), new Paint(), w, h, progress);
        boolean[] shown = new boolean[w * h];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = Color.alpha(bitmap.getPixel(i % w, i / w)) > 127;
        }
        return shown;
    }

    static int count(boolean[] shown) {
        int n = 0;
        for (boolean s : shown) {
            n += s ? 1 : 0;
        }
        return n;
    }

    @Test
    public void everyKindRevealsNothingAtZeroAllAtOneAndItsOwnGrowingRegionBetween() {
        for (TransitionStyle style : TransitionStyle.values()) {
            // Every TransitionStyle name must also name a Pattern.Kind, or valueOf throws and the
            // test fails.
            Pattern.Kind.valueOf(style.name());
        }
        Pattern.Kind[] kinds = Pattern.Kind.values();
        assertEquals(19, kinds.length);
        boolean[][] half = new boolean[kinds.length][];
        for (int k = 0; k < kinds.length; k++) {
            assertEquals(kinds[k] + " at 0", 0, count(mask(kinds[k], 60, 40, 0)));
            // A 60 x 40 frame has 2400 pixels, all of which must be shown at progress 1.
            assertEquals(kinds[k] + " at 1", 2400, count(mask(kinds[k], 60, 40, 1)));
            boolean[] early = mask(kinds[k], 60, 40, 0.25f);
            boolean[] late = mask(kinds[k], 60, 40, 0.75f);
            for (int i = 0; i < early.length; i++) {
                // A pixel shown at 0.25 must still be shown at 0.75, so a region only grows.
                assertTrue(kinds[k] + " shrinks at " + i, !early[i] || late[i]);
            }
            half[k] = mask(kinds[k], 60, 40, 0.5f);
            assertTrue(kinds[k] + " at 0.5", count(half[k]) > 0 && count(half[k]) < 2400);
            for (int j = 0; j < k; j++) {
                int differ = 0;
                for (int i = 0; i < 2400; i++) {
                    differ += half[k][i] != half[j][i] ? 1 : 0;
                }
                // Each kind's half-way mask must differ from every earlier kind's in more than 48
                // pixels, which is 2% of 2400. No two kinds are near copies.
                assertTrue(kinds[k] + " like " + kinds[j], differ > 48);
            }
        }
    }

    @Test
    public void renderGivesThirtyFramesPerPairInOrderThroughTheStylesPatternsCycled() throws Exception {
        Application app = Device.prepare();
        AGSHHSSSS session = AGSHHSSSS.getInstance();
        int[] colors = {Color.RED, Color.BLUE};
        for (int i = 0; i < 10; i++) {
            session.addItem(new Photo(i, SlideshowEditTest.photo(app, "r" + i, colors[i % 2])));
        }
        // The frame size is static, so it is set small for speed and restored to 720 x 480 in
        // finally for later tests.
        AGSHHSSSS.videoWidth = 120;
        AGSHHSSSS.videoHeight = 80;
        try {
            app.startService(new Intent(app, ThemeRenderService.class).putExtra("selected_theme", "HORIZONTAL_RECT"));
            SlideshowEditTest.render(app);
        } finally {
            AGSHHSSSS.videoWidth = 720;
            AGSHHSSSS.videoHeight = 480;
        }
        // Ten photos make nine pairs of 30 frames each, 270 in all, named img00000.jpg to
        // img00269.jpg in order.
        assertEquals(270, session.photoList.size());
        for (int i = 0; i < 270; i++) {
            assertEquals(new File(StorageUtils.frameDir, String.format("img%05d.jpg", i)).getPath(), session.photoList.get(i));
        }
        List<Pattern.Kind> patterns = TransitionStyle.HORIZONTAL_RECT.getPatterns();
        for (int pair = 0; pair < 9; pair++) {
            // Frame 15 of a pair's 30 is at progress 15/29, taking frames 0..29 as 0..1; mask is
            // drawn at that progress to match.
            Bitmap frame = BitmapFactory.decodeFile((String) session.photoList.get(pair * 30 + 15));
            boolean nextIsRed = colors[(pair + 1) % 2] == Color.RED;
            Pattern.Kind best = null;
            int bestAgree = -1;
            for (Pattern.Kind kind : Pattern.Kind.values()) {
                boolean[] shown = mask(kind, 120, 80, 15 / 29f);
                int agree = 0;
                for (int i = 0; i < shown.length; i++) {
                    // A pixel counts as showing the next photo when its red channel matches that
                    // photo's colour. For pair 0, photo 1 is blue, so pixels with low red count as
                    // revealed.
                    agree += shown[i] == (Color.red(frame.getPixel(i % 120, i / 120)) > 127 == nextIsRed) ? 1 : 0;
                }
                if (agree > bestAgree) {
                    best = kind;
                    bestAgree = agree;
                }
            }
            // The best-matching kind must be the style's pattern at pair % size, so the patterns
            // repeat once a style runs out.
            assertEquals("pair " + pair, patterns.get(pair % patterns.size()), best);
        }
    }
}
