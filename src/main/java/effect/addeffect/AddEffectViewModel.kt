/*
 * Loads an effect's steps off the main thread, turns each step's relative timestamp into an
 * absolute time, sorts them, makes sure a step sits at time 0 and publishes the list through
 * steps. Without an effect it publishes two default steps instead. sources mirrors loadingState.
 */
package effect.addeffect

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.dao.DataManager
import app.mesh.AppUtils
import com.torronex.bean.Effect
import com.torronex.bean.EvsaRex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddEffectViewModel : BaseViewModel() {

    private var effect: Effect? = null
    val sources: MediatorLiveData<Boolean> = MediatorLiveData()

    val loadingState = MutableLiveData<Boolean>(false)
    val savingState = MutableLiveData<Boolean>(false)
    val steps = MutableLiveData<List<EvsaRex>?>()


    fun setEffect(effect: Effect?) {
        this.effect = effect
        // Removing both sources first lets setEffect run again, because MediatorLiveData rejects
        // adding the same source a second time with a different observer.
        sources.removeSource(loadingState)
        sources.removeSource(savingState)
        sources.addSource(loadingState) { sources.value = it }
        if (effect != null) {
            loadingState.value = true
            viewModelScope.launch {
                var time = 0
                var tmp: MutableList<EvsaRex>
                withContext(Dispatchers.IO) {
                    tmp = DataManager.getInstance().getEffectSteps(getEffect()!!.id).orEmpty().toMutableList()

                    if (tmp.isNotEmpty()) {
                        //Convert to the actual time
                        var actualTime: Int
                        // Each stored timestamp is an offset from the previous step, so time keeps
                        // a running sum: timestamps 0, 5, 3 give tmpTime 0, 5, 8.
                        for (i in tmp.indices) {
                            actualTime = tmp[i].timestamp + time
                            tmp[i].tmpTime = actualTime
                            time = actualTime
                        }

                        if (tmp.size > 1) {
                            tmp.sortWith(StepTimeComparator())
                        }

                        //we add start lamp state, where the effect has no step at time 0 (a saved one has)
                        val firstState =
                            tmp.last().clone()
                                .also { it.timestamp = 0 }
                                .also { it.tmpTime = 0 }

                        // A copy of the last step goes in front only when no step sits at time 0.
                        // For example, tmpTime 2 and 5 become 0, 2, 5, and the new start takes the
                        // final step's state.
                        if (tmp.first().tmpTime != 0) tmp.add(0, firstState)
                    }

                    // tmp is passed even when it is empty, in which case StepFlagUpdater leaves it
                    // unchanged.
                    updateStepFlagsAsync(tmp)
                    // LiveData.value may only be set on the main thread, so the finished list is
                    // posted to the main looper from inside the IO block.
                    Handler(Looper.getMainLooper()).post {
                        steps.value = tmp
                    }
                }
            }
        } else {
            //Add default state
            addDefaultSteps()
        }
    }

    fun getEffect(): Effect? {
        return effect
    }

    private class StepTimeComparator : Comparator<EvsaRex> {
        override fun compare(lhs: EvsaRex, rhs: EvsaRex): Int {
            return compareValues(lhs.tmpTime, rhs.tmpTime)
        }
    }

    private fun updateStepFlagsAsync(dynamicList: List<EvsaRex>) {
        AppUtils.runSafely(StepFlagUpdater(dynamicList))
    }

    /**
     * Builds two steps ten time units apart, with the second copying the first's colour. It sets
     * the first and last flags by hand, since no StepFlagUpdater runs here.
     */
    private fun addDefaultSteps() {
        if (effect != null) return
        val list: MutableList<EvsaRex> = ArrayList()

        var dynamic = EvsaRex().apply {
            h = 255
            s = 0
            brightness = 128
            tmpTime = 0
            lightMode = 0
            changeType = 0
            first = true
        }
        list.add(dynamic)
        dynamic = EvsaRex().apply {
            copyColorFrom(list[0])
            tmpTime = 10
            lightMode = 0
            changeType = 0
            last = true
        }
        list.add(dynamic)
        steps.value = list
    }

    // Clears the first/last flags and marks only the first and last steps of the list
    private class StepFlagUpdater(val dynamicList: List<EvsaRex>) : Function0<Unit> {
        override fun invoke() {
            applyFlags()
        }


        /**
         * Every step loses both flags, then only the list's first element gets first and its last
         * element gets last. A one-step list ends with both flags on that step.
         */
        fun applyFlags() {
            if (dynamicList.isNotEmpty()) {
                for (dynamic in dynamicList) {
                    dynamic.first = false
                    dynamic.last = false
                    dynamicList.first().first = true
                    dynamicList.last().last = true
                }
            }
        }
    }
}
