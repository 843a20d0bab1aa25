package app.dao

import com.torronex.bean.Effect
import com.torronex.bean.EvsaRex
import com.torronex.bean.dao.AppDatabase

class SaveEffectTask(
    private val effect: Effect,
    private val steps: List<EvsaRex>
) : () -> Unit {

    override fun invoke() {
        // Old steps for this effect are removed first, so the new list replaces them.
        AppDatabase.database.evsaRexDao().deleteByKey(effect.id)
        AppDatabase.database.evsaRexDao().insertAll(steps)
        AppDatabase.database.effectDao().insert(effect)
    }
}
