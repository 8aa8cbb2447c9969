/*
 * Lists the selectable transition styles, each pairing a display label with an icon value, a title
 * value and the list of Pattern.Kind entries it plays. Every constant supplies its own bodies for
 * the three abstract getters, so adding a constant means writing all three. The first four
 * constants return eight-entry mixes of kinds, some repeated; every later constant returns a
 * one-entry list naming its own kind. Every getPatterns call builds a new ArrayList, so a caller
 * may reorder or edit its result without changing what the next call returns.
 */
package transitions;

import java.util.ArrayList;

public enum TransitionStyle {
    /**
     * Its label string is stored in label by the constructor and is not returned by any method
     * here.
     */
    HORIZONTAL_RECT("Horizontal Rect"){
        @Override
        public int getIconRes() {
            // Icon values are distinct integer literals across all nineteen constants.
            return 2131231000;
        }

        @Override
        public int getTitleRes() {
            // Every constant returns this same title value, so titles do not tell styles apart.
            return 2131820544;
        }

        @Override
        public ArrayList<Pattern.Kind> getPatterns() {
            // A new list per call; nothing is cached, so edits by one caller never leak to
            // another.
            ArrayList<Pattern.Kind> patterns = new ArrayList<>();
            // VERTICAL_RECT sits at indexes 0 and 5, so anything counting or sampling entries sees
            // it twice in eight, while HORIZONTAL_RECT itself is absent from this list.
            patterns.add(Pattern.Kind.VERTICAL_RECT);
            patterns.add(Pattern.Kind.PIN_WHEEL);
            patterns.add(Pattern.Kind.FOUR_TRIANGLE);
            patterns.add(Pattern.Kind.SQUARE_IN);
            patterns.add(Pattern.Kind.CIRCLE_IN);
            patterns.add(Pattern.Kind.VERTICAL_RECT);
            patterns.add(Pattern.Kind.WIND_MILL);
            patterns.add(Pattern.Kind.OPEN_DOOR);
            return patterns;
        }
    },
    /**
     * Its label is lower-cased after the first word, unlike most labels here.
     */
    VERTICAL_RECT("Vertical rect"){
        @Override
        public int getIconRes() {
            return 2131231160;
        }

        @Override
        public int getTitleRes() {
            return 2131820544;
        }

        @Override
        public ArrayList<Pattern.Kind> getPatterns() {
            ArrayList<Pattern.Kind> patterns = new ArrayList<>();
            // HORIZONTAL_RECT appears at indexes 0 and 4; the list never names VERTICAL_RECT.
            patterns.add(Pattern.Kind.HORIZONTAL_RECT);
            patterns.add(Pattern.Kind.CIRCLE_IN);
            patterns.add(Pattern.Kind.WIND_MILL);
            patterns.add(Pattern.Kind.OPEN_DOOR);
            patterns.add(Pattern.Kind.HORIZONTAL_RECT);
            patterns.add(Pattern.Kind.PIN_WHEEL);
            patterns.add(Pattern.Kind.FOUR_TRIANGLE);
            patterns.add(Pattern.Kind.SQUARE_IN);
            return patterns;
        }
    },
    /**
     * Its label is the constant name itself, underscores included.
     */
    WIND_MILL("WIND_MILL"){
        @Override
        public int getIconRes() {
            return 2131230964;
        }

        @Override
        public int getTitleRes() {
            return 2131820544;
        }

        @Override
        public ArrayList<Pattern.Kind> getPatterns() {
            ArrayList<Pattern.Kind> patterns = new ArrayList<>();
            // WIND_MILL is both first and fifth, giving it two of the eight entries; DIAMOND_OUT
            // appears here but in neither rectangle style.
            patterns.add(Pattern.Kind.WIND_MILL);
            patterns.add(Pattern.Kind.DIAMOND_OUT);
            patterns.add(Pattern.Kind.OPEN_DOOR);
            patterns.add(Pattern.Kind.HORIZONTAL_RECT);
            patterns.add(Pattern.Kind.WIND_MILL);
            patterns.add(Pattern.Kind.PIN_WHEEL);
            patterns.add(Pattern.Kind.FOUR_TRIANGLE);
            patterns.add(Pattern.Kind.SQUARE_IN);
            return patterns;
        }
    },
    /**
     * The space before the brace is layout only; the body overrides the same three getters.
     */
    CIRCLE_IN("Circle In") {
        @Override
        public int getIconRes() {
            return 2131230840;
        }

        @Override
        public int getTitleRes() {
            return 2131820544;
        }

        @Override
        public ArrayList<Pattern.Kind> getPatterns() {
            ArrayList<Pattern.Kind> patterns = new ArrayList<>();
            // CIRCLE_IN leads the list once, while HORIZONTAL_RECT fills indexes 1 and 4.
            patterns.add(Pattern.Kind.CIRCLE_IN);
            patterns.add(Pattern.Kind.HORIZONTAL_RECT);
            patterns.add(Pattern.Kind.DIAMOND_OUT);
            patterns.add(Pattern.Kind.PIN_WHEEL);
            patterns.add(Pattern.Kind.HORIZONTAL_RECT);
            patterns.add(Pattern.Kind.WIND_MILL);
            patterns.add(Pattern.Kind.FOUR_TRIANGLE);
            patterns.add(Pattern.Kind.VERTICAL_RECT);
            return patterns;
        }
    },
    /**
     * From here on, every style returns a one-entry list holding the Pattern.Kind of the same
     * name.
     */
    SQUARE_IN("Square In"){
        @Override
        public int getIconRes() {
            return 2131231148;
        }

        @Override
        public int getTitleRes() {
            return 2131820544;
        }

        @Override
        public ArrayList<Pattern.Kind> getPatterns() {
            ArrayList<Pattern.Kind> patterns = new ArrayList<>();
            // The list has size 1, so index 0 is the only valid position.
            patterns.add(Pattern.Kind.SQUARE_IN);
            return patterns;
        }
    },
    /**
     * Differs from SQUARE_IN only in icon value, label and the kind it lists.
     */
    SQUARE_OUT("Square Out"){
        @Override
        public int getIconRes() {
            return 2131231149;
        }

        @Override
        public int getTitleRes() {
            return 2131820544;
        }

        @Override
        public ArrayList<Pattern.Kind> getPatterns() {
            ArrayList<Pattern.Kind> patterns = new ArrayList<>();
            patterns.add(Pattern.Kind.SQUARE_OUT);
            return patterns;
        }
    },

