/*
 * Holds fixed int arrays and index constants as public static fields, with no methods or
 * instances, so other code reads them by name. Every array lists its values in ascending order,
 * and the INDEX constants 0 through 5 are valid positions in the six-entry arrays,
 * ATTRS_PRIMARY_OVERLAP, ATTRS_CONSECUTIVE and ATTRS_MENU_GROUP.
 */
package app.ui.attrs;

public final class ThemeAttrs {
    /**
     * These are compile-time constants, so Java copies their values into calling classes; changing
     * one needs those callers recompiled too.
     */
    public static final int INDEX_ZERO = 0;
    public static final int INDEX_ONE = 1;
    public static final int INDEX_TWO = 2;
    public static final int INDEX_THREE = 3;
    public static final int INDEX_FOUR = 4;
    public static final int INDEX_FIVE = 5;

    /**
     * final fixes only the array reference, and every reader shares this one instance, so the
     * elements must be treated as read-only; reordering them would also change what each position
     * holds.
     */
    public static final int[] ATTRS_PRIMARY = {2130903111, 2130903118, 2130903119, 2130903332, 2130903333, 2130903334, 2130903335, 2130903336, 2130903337, 2130903375, 2130903396, 2130903397, 2130903437, 2130903546, 2130903553, 2130903559, 2130903560, 2130903564, 2130903581, 2130903602, 2130903771, 2130903920, 2130903973, 2130903982, 2130903983, 2130904126, 2130904130, 2130904268, 2130904281};

    /**
     * Its single value is also the first entry of ATTRS_LINEAR_LAYOUT_PARAMS.
     */
    public static final int[] ATTRS_LAYOUT_GRAVITY = {16842931};

    /**
     * Its single value also appears in ATTRS_THEMED_VIEW.
     */
    public static final int[] ATTRS_MIN_WIDTH = {16843071};

    /**
     * A shared zero-length array, so code expecting an array can take this instead of null and
     * loop over nothing.
     */
    public static final int[] ATTRS_EMPTY = new int[0];

    /**
     * Five of its six values also occur in ATTRS_PRIMARY; only 2130903270 is not in that array.
     */
    public static final int[] ATTRS_PRIMARY_OVERLAP = {2130903111, 2130903118, 2130903270, 2130903546, 2130904130, 2130904281};

    public static final int[] ATTRS_CUSTOM_PAIR = {2130903461, 2130903587};

    public static final int[] ATTRS_CONSECUTIVE = {2130903426, 2130903427, 2130903428, 2130903429, 2130903430, 2130903431};

    public static final int[] ATTRS_CUSTOM_SET = {2130903100, 2130903101, 2130903128, 2130903282, 2130903416, 2130903538, 2130904091, 2130904250};

    public static final int[] ATTRS_LINEAR_LAYOUT = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903397, 2130903405, 2130903839, 2130904076};

    public static final int[] ATTRS_LINEAR_LAYOUT_PARAMS = {16842931, 16842996, 16842997, 16843137};

    public static final int[] ATTRS_DROP_DOWN_OFFSET = {16843436, 16843437};

    public static final int[] ATTRS_MENU_GROUP = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

    public static final int[] ATTRS_MENU_ITEM = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903059, 2130903079, 2130903081, 2130903091, 2130903331, 2130903570, 2130903571, 2130903928, 2130904071, 2130904292};

    public static final int[] ATTRS_MENU_VIEW = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903980, 2130904120};

    public static final int[] ATTRS_POPUP_WINDOW = {16843126, 16843465, 2130903936};

    public static final int[] ATTRS_CUSTOM_SINGLE = {2130904109};

    public static final int[] ATTRS_TEXT_INPUT = {16842970, 16843039, 16843296, 16843364, 2130903263, 2130903322, 2130903387, 2130903540, 2130903572, 2130903655, 2130903987, 2130903988, 2130904054, 2130904055, 2130904125, 2130904134, 2130904331};

    public static final int[] ATTRS_SPINNER = {16842930, 16843126, 16843131, 16843362, 2130903973};

    public static final int[] ATTRS_SWITCH = {16843044, 16843045, 16843074, 2130904079, 2130904094, 2130904146, 2130904147, 2130904149, 2130904256, 2130904257, 2130904258, 2130904297, 2130904304, 2130904305};

    /**
     * Shares a run of values with ATTRS_PRIMARY, among them 2130903332 to 2130903337, so both
     * arrays hold those values but at different positions.
     */
    public static final int[] ATTRS_GRAVITY_MIN_HEIGHT = {16842927, 16843072, 2130903191, 2130903271, 2130903272, 2130903332, 2130903333, 2130903334, 2130903335, 2130903336, 2130903337, 2130903771, 2130903772, 2130903831, 2130903840, 2130903917, 2130903918, 2130903973, 2130904126, 2130904128, 2130904129, 2130904268, 2130904272, 2130904273, 2130904274, 2130904275, 2130904276, 2130904277, 2130904279, 2130904280};

    public static final int[] ATTRS_THEMED_VIEW = {16842752, 16842851, 16842879, 16842964, 16842965, 16842966, 16842967, 16842968, 16842969, 16842970, 16842972, 16842976, 16843033, 16843071, 16843072, 16843285, 16843432, 16843433, 16843434, 16843685, 16843696, 16843697, 16843698, 16843699, 16843700, 16843840, 16843883, 16843884, 2130903940, 2130903943, 2130904248};

    public static final int[] ATTRS_VIEW_STUB = {16842960, 16842994, 16842995};
}
