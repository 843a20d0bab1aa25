/*
 * Hands each effect to DataManager.updateEffect in list order; a null list does nothing.
 */
package app.dao

import com.torronex.bean.Effect

/**
 * 逐个更新列表中的效果。
 */
internal class EffectListApplier(
    private val effects: List<Effect>?,
    private val dataManager: DataManager
) : () -> Unit {
    override fun invoke() {
        if (effects != null) {
            for (effect in effects) {
                dataManager.updateEffect(effect)
            }
        }
    }
}
