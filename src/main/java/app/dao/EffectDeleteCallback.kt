/*
 * After the server confirms an effect deletion, runs EffectDeleteTask through AppUtils.runSafely
 * to remove local data; errors are ignored.
 */
package app.dao

import app.api.HueApiClient
import app.mesh.AppUtils
import com.torronex.bean.Effect
import com.torronex.hueservice.bean.ServiceErrorType

/**
 * 删除效果请求的回调，成功后在后台处理本地效果数据。
 */
internal class EffectDeleteCallback(
    private val effect: Effect
) : HueApiClient.Callback<Void> {

    override fun onError(type: ServiceErrorType, message: String) {}

    override fun onSuccess(result: Void?) {
        AppUtils.runSafely(EffectDeleteTask(effect))
    }
}
