package app.resources;

/**
 * Default styles of the app's widgets.
 */
public final class StyleIds {
    /** The Material checkbox style, used when neither the layout nor the theme gives one. */
    public static final int defaultCheckBoxStyle =
            com.google.android.material.R.style.Widget_MaterialComponents_CompoundButton_CheckBox;

    private StyleIds() {
    }
}
