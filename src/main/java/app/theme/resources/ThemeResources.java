package app.theme.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialResources;

/**
 * Reads resources out of styled attributes.
 */
public final class ThemeResources {
    private ThemeResources() {
    }

    /** The colour state list at index, whether it is given as a list or as a single colour; null if unset. */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }
}