    /**
     * OPEN_DOOR also appears inside the eight-entry lists of the first three styles.
     */
    OPEN_DOOR("Open Door"){
        @Override
        public int getIconRes() {
            return 2131231134;
        }

        @Override
        public int getTitleRes() {
            return 2131820544;
        }

        @Override
        public ArrayList<Pattern.Kind> getPatterns() {
            ArrayList<Pattern.Kind> patterns = new ArrayList<>();
            patterns.add(Pattern.Kind.OPEN_DOOR);
            return patterns;
        }
    },

    /**
     * ECLIPSE_IN is named in no other style's list.
     */
    ECLIPSE_IN("Eclipse In"){
        @Override
        public int getIconRes() {
            return 2131230873;
        }

        @Override
        public int getTitleRes() {
            return 2131820544;
        }

        @Override
        public ArrayList<Pattern.Kind> getPatterns() {
            ArrayList<Pattern.Kind> patterns = new ArrayList<>();
            patterns.add(Pattern.Kind.ECLIPSE_IN);
            return patterns;
        }
    },

    /**
     * DIAMOND_IN and DIAMOND_OUT have adjacent icon values, one apart.
     */
    DIAMOND_IN("Diamond In"){
        @Override
        public int getIconRes() {
            return 2131230864;
        }

        @Override
        public int getTitleRes() {
            return 2131820544;
        }

        @Override
        public ArrayList<Pattern.Kind> getPatterns() {
            ArrayList<Pattern.Kind> patterns = new ArrayList<>();
            patterns.add(Pattern.Kind.DIAMOND_IN);
            return patterns;
        }
    },

    /**
     * DIAMOND_OUT is also mixed into the WIND_MILL and CIRCLE_IN lists.
     */
    DIAMOND_OUT("Diamond out"){
        @Override
        public int getIconRes() {
            return 2131230865;
        }

        @Override
        public int getTitleRes() {
            return 2131820544;
        }

        @Override
        public ArrayList<Pattern.Kind> getPatterns() {
            ArrayList<Pattern.Kind> patterns = new ArrayList<>();
            patterns.add(Pattern.Kind.DIAMOND_OUT);
            return patterns;
        }
    },

    /**
     * FOUR_TRIANGLE appears in all four eight-entry mixes as well as here.
     */
    FOUR_TRIANGLE("Four Triangle"){
        @Override
        public int getIconRes() {
            return 2131230965;
        }

        @Override
        public int getTitleRes() {
            return 2131820544;
        }

        @Override
        public ArrayList<Pattern.Kind> getPatterns() {
            ArrayList<Pattern.Kind> patterns = new ArrayList<>();
            patterns.add(Pattern.Kind.FOUR_TRIANGLE);
            return patterns;
        }
    },

