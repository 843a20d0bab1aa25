/*
 * Looks up a drawable by resource name in the given context's package and returns null when no
 * drawable has that name.
 */
package app.mesh

import android.content.Context
import android.graphics.drawable.Drawable

object DrawableLoader {

    fun loadDrawable(
        context: Context,
        name: String
    ): Drawable? {
        val resources = context.resources
        val id = resources.getIdentifier(name, "drawable", context.packageName)
        if (id == 0) return null
        return resources.getDrawable(
            id,
            null
        )
    }
}
