/*
 * Draws transition masks: each Kind fills, with the caller's Paint, the part of a w x h frame that
 * belongs to the incoming photo at progress t. Callers go through Kind.draw, which clamps progress
 * and handles both ends, so a region only ever sees 0 < t < 1. The static helpers build the shared
 * shapes: corner-reaching radii, closed polygons, inverse masks, wedges and a fixed tile order.
 */
package transitions;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.Random;

/**
 * The reveal masks of the transitions. Each Kind paints, for a progress from 0 to 1, the region of
 * a w x h frame where the next photo shows: nothing at 0, the whole frame at 1.
 */
public class Pattern {
    public enum Kind {
        /** A circle growing from the centre. */
        CIRCLE_IN {
            void region(Canvas c, Paint p, float w, float h, float t) {
                // Half the diagonal is the centre-to-corner distance, so at t = 1 the circle just
                // covers the frame; on 800 x 600 at t = 0.5 the radius is 250.
                c.drawCircle(w / 2, h / 2, t * diag(w, h) / 2, p);
            }
        },
        /** The old photo shrinks into a circle at the centre. */
        CIRCLE_OUT {
            void region(Canvas c, Paint p, float w, float h, float t) {
                // The hole starts at half the diagonal, covering the frame, and closes to the
                // centre.
                outside(c, p, w, h, circle(w / 2, h / 2, (1 - t) * diag(w, h) / 2));
            }
        },
        /** A circle growing from the bottom-left corner. */
        CIRCLE_LEFT_BOTTOM {
            void region(Canvas c, Paint p, float w, float h, float t) {
                // A full diagonal, because the far corner is one diagonal away from the starting
                // corner.
                c.drawCircle(0, h, t * diag(w, h), p);
            }
        },
        /** A circle growing from the bottom-right corner. */
        CIRCLE_RIGHT_BOTTOM {
            void region(Canvas c, Paint p, float w, float h, float t) {
                c.drawCircle(w, h, t * diag(w, h), p);
            }
        },
        /** A square growing from the centre. */
        SQUARE_IN {
            void region(Canvas c, Paint p, float w, float h, float t) {
                // For 800 x 600 at t = 0.5 this spans (200, 150) to (600, 450), half of each side,
                // centred.
                c.drawRect(w / 2 * (1 - t), h / 2 * (1 - t), w / 2 * (1 + t), h / 2 * (1 + t), p);
            }
        },
        /** The old photo shrinks into a square at the centre. */
        SQUARE_OUT {
            void region(Canvas c, Paint p, float w, float h, float t) {
                Path square = new Path();
                square.addRect(w / 2 * t, h / 2 * t, w - w / 2 * t, h - h / 2 * t, Path.Direction.CW);
                outside(c, p, w, h, square);
            }
        },
        /** A horizontal bar through the middle that widens up and down. */
        HORIZONTAL_RECT {
            void region(Canvas c, Paint p, float w, float h, float t) {
                c.drawRect(0, h / 2 * (1 - t), w, h / 2 * (1 + t), p);
            }
        },
        /** A vertical bar through the middle that widens left and right. */
        VERTICAL_RECT {
            void region(Canvas c, Paint p, float w, float h, float t) {
                c.drawRect(w / 2 * (1 - t), 0, w / 2 * (1 + t), h, p);
            }
        },
        /** Eight blades turning around the centre, each sweeping its eighth. */
        PIN_WHEEL {
            void region(Canvas c, Paint p, float w, float h, float t) {
                blades(c, p, w, h, 8, t);
            }
        },
        /** Four blades turning around the centre, each sweeping its quarter. */
        WIND_MILL {
            void region(Canvas c, Paint p, float w, float h, float t) {
                blades(c, p, w, h, 4, t);
            }
        },
        /** Four triangles growing from the edges towards the centre. */
        FOUR_TRIANGLE {
            void region(Canvas c, Paint p, float w, float h, float t) {
                // Each triangle has a frame edge as its base and an apex moving inwards; at t = 1
                // the four apexes meet at the centre and tile the frame.
                float cx = w / 2 * t;
                float cy = h / 2 * t;
                c.drawPath(polygon(0, 0, w, 0, w / 2, cy), p);
                c.drawPath(polygon(0, h, w, h, w / 2, h - cy), p);
                c.drawPath(polygon(0, 0, 0, h, cx, h / 2), p);
                c.drawPath(polygon(w, 0, w, h, w - cx, h / 2), p);
            }
        },
        /** Two doors swinging open from the middle: the gap opens at the top before the bottom. */
        OPEN_DOOR {
            void region(Canvas c, Paint p, float w, float h, float t) {
                // The top half-width grows with t and the bottom with t squared: at t = 0.5 the
                // top spans 0.25w to 0.75w and the bottom 0.375w to 0.625w.
                c.drawPath(polygon(w / 2 * (1 - t), 0, w / 2 * (1 + t), 0, w / 2 * (1 + t * t), h, w / 2 * (1 - t * t), h), p);
            }
        },
        /** A diamond growing from the centre. */
        DIAMOND_IN {
            void region(Canvas c, Paint p, float w, float h, float t) {
                // The vertices lie w*t and h*t from the centre, so a corner is covered only when
                // 0.5/t + 0.5/t <= 1, that is at t = 1.
                c.drawPath(polygon(w / 2, h / 2 - h * t, w / 2 + w * t, h / 2, w / 2, h / 2 + h * t, w / 2 - w * t, h / 2), p);
            }
        },
        /** The old photo shrinks into a diamond at the centre. */
        DIAMOND_OUT {
            void region(Canvas c, Paint p, float w, float h, float t) {
                // The size runs backwards; at s = 1 the diamond just touches the corners, so
                // nothing is painted yet.
                float s = 1 - t;
                outside(c, p, w, h, polygon(w / 2, h / 2 - h * s, w / 2 + w * s, h / 2, w / 2, h / 2 + h * s, w / 2 - w * s, h / 2));
            }
        },
        /** An ellipse growing from the centre. */
        ECLIPSE_IN {
            void region(Canvas c, Paint p, float w, float h, float t) {
                // With half-axes of 0.75 of the frame times t, the corners fall inside from about
                // t = 0.94.
                float rx = t * w * 0.75f;
                float ry = t * h * 0.75f;
                c.drawOval(new RectF(w / 2 - rx, h / 2 - ry, w / 2 + rx, h / 2 + ry), p);
            }
        },
        /** Tiles of a 6 x 4 grid appearing in a fixed random order. */
        RECT_RANDOM {
            void region(Canvas c, Paint p, float w, float h, float t) {
                // Seeded identically on every call, so each frame sees the same order and tiles
                // are only added, never swapped; at t = 0.5, 12 of the 24 show.
                int[] order = shuffled(24);
                int shown = Math.round(t * 24);
                for (int i = 0; i < shown; i++) {
                    int cell = order[i];
                    // cell % 6 is the column and integer cell / 6 the row, 0 to 3; cell 13 is
                    // column 1, row 2.
                    float x = cell % 6 * w / 6;
                    float y = cell / 6 * h / 4;
                    c.drawRect(x, y, x + w / 6, y + h / 4, p);
                }
            }
        },
        /** Columns sliding down from the top, each a little later than the one to its left. */
        HORIZONTAL_COLUMN_DOWNMASK {
            void region(Canvas c, Paint p, float w, float h, float t) {
                for (int i = 0; i < 8; i++) {
                    // Column i starts at t = i/24 and is full at t = (1 + i/16)/1.5: column 0 at
                    // 2/3, column 7 at about 0.96.
                    float share = Math.max(0, Math.min(1, t * 1.5f - i / 16f));
                    c.drawRect(i * w / 8, 0, (i + 1) * w / 8, t >= 1 ? h : h * share, p);
                }
            }
        },
        /** A slanted edge sweeping in from the left. */
        SKEW_LEFT_MEARGE {
            void region(Canvas c, Paint p, float w, float h, float t) {
                // The top edge runs h/2 ahead of the bottom, so x must reach w + h/2 for the
                // bottom corner to reach w at t = 1.
                float x = t * (w + h / 2);
                c.drawPath(polygon(0, 0, x, 0, x - h / 2, h, 0, h), p);
            }
        },
        /** A slanted edge sweeping in from the right. */
        SKEW_RIGHT_MEARGE {
            void region(Canvas c, Paint p, float w, float h, float t) {
                float x = w - t * (w + h / 2);
                c.drawPath(polygon(w, 0, x, 0, x + h / 2, h, w, h), p);
            }
        };

