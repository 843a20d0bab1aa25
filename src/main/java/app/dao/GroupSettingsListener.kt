/*
 * Callback that receives a loaded list of group settings.
 */
package app.dao

import com.torronex.bean.GroupSetting

/**
 * 接收组配置列表的接口。
 */
interface GroupSettingsListener {
    fun onGroupSettingsLoaded(settings: List<GroupSetting>)
}
