package app.dao

import com.torronex.bean.Effect
import com.torronex.bean.dao.AppDatabase

/**
 * 按效果 ID 清理本地步骤，再删除效果记录。
 */
internal class EffectDeleteTask(
    private val effect: Effect
) : () -> Unit {
    override fun invoke() {
        // Steps are removed by effect id before the effect record is deleted.
        AppDatabase.getDatabase().evsaRexDao().deleteByKey(effect.id)
        AppDatabase.getDatabase().effectDao().delete(effect)
    }
}
