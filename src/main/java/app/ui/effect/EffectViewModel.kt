/*
 * Loads the dispatcher's effects with their steps for display, and sends a chosen effect to the
 * current group as a color list command. setGroup, refresh, reload and reloadEffects all run the
 * same load, which works on the IO dispatcher and then posts the finished list to effectWrappers
 * on the main thread.
 */
package app.ui.effect

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.mesh.AppUtils
import app.mesh.command.ColorListCommand
import com.torronex.bean.Effect
import com.torronex.bean.EffectWrapper
import com.torronex.bean.Group
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EffectViewModel : BaseViewModel() {

    private val loading = MutableLiveData(false)
    val effectWrappers = MutableLiveData<List<EffectWrapper>>()
    private var group : Group ? = null

    fun setGroup(group: Group){
        this.group = group
        loadEffects()
    }

    fun refresh(){
        loadEffects()
    }

    fun reload(){
        loadEffects()
    }

    fun reloadEffects(){
        AppUtils.runSafely{
            loadEffects()
        }
    }

    fun sendEffect(effectWrapper : EffectWrapper){
        AppUtils.runSafely{
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // Copied into a local so the null check holds; with no group set, nothing is
                    // sent.
                    val currentGroup = group
                    if (currentGroup != null) {
                        val listStep = dispatcher.toStepModels(effectWrapper.evsaRexList)
                        val addColorListCommand = ColorListCommand(dispatcher.userAppKey, listStep)
                        dispatcher.sendGroupMessageInternal(currentGroup, addColorListCommand)
                    }
                }
            }
        }
    }
    private fun loadEffects(){
        AppUtils.runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val effectWrappers = ArrayList<EffectWrapper>()
                    listEffect = dispatcher.effects
                    listEffect.forEach {
                        // Effects with no steps get an empty list instead of null.
                        effectWrappers.add(EffectWrapper(it,dispatcher.getEffectSteps(it.id).orEmpty()))
                    }
                    // LiveData's value setter must run on the main thread, hence the post.
                    Handler(Looper.getMainLooper()).post {
                        effectWrappers.let {
                            this@EffectViewModel.effectWrappers.value = it
                        }
                    }
                }
            }
        }
    }

    /**
     * Assigned only inside loadEffects, so reading it before the first load assigns it throws.
     */
    lateinit var listEffect : List<Effect>
}
