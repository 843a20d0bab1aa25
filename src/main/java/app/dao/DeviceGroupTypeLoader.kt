/*
 * Loads every device group type, then fills each type's deviceTypes by looking up its id; read
 * types only after invoke has run.
 */
package app.dao

import com.torronex.bean.DeviceGroupType
import com.torronex.bean.dao.AppDatabase

/**
 * 后台加载设备分组类型及其设备类型。
 */
internal class DeviceGroupTypeLoader : () -> Unit {
    lateinit var types: List<DeviceGroupType>

    override fun invoke() {
        types = AppDatabase.getDatabase().deviceGroupTypeDao().getAll()
        for (type in types) {
            type.deviceTypes = AppDatabase.getDatabase().deviceTypeDao().findByKey(type.id)
        }
    }
}