    /**
     * PIN_WHEEL likewise appears in all four eight-entry mixes.
     */
    PIN_WHEEL("Pin Wheel"){
        @Override
        public int getIconRes() {
            return 2131231135;
        }

        @Override
        public int getTitleRes() {
            return 2131820544;
        }

        @Override
        public ArrayList<Pattern.Kind> getPatterns() {
            ArrayList<Pattern.Kind> patterns = new ArrayList<>();
            patterns.add(Pattern.Kind.PIN_WHEEL);
            return patterns;
        }
    },
    /**
     * Lists the RECT_RANDOM kind once; nothing in this enum picks among kinds itself.
     */
    RECT_RANDOM("Rect Random"){
        @Override
        public int getIconRes() {
            return 2131231136;
        }

        @Override
        public int getTitleRes() {
            return 2131820544;
        }

        @Override
        public ArrayList<Pattern.Kind> getPatterns() {
            ArrayList<Pattern.Kind> patterns = new ArrayList<>();
            patterns.add(Pattern.Kind.RECT_RANDOM);
            return patterns;
        }
    },

    /**
     * The three circle variants below have consecutive icon values, following CIRCLE_IN's value.
     */
    CIRCLE_LEFT_BOTTOM("Circle Left Bottom"){
        @Override
        public int getIconRes() {
            return 2131230841;
        }

        @Override
        public int getTitleRes() {
            return 2131820544;
        }

        @Override
        public ArrayList<Pattern.Kind> getPatterns() {
            ArrayList<Pattern.Kind> patterns = new ArrayList<>();
            patterns.add(Pattern.Kind.CIRCLE_LEFT_BOTTOM);
            return patterns;
        }
    },

    CIRCLE_OUT("Circle Out"){
        @Override
        public int getIconRes() {
            return 2131230842;
        }

        @Override
        public int getTitleRes() {
            return 2131820544;
        }

        @Override
        public ArrayList<Pattern.Kind> getPatterns() {
            ArrayList<Pattern.Kind> patterns = new ArrayList<>();
            patterns.add(Pattern.Kind.CIRCLE_OUT);
            return patterns;
        }
    },

    /**
     * Pairs with CIRCLE_LEFT_BOTTOM; only the icon value, label and listed kind differ.
     */
    CIRCLE_RIGHT_BOTTOM("Circle Right Bottom"){
        @Override
        public int getIconRes() {
            return 2131230843;
        }

        @Override
        public int getTitleRes() {
            return 2131820544;
        }

        @Override
        public ArrayList<Pattern.Kind> getPatterns() {
            ArrayList<Pattern.Kind> patterns = new ArrayList<>();
            patterns.add(Pattern.Kind.CIRCLE_RIGHT_BOTTOM);
            return patterns;
        }
    },

    /**
     * Its icon value is one above HORIZONTAL_RECT's.
     */
    HORIZONTAL_COLUMN_DOWNMASK("Horizontal column downmask"){
        @Override
        public int getIconRes() {
            return 2131231001;
        }

        @Override
        public int getTitleRes() {
            return 2131820544;
        }

        @Override
        public ArrayList<Pattern.Kind> getPatterns() {
            ArrayList<Pattern.Kind> patterns = new ArrayList<>();
            patterns.add(Pattern.Kind.HORIZONTAL_COLUMN_DOWNMASK);
            return patterns;
        }
    },

    /**
     * The spelling MEARGE matches the Pattern.Kind constant it lists, so renaming one means
     * renaming both.
     */
    SKEW_LEFT_MEARGE("Skew Left Mearge"){
        @Override
        public int getIconRes() {
            return 2131231144;
        }

        @Override
        public int getTitleRes() {
            return 2131820544;
        }

        @Override
        public ArrayList<Pattern.Kind> getPatterns() {
            ArrayList<Pattern.Kind> patterns = new ArrayList<>();
            patterns.add(Pattern.Kind.SKEW_LEFT_MEARGE);
            return patterns;
        }
    },

    /**
     * The semicolon after this constant ends the constant list and lets the constructor, field and
     * abstract methods follow.
     */
    SKEW_RIGHT_MEARGE("Skew Right Mearge"){
        @Override
        public int getIconRes() {
            return 2131231145;
        }

        @Override
        public int getTitleRes() {
            return 2131820544;
        }

        @Override
        public ArrayList<Pattern.Kind> getPatterns() {
            ArrayList<Pattern.Kind> patterns = new ArrayList<>();
            patterns.add(Pattern.Kind.SKEW_RIGHT_MEARGE);
            return patterns;
        }
    };

    /**
     * Enum constructors are implicitly private, so only the constants above can supply a label.
     */
    TransitionStyle(String label){
       this.label = label;
    }

    /**
     * Not final and package-private, so code in the transitions package can overwrite a constant's
     * label, and the change is seen by every user of that constant.
     */
    String label;
    /**
     * Abstract in the enum, so every constant must override it or the enum fails to compile.
     */
    public abstract int getIconRes();
    public abstract int getTitleRes();
    /**
     * Declared to return ArrayList rather than List, so callers can rely on ArrayList-specific
     * methods.
     */
    public abstract ArrayList<Pattern.Kind> getPatterns();
}
