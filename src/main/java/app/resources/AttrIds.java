package app.resources;

/**
 * Theme attribute ids the app's widgets read: the checkbox style of AppCompat and the control
 * and surface colours of the AppCompat / Material themes.
 */
public final class AttrIds {
    public static final int checkboxStyle = androidx.appcompat.R.attr.checkboxStyle;
    public static final int colorControlActivated = androidx.appcompat.R.attr.colorControlActivated;
    public static final int colorControlNormal = androidx.appcompat.R.attr.colorControlNormal;
    public static final int colorSurface = com.google.android.material.R.attr.colorSurface;

    private AttrIds() {
    }
}
