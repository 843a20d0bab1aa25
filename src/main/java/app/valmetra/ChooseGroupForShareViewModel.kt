/*
 * Loads every group for a chosen sharing user and shares a selected subset with that user.
 * selectSharingUser must run first: it sets the lateinit sharingUser that shareGroups reads, and
 * it publishes DataManager's groups to groupList on the main thread. shareGroups records the share
 * through DataManager on an IO coroutine. When that succeeds, it sends a fixed HSL command to each
 * group and an MQTT invite naming them. It then posts ShareSuccess or ShareFailure to the main
 * thread.
 */
package app.valmetra

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.cloud.SharingCloudClient
import app.color.ColorState
import app.dao.DataManager
import app.mesh.AppUtils
import app.mesh.command.HslLightCommand
import com.torronex.bean.Group
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChooseGroupForShareViewModel : BaseViewModel() {

    lateinit var sharingUser: SharingUser

    val groupList: MutableLiveData<List<Group>> = MutableLiveData()

    fun selectSharingUser(sharingUser: SharingUser){
        AppUtils.runSafely{
            this.sharingUser = sharingUser
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val allGroups = DataManager.getInstance().getAllGroups()
                    // LiveData.value may only be set on the main thread, so the result is posted
                    // there rather than set from the IO context.
                    Handler(Looper.getMainLooper()).post(Runnable {
                        groupList.value = allGroups
                    })
                }
            }
        }

    }

    private fun sendShareInvite(messageGroup: String, guestClientId: String) {
        AppUtils.runSafely {
            // Each invite opens its own client; connect must finish before publish, and it
            // closes once the invite is sent.
            val mqttCloudClient = SharingCloudClient(guestClientId)
            mqttCloudClient.connect()
            mqttCloudClient.publish(messageGroup)
            mqttCloudClient.disconnect()
        }
    }

    private fun notifyShareGroup(guestClientId:String, groupName:String){
        AppUtils.runSafely{
            val user = dispatcher.currentUser
            // The sender name falls back to empty when there is no current user, and the finished
            // message goes to the guest's client id.
            val message = String.format("%s vừa chia sẻ quyền điều khiển nhóm đèn %s cho bạn",
                user?.name ?: "", groupName)
            sendShareInvite(message, guestClientId)
        }
    }

    fun shareGroups(groups: List<Group>){
        AppUtils.runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val share = DataManager.getInstance().shareGroupsWith(groups, sharingUser)
                    if (share) {
                        withContext(Dispatchers.IO) {
                            AppUtils.runSafely {
                                var text = ""
                                for (group in groups) {
                                    // Builds a comma-separated list: groups "A" and "B" give "A,
                                    // B, ", and cutting the last two characters below leaves "A,
                                    // B".
                                    text += group.name + ", "
                                    // Every shared group gets the same fixed color state with the
                                    // flag false, built with the owner's app key.
                                    val hslLightCommand = HslLightCommand(
                                        dispatcher.userAppKey,
                                        ColorState(354.54974f, 0.899394f, 0.992157f),
                                        false
                                    )
                                    dispatcher.sendGroupMessageInternal(group, hslLightCommand)

                                }
                                val guestClientId = sharingUser.guest ?: ""
                                text = text.substring(0, text.length - 2)
                                notifyShareGroup(guestClientId, text)
                            }
                        }
                    }
                    // Runs only after the loop and the notification call have returned, so
                    // observers get the outcome once the commands and the invite have been handed
                    // off.
                    Handler(Looper.getMainLooper()).post {
                        if (share) sendEvent(ShareOutcome.ShareSuccess)
                        else sendEvent(ShareOutcome.ShareFailure)
                    }
                }
            }
        }
    }
}
