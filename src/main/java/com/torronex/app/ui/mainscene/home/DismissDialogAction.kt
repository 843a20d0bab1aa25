/*
 * Click handler that dismisses the fragment's edit dialog, which must be non-null.
 */
package com.torronex.app.ui.mainscene.home

import android.view.View

class DismissDialogAction(
    private val fragment: HomeFragment
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        fragment.editDialog!!.dismiss()
    }
}
