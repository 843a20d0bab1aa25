/*
 * Replaces an effect's stored steps and then stores the effect itself.
 */
package app.dao

import com.torronex.bean.Effect
import com.torronex.bean.EvsaRex
import com.torronex.bean.dao.AppDatabase

class SaveEffectTask(
    private val effect: Effect,
    private val steps: List<EvsaRex>
) : () -> Unit {

    override fun invoke() {
        // Deleting the rows keyed by effect.id first keeps old steps from staying next to the new
        // list.
        AppDatabase.getDatabase().evsaRexDao().deleteByKey(effect.id)
        AppDatabase.getDatabase().evsaRexDao().insertAll(steps)
        AppDatabase.getDatabase().effectDao().insert(effect)
    }
}
