/*
 * Backs the user-sharing screen. initData loads the sharing users on an IO coroutine and publishes
 * them through sharingUsers, with screen states sent as events. createSharingUser and
 * enableSharingUser send a change through the dispatcher or DataManager and, once it succeeds,
 * notify the other user through a cloud message. Every LiveData write and sendEvent call is posted
 * to the main looper, because the callbacks may arrive on a background thread.
 */
package app.valmetra

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.HueApiClient.Callback
import app.base2.BaseViewModel
import app.cloud.SharingCloudClient
import app.dao.DataManager
import app.mesh.AppUtils
import com.torronex.bean.UserQR
import com.torronex.hueservice.bean.ServiceErrorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ValmeTraViewModel : BaseViewModel() {
    /**
     * Holds the latest sharing-user list; a failed or null load publishes an empty list rather
     * than leaving the old one.
     */
    val sharingUsers=MutableLiveData<List<SharingUser>>()

    override fun initData() {
        // LoadedState is posted right away, before the load below finishes, so the screen leaves
        // its loading state even if the request never calls back.
        Handler(Looper.getMainLooper()).post(Runnable { this.sendEvent(ValmeTraState.LoadedState) })
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                AppUtils.runSafely {
                    DataManager.getInstance().loadSharingUsers(object : Callback<List<SharingUser>?> {
                        override fun onError(code: ServiceErrorType, s: String?) {
                            Handler(Looper.getMainLooper()).post(Runnable { sharingUsers.setValue(ArrayList<SharingUser>()) })
                        }

                        override fun onSuccess(arg: List<SharingUser>?) {
                            // A null result becomes an empty list, so observers never receive null
                            // from this path.
                            Handler(Looper.getMainLooper()).post(Runnable { sharingUsers.setValue(arg ?: ArrayList()) })
                        }
                    })
                }
            }
        }
    }
    
    private fun publishNotification(s:String,guest:String){
        AppUtils.runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // A new client is created and connected for every notification, addressed by
                    // the guest id, or an empty id when it is missing, and closed once it is sent.
                    var mq= SharingCloudClient(guest)
                    mq.connect()
                    mq.publish(s)
                    mq.disconnect()
                }
            }
        }

    }
    private fun sendOwnerMessage(qr:UserQR){
        AppUtils.runSafely {
            // With no current user the name is empty, and the text still starts with the space
            // before the rest.
            val name=dispatcher.currentUser?.name?:""
            var s="$name vừa cho phép bạn điều khiển vào các group của họ"
            // The notification is addressed by the scanned code's id, or an empty id when it has
            // none.
            publishNotification(s,qr.id?:"")
        }
    }

    private fun sendEnableMessage(b:Boolean,guest:String){
        AppUtils.runSafely {
            val name=dispatcher.currentUser?.name?:""
            var s="$name vừa cho phép bạn điều khiển vào các group của họ"
            // A false flag swaps in the text announcing that control has been withdrawn; true
            // keeps the grant text.
            if(!b)s="$name vừa dừng cho phép bạn điều khiển vào các group của họ"
            publishNotification(s,guest)
        }
    }

    fun createSharingUser(userQR:UserQR){
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                AppUtils.runSafely {
                    // The app key must be set on the scanned code before addUserByQr sends it.
                    userQR.appKey=dispatcher.userAppKey
                    dispatcher.addUserByQr(userQR, object :Callback<SharingUser?> {
                        override fun onError(code: ServiceErrorType, s: String?) {
                            AppUtils.runSafely {
                                Handler(Looper.getMainLooper()).post(Runnable { sendEvent(ValmeTraState.IdleState) })
                            }

                        }

                        override fun onSuccess(arg: SharingUser?) {
                            AppUtils.runSafely {
                                if(arg!=null) {
                                    // Reloading here posts LoadedState first, so observers receive
                                    // it before the SharingUserState posted next; both go through
                                    // the same main looper in call order.
                                    initData()
                                    Handler(Looper.getMainLooper()).post(Runnable {
                                        sendEvent(
                                            ValmeTraState.SharingUserState(
                                                arg
                                            )
                                        )
                                    })
                                    viewModelScope.launch {
                                        withContext(Dispatchers.IO){
                                            sendOwnerMessage(userQR)
                                        }
                                    }

                                }
                                else {
                                    // A null user on success is treated like an error, and the
                                    // screen returns to idle.
                                    Handler(Looper.getMainLooper()).post(Runnable { sendEvent(ValmeTraState.IdleState) })
                                }
                            }

                        }

                    })
                }
            }
        }
    }
    fun enableSharingUser(b:Boolean,sharingUser: SharingUser){
       AppUtils.runSafely {
           viewModelScope.launch {
               withContext(Dispatchers.IO){
                   // A missing id is sent as an empty string rather than skipping the request.
                   DataManager.getInstance().updateSharingUser(sharingUser.id?:"",b,object :Callback<SharingUser?>{
                       // A refused update says so and shows the list again, so the switch shows
                       // the flag the server kept.
                       override fun onError(code: ServiceErrorType, s: String?) {
                           Handler(Looper.getMainLooper()).post {
                               sendEvent(ValmeTraState.IdleState)
                               // Reassigning the same list still notifies observers.
                               sharingUsers.value = sharingUsers.value
                           }
                       }

                       override fun onSuccess(arg:SharingUser?) {
                           AppUtils.runSafely {
                               // Only the passed object's flag is changed, and sharingUsers is not
                               // reassigned, so observers hear of the change only through that
                               // shared object.
                               sharingUser.enableShare=b
                               viewModelScope.launch {
                                   withContext(Dispatchers.IO){
                                       // The guest id, or an empty id, picks who receives the
                                       // grant or withdrawal text.
                                       sendEnableMessage(b,sharingUser.guest?:"")
                                   }
                               }
                           }
                       }

                   })
               }
           }
       }
    }
}
