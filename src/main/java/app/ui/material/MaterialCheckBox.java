/*
 * Check box that can tint its button with colours taken from the current theme. The constructor
 * wraps the context in a theme overlay, applies any button tint given in XML and records the
 * material-colours flag. The theme tint itself is applied only when
 * setUseMaterialThemeColors(true) runs, either from a caller or from onAttachedToWindow. The tint
 * list is built on first use and then cached.
 */
package app.ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.internal.ThemeEnforcement;

import app.theme.color.ThemeColors;
import app.theme.overlay.ThemeOverlay;
import app.theme.resources.ThemeResources;

import app.resources.AttrIds;
import app.resources.StyleIds;
import app.resources.StyleableIds;

public class MaterialCheckBox extends AppCompatCheckBox {
    private static final int DEF_STYLE_RES = StyleIds.defaultCheckBoxStyle;
    /**
     * Four state combinations, matched in this order against the four colours built in
     * getMaterialThemeColorsTintList.
     */
    private static final int[][] CHECKED_STATES = {new int[]{16842910, 16842912}, new int[]{16842910, -16842912}, new int[]{-16842910, 16842912}, new int[]{-16842910, -16842912}};
    /**
     * Built lazily and then reused, so theme changes after the first build do not reach this view.
     */
    private ColorStateList tintList;
    private boolean useMaterialTheme;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, AttrIds.checkboxStyle);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.tintList == null) {
            int[] colorPrimary = new int[CHECKED_STATES.length];
            int colorControlActivated = ThemeColors.getColor(this, AttrIds.colorControlActivated);
            int colorSurface = ThemeColors.getColor(this, AttrIds.colorSurface);
            int colorControlNormal = ThemeColors.getColor(this, AttrIds.colorControlNormal);
            // Each colour comes from ThemeColors.layer on colorSurface with a second colour and a
            // factor. The first uses colorControlActivated at 1.0; the others use
            // colorControlNormal at 0.54, 0.38 and 0.38.
            colorPrimary[0] = ThemeColors.layer(colorSurface, colorControlActivated, 1.0f);
            colorPrimary[1] = ThemeColors.layer(colorSurface, colorControlNormal, 0.54f);
            colorPrimary[2] = ThemeColors.layer(colorSurface, colorControlNormal, 0.38f);
            colorPrimary[3] = ThemeColors.layer(colorSurface, colorControlNormal, 0.38f);
            this.tintList = new ColorStateList(CHECKED_STATES, colorPrimary);
        }
        return this.tintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Material colours are reapplied on attach only if the flag is set and getButtonTintList returns null
        // for this view.
        if (this.useMaterialTheme && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialTheme = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears the tint by passing null to setButtonTintList.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    public MaterialCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        // The overlay-wrapped context goes to super, and the attribute reads below use getContext
        // so they see that overlay.
        super(ThemeOverlay.wrap(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);
        Context themedContext = getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(themedContext, attrs, StyleableIds.checkBox, defStyleAttr, DEF_STYLE_RES);
        int i = StyleableIds.checkBoxButtonTint;
        // A tint from XML is set here, so onAttachedToWindow later finds a tint and leaves it in
        // place even when the flag is true.
        if (attributes.hasValue(i)) {
            CompoundButtonCompat.setButtonTintList(this, ThemeResources.getColorStateList(themedContext, attributes, i));
        }
        // The flag is only recorded here; the theme tint is applied on attach or by an explicit
        // setter call.
        this.useMaterialTheme = attributes.getBoolean(StyleableIds.checkBoxUseMaterialThemeColors, false);
        // The TypedArray is recycled after the last read, so no attribute access may follow.
        attributes.recycle();
    }
}
