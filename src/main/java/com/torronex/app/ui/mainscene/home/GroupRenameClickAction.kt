/*
 * Saves a renamed copy of the group off the UI thread, then reports the result. The object
 * returned by clone() gets the edit text's current text as its name, and saveGroup returns whether
 * it succeeded. Back on the UI thread, a toast shows success or a retry message, and in both cases
 * the edit dialog is dismissed and the adapter refreshed.
 */
package com.torronex.app.ui.mainscene.home

import android.view.View
import app.dao.DataManager
import app.mesh.AppUtils
import com.torronex.bean.Group
import com.torronex.myhue.R
import com.libizo.CustomEditText

class GroupRenameClickAction(
    private val group: Group,
    private val editText: CustomEditText,
    private val fragment: HomeFragment
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        AppUtils.runSafely {
            DataManager.getInstance().executor.execute {
                val cloned = group.clone()
                cloned.name = editText.text.toString()

                val success = DataManager.getInstance().saveGroup(cloned)

                // If the fragment has lost its activity, no toast is shown and the dialog is left
                // as is.
                val activity = fragment.activity ?: return@execute
                activity.runOnUiThread {
                    if (success) {
                        AppUtils.showLongToast(activity.getString(R.string.update_successfull))
                    } else {
                        AppUtils.showLongToast(activity.getString(R.string.common_retry_message))
                    }

                    fragment.editDialog?.dismiss()
                    fragment.groupAdapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
