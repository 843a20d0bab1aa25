/*
 * Backs a screen that edits what one sharing user may control. It holds that user and the groups
 * shared with them in LiveData, and lets the owner remove or toggle one group or the whole user.
 * Each data call runs on Dispatchers.IO inside viewModelScope, and results go back to the main
 * thread through a Handler before LiveData changes or a ShareEvent is sent. After a change
 * succeeds, a text naming the current user is published to the guest through a short-lived cloud
 * client. setSharingUser must run first, since reloadData and the group notices read the id and
 * guest from sharingUser.
 */
package app.valmetra

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.HueApiClient
import app.base2.BaseViewModel
import app.cloud.SharingCloudClient
import app.dao.DataManager
import app.mesh.AppUtils
import com.torronex.hueservice.bean.ServiceErrorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditShareGroupForUserViewModel : BaseViewModel() {
    /**
     * The user whose shares are edited. reloadData reads its id, and the group notices read its
     * guest as the client to notify.
     */
    val sharingUser = MutableLiveData<SharingUser>()
    /**
     * Groups shared with sharingUser. reloadData replaces this list and deleteShareGroup trims it,
     * and observers get an empty list rather than null when the load returns nothing.
     */
    val shareGroups = MutableLiveData<List<ShareGroupFullInfo>>()

    /**
     * Opens a new client connection for every message, addressed by clientId (the guest id, empty
     * when unknown), and closes it once the message is sent.
     */
    private fun postMessage(message: String, clientId: String) {
        AppUtils.runSafely {
            val client = SharingCloudClient(clientId)
            client.connect()
            client.publish(message)
            client.disconnect()
        }
    }

    /**
     * Sent after a group is unshared. It formats the notice with the current user's name, blank
     * when there is none, and the group name, then publishes it to clientId.
     */
    private fun postGroupEnabledMessage(clientId: String, groupName: String) {
        AppUtils.runSafely {
            val message: String = String.format(
                "%s vừa dừng việc chia sẻ quyền điều khiển nhóm đèn %s cho bạn",
                dispatcher.currentUser?.name ?: "", groupName
            )
            postMessage(message, clientId)
        }
    }

    /**
     * Sent after the whole sharing user is revoked, with the same blank-name fallback as the group
     * notice.
     */
    private fun postSharingUserEnabledMessage(clientId: String) {
        AppUtils.runSafely {
            val message: String = String.format(
                "%s vừa dừng việc chia sẻ quyền điều khiển đèn cho bạn",
                dispatcher.currentUser?.name ?: ""
            )
            postMessage(message, clientId)
        }
    }

    private fun postGroupStateMessage(
        enable: Boolean,
        clientId: String,
        groupName: String
    ) {
        AppUtils.runSafely {
            // enable picks which of two notices goes out, and both name the current user and the
            // group.
            if (enable) {
                val message: String = String.format(
                    "%s vừa cho phép bạn điều khiển vào nhóm đèn %s",
                    dispatcher.currentUser?.name ?: "", groupName
                )
                postMessage(message, clientId)
            } else {
                val message: String = String.format(
                    "%s vừa tạm dừng cho phép bạn điều khiển vào nhóm đèn %s",
                    dispatcher.currentUser?.name ?: "", groupName
                )
                postMessage(message, clientId)
            }
        }
    }

    private fun postSharingUserStateMessage(enable: Boolean, clientId: String) {
        AppUtils.runSafely {
            // Same choice as the group notice, but for access to all of the owner's groups, so no
            // group name is given.
            if (enable) {
                val message: String = String.format(
                    "%s vừa cho phép bạn điều khiển vào các group của họ",
                    dispatcher.currentUser?.name ?: ""
                )
                postMessage(message, clientId)
            } else {
                val message: String = String.format(
                    "%s vừa tạm dừng cho phép bạn điều khiển vào các group của họ",
                    dispatcher.currentUser?.name ?: ""
                )
                postMessage(message, clientId)
            }
        }
    }

    /**
     * Stores the user before reloading, because reloadData dereferences sharingUser.value with !!
     * and needs it set.
     */
    fun setSharingUser(sharingUser: SharingUser) {
        AppUtils.runSafely {
            this.sharingUser.value = sharingUser
            reloadData()
        }
    }

    fun reloadData() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                AppUtils.runSafely {
                    // A null id queries with an empty string.
                    val groups: List<ShareGroupFullInfo>? =
                        DataManager.getInstance().getSharingUsers(sharingUser.value!!.id ?: "")
                    // setValue must run on the main thread, so the result is posted through the
                    // main Looper, with null turned into an empty list.
                    Handler(Looper.getMainLooper()).post { shareGroups.setValue(groups ?: ArrayList()) }
                }
            }
        }
    }

    /**
     * Unshares one group by its id and, on success, drops it from the shown list instead of
     * reloading.
     */
    fun deleteShareGroup(shareGroupsFullInfo: ShareGroupFullInfo) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val success: Boolean =
                    DataManager.getInstance().unshareGroup(shareGroupsFullInfo.id ?: "")
                Handler(Looper.getMainLooper()).post {
                    if (success) {
                        val groups: List<ShareGroupFullInfo>? = shareGroups.getValue()
                        // With no list loaded yet nothing is trimmed, but Completed is still sent.
                        if (groups != null) {
                            val newList: MutableList<ShareGroupFullInfo> =
                                ArrayList<ShareGroupFullInfo>()
                            for (groupFullInfo in groups) {
                                // Keeps every entry whose id differs from the removed one: for ids
                                // a, b, c with b removed, the list becomes a, c. An entry with a
                                // null id never equals the compared string, so it stays.
                                if (groupFullInfo.id != (shareGroupsFullInfo.id ?: "")) newList.add(
                                    groupFullInfo
                                )
                            }
                            shareGroups.setValue(newList)
                        }
                        sendEvent(ShareEvent.Completed)
                    } else {
                        sendEvent(ShareEvent.Failed)
                    }
                }
                // This runs on the IO thread right after the post, without waiting for the
                // main-thread update, so the notice and the list change are not ordered against
                // each other.
                if (success) {
                    // Send message to client
                    postGroupEnabledMessage(
                        sharingUser.getValue()?.guest ?: "",
                        shareGroupsFullInfo.group?.name ?: ""
                    )
                }
            }
        }
    }

    /**
     * Revokes the whole sharing user. Deleted or DeleteRetry tells the screen the outcome, and
     * only a success notifies the guest, who is taken from the argument rather than from the
     * LiveData.
     */
    fun deleteSharingUser(sharingUser: SharingUser) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val success: Boolean =
                    DataManager.getInstance().revokeSharingUser(sharingUser.id ?: "")
                Handler(Looper.getMainLooper()).post {
                    if (success) {
                        sendEvent(ShareEvent.Deleted)
                    } else {
                        sendEvent(ShareEvent.DeleteRetry)
                    }
                }
                if (success) {
                    // Send message to client
                    postSharingUserEnabledMessage(sharingUser.guest ?: "")
                }
            }
        }
    }

    fun enableShareGroup(enable: Boolean, shareGroupsFullInfo: ShareGroupFullInfo) {
        AppUtils.runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // The request names the shared entry by its own id and its sharingUserId.
                    val request: SharingUserRequest = SharingUserRequest()
                    request.groupId = shareGroupsFullInfo.id ?: ""
                    request.sharingUserId = shareGroupsFullInfo.sharingUserId ?: ""
                    request.enableShare = enable
                    // A refused update says so, and the screen reloads the groups, so the
                    // switch shows the flag the server kept.
                    val success: Boolean = DataManager.getInstance().updateSharingGroup(request)
                    if (!success) {
                        Handler(Looper.getMainLooper()).post { sendEvent(ShareEvent.Failed) }
                    } else {
                        // Only the passed object changes in place. shareGroups is not reassigned,
                        // so its observers are not notified, and no event is sent on success.
                        shareGroupsFullInfo.enableShare = enable
                        // Send message to client
                        postGroupStateMessage(
                            enable,
                            sharingUser.getValue()?.guest ?: "",
                            shareGroupsFullInfo.group?.name ?: ""
                        )
                    }
                }
            }
        }
    }

    fun enableSharingUser(enable: Boolean, sharingUser: SharingUser) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The result arrives through a callback instead of a return value, so the success
                // and error paths each post to the main thread themselves.
                DataManager.getInstance().updateSharingUser(
                    sharingUser.id ?: "",
                    enable,
                    object : HueApiClient.Callback<SharingUser?> {
                        override fun onSuccess(result: SharingUser?) {
                            sharingUser.enableShare = enable
                            Handler(Looper.getMainLooper()).post {
                                sendEvent(ShareEvent.Dismissed)
                            }

                            // The thread the callback runs on is not known here, so the publish is
                            // launched on IO again rather than run inside onSuccess.
                            viewModelScope.launch {
                                withContext(Dispatchers.IO) {
                                    postSharingUserStateMessage(
                                        enable,
                                        sharingUser.guest ?: ""
                                    )
                                }
                            }
                        }

                        // A refused update says so and shows the user again, so the switch shows
                        // the flag the server kept.
                        override fun onError(code: ServiceErrorType, message: String?) {
                            Handler(Looper.getMainLooper()).post {
                                // The parameter shadows the field, hence the qualified name.
                                // Assigning the object again notifies the observers of sharingUser
                                // even though it is the same instance.
                                this@EditShareGroupForUserViewModel.sharingUser.value = sharingUser
                                sendEvent(ShareEvent.Failed)
                            }
                        }
                    })
            }
        }
    }
}
