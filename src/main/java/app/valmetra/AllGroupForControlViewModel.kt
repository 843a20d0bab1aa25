package app.valmetra

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.dao.DataManager
import app.mesh.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the groups shared by one owner. updateSharing sends an empty id when a group has no
 * sharingGroupObject.
 */
class AllGroupForControlViewModel : BaseViewModel() {
    lateinit var owner : SharingUser
    // Nhóm đang được chọn để điều khiển
    var selectedGroup: ShareGroupDetail? = null

    // LiveData chứa danh sách nhóm được chia sẻ, fragment có thể quan sát để cập nhật UI
    val groupsLiveData: MutableLiveData<List<ShareGroupDetail>> = MutableLiveData()
    // Cập nhật trạng thái bật/tắt của một nhóm được share. Được gọi khi người dùng gạt toggle trong UI.
    fun updateSharing(sharingGroupsInfoGuest: ShareGroupDetail, enabled: Boolean) {
        // Cập nhật trạng thái chia sẻ của nhóm qua DataManager
        DataManager.getInstance().updateSharingGroupStatus(sharingGroupsInfoGuest.sharingGroupObject?.id ?: "", enabled)
    }
    // Khởi tạo dữ liệu cho màn hình, nhận vào đối tượng `owner` (người chia sẻ). Sử dụng coroutine để tải danh sách nhóm được share
    fun initData(sharingUser: SharingUser) {
        // A null sharingUser id is queried as an empty string. The result is posted to the main
        // looper, so groupsLiveData always gets a non-null list, which is empty when the lookup
        // returns null.
        AppUtils.runSafely {
            // owner is set only here, so reading it before initData throws.
            owner = sharingUser
            // Sử dụng viewModelScope cho coroutine để bảo vệ vòng đời
            viewModelScope.launch {
                // Chạy truy vấn cơ sở dữ liệu trên background thread
                withContext(Dispatchers.IO) {
                    // Gọi DAO để tải các nhóm mà `sharingUser` đã chia sẻ (có thể trả về null nếu không có)
                    val res = dispatcher.getSharingGroups(sharingUser.id ?: "")
                    // Sau khi tải xong, đưa dữ liệu về main thread
                    Handler(Looper.getMainLooper()).post {
                        // Cập nhật LiveData. Nếu res null thì set một list rỗng để tránh crash
                        groupsLiveData.value = res ?: ArrayList()
                    }
                }
            }
        }
    }
}
