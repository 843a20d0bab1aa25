package app.theme.color;

import android.view.View;

import com.google.android.material.color.MaterialColors;

/**
 * Colours resolved from the theme of a view, and colours laid over each other.
 */
public final class ThemeColors {
    private ThemeColors() {
    }

    /** The colour the view's theme gives the attribute; throws if the theme has none. */
    public static int getColor(View view, int colorAttr) {
        return MaterialColors.getColor(view, colorAttr);
    }

    /** overlayColor at overlayAlpha (0..1) drawn over backgroundColor. */
    public static int layer(int backgroundColor, int overlayColor, float overlayAlpha) {
        return MaterialColors.layer(backgroundColor, overlayColor, overlayAlpha);
    }
}
