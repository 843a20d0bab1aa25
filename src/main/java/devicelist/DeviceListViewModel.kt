package devicelist

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.h0_2
import androidx.lifecycle.x_2
import app.base2.BaseViewModel
import com.torronex.bean.DeviceGroupType
import fd.g_2
import fd.u0_2

class DeviceListViewModel : BaseViewModel() {
    val devices = x_2<List<DeviceGroupType>>()

    init {
        g_2.b(h0_2.a(this)) {
            g_2.c(u0_2.b()) {
                val devices = dispatcher.getDeviceGroupTypes()
                // The update is posted to the main looper, so k runs there whatever thread the
                // fetch used.
                Handler(Looper.getMainLooper()).post { this@DeviceListViewModel.devices.k(devices) }
            }
        }
    }
}