        abstract void region(Canvas c, Paint p, float w, float h, float t);

        /** Paints the next photo's region for this progress with the paint's colour or shader. */
        public void draw(Canvas canvas, Paint paint, int width, int height, float progress) {
            float t = Math.max(0, Math.min(1, progress));
            // The ends are handled here rather than in each shape: 1 always fills the whole frame
            // and 0 paints nothing.
            if (t >= 1) {
                canvas.drawRect(0, 0, width, height, paint);
            } else if (t > 0) {
                region(canvas, paint, width, height, t);
            }
        }
    }

    static float diag(float w, float h) {
        return (float) Math.hypot(w, h);
    }

    static Path circle(float x, float y, float r) {
        Path path = new Path();
        path.addCircle(x, y, r, Path.Direction.CW);
        return path;
    }

    static Path polygon(float... xy) {
        Path path = new Path();
        // Takes x, y pairs; the count must be even and at least 2, or the indexing runs past the
        // array.
        path.moveTo(xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) {
            path.lineTo(xy[i], xy[i + 1]);
        }
        path.close();
        return path;
    }

    /** Paints the frame less the given shape. */
    static void outside(Canvas c, Paint p, float w, float h, Path shape) {
        Path rest = new Path();
        rest.addRect(0, 0, w, h, Path.Direction.CW);
        // Leaves the frame minus the shape, which is how the OUT kinds paint everything around a
        // shrinking hole.
        rest.op(shape, Path.Op.DIFFERENCE);
        c.drawPath(rest, p);
    }

    /** n wedges around the centre, each opened by t of its own 360/n degrees. */
    static void blades(Canvas c, Paint p, float w, float h, int n, float t) {
        float r = diag(w, h);
        RectF oval = new RectF(w / 2 - r, h / 2 - r, w / 2 + r, h / 2 + r);
        for (int i = 0; i < n; i++) {
            // The radius is a full diagonal, so wedges pass every corner; wedge i starts at
            // i*360/n degrees, and for n = 8 at t = 0.5 each covers 22.5 of its 45.
            c.drawArc(oval, i * 360f / n, t * 360f / n, true, p);
        }
    }

    static int[] shuffled(int n) {
        int[] order = new int[n];
        for (int i = 0; i < n; i++) {
            order[i] = i;
        }
        Random random = new Random(7);
        // Fisher-Yates: each slot from the end swaps with a random slot at or before it.
        for (int i = n - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int k = order[i];
            order[i] = order[j];
            order[j] = k;
        }
        return order;
    }
}
