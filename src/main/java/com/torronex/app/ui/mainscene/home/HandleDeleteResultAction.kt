/*
 * Maps a result object, typed as Any, to feedback on the home fragment. The four plain DeviceState
 * values give a toast, and Failed also dismisses the edit dialog. Percent, Code and Counter redraw
 * a single adapter row, using their number as the row position. Every branch except Loading and
 * Empty runs inside AppUtils.runSafely.
 */
package com.torronex.app.ui.mainscene.home

import app.device.scene.DeviceState
import app.mesh.AppUtils
import com.torronex.myhue.R

class HandleDeleteResultAction(
    private val result: Any,
    private val fragment: HomeFragment
) : () -> Unit {

    private fun handleDeleteResult() {
        // Because result is Any, this when is not exhaustive: an object matching none of the
        // branches does nothing.
        when (result) {
            DeviceState.Loading -> {
                AppUtils.showLongToast(fragment.getString(R.string.delete_location_success))
            }
            DeviceState.Empty -> {
                AppUtils.showLongToast(fragment.getString(R.string.common_retry_message))
            }
            DeviceState.Failed -> {
                AppUtils.runSafely {
                    // editDialog may be null, in which case only the toast is shown.
                    fragment.editDialog?.dismiss()
                    AppUtils.showLongToast(fragment.getString(R.string.update_successfull))
                }
            }
            DeviceState.Cancelled -> {
                AppUtils.runSafely {
                    AppUtils.showLongToast(fragment.getString(R.string.common_retry_message))
                }
            }
            is DeviceState.Percent -> {
                AppUtils.runSafely {
                    // The value is used as an adapter position; for example, Percent with value 3
                    // redraws the fourth row.
                    fragment.groupAdapter?.notifyItemChanged(result.value)
                }
            }
            is DeviceState.Code -> {
                AppUtils.runSafely {
                    fragment.groupAdapter?.notifyItemChanged(result.value)
                }
            }
            is DeviceState.Counter -> {
                AppUtils.runSafely {
                    // Counter uses its count, not a value, as the row position.
                    fragment.groupAdapter?.notifyItemChanged(result.count)
                }
            }
        }
    }

    override fun invoke() {
        handleDeleteResult()
    }
}
