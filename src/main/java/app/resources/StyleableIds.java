package app.resources;

/**
 * Styleable attribute sets of the app's widgets and the indexes into them.
 */
public final class StyleableIds {
    public static final int[] checkBox = com.google.android.material.R.styleable.MaterialCheckBox;
    public static final int checkBoxButtonTint = com.google.android.material.R.styleable.MaterialCheckBox_buttonTint;
    public static final int checkBoxUseMaterialThemeColors =
            com.google.android.material.R.styleable.MaterialCheckBox_useMaterialThemeColors;

    private StyleableIds() {
    }
}
