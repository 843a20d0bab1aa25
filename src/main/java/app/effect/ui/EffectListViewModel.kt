/*
 * Edits the shared step list of an AddEffectViewModel: each action builds a list, refreshes the
 * first and last flags and posts it back to steps so observers redraw. While stepViewModel is
 * null, every action does nothing.
 */
package app.effect.ui

import androidx.lifecycle.MutableLiveData
import app.base2.BaseViewModel
import app.mesh.AppUtils
import com.torronex.bean.EvsaRex
import com.torronex.myhue.R
import effect.addeffect.AddEffectViewModel

class EffectListViewModel : BaseViewModel() {
	val selectionMode = MutableLiveData<Boolean>(false)
	var selectedStep: EvsaRex? = null
	var stepViewModel: AddEffectViewModel? = null
	
	fun selectAll() {
		stepViewModel?.steps?.value?.takeIf {
			// Runs only when selection mode is currently false; the same list is posted again to
			// notify observers.
			selectionMode.value == false
		}?.let {
			it.forEach { v ->
				v.isSelected = false
			}
			selectionMode.setValue(true)
			stepViewModel?.steps?.setValue(it)
		}
	}
	
	fun getLastStep(): EvsaRex? {
		return stepViewModel?.steps?.value?.takeIf { v ->
			v.isNotEmpty()
		}?.let { s -> s.last() }
	}
	
	// Marks only the first and the last step of the list as such
	private fun applyFirstLastFlags(list: MutableList<EvsaRex>) {
		AppUtils.runSafely {
			// A single step ends up flagged as both first and last; an empty list is left alone.
			if (list.isNotEmpty()) {
				list.forEach {
					it.first = false
					it.last = false
				}
				list.first().first = true
				list.last().last = true
			}
		}
	}
	
	private fun updateStepList(newList: MutableList<EvsaRex>) {
		applyFirstLastFlags(newList)
	}
	
	fun updateStep(evsaRex: EvsaRex) = AppUtils.runSafely {
		stepViewModel?.steps?.value?.let {
			selectedStep?.copy(evsaRex)
			// An edited end step is passed to copyColorFrom of the opposite end: first onto last,
			// or last onto first.
			if (selectedStep?.first == true) {
				stepViewModel?.steps?.value
					?.let { v2 -> v2.last().copyColorFrom(selectedStep!!) }
				
			} else if (selectedStep?.last == true) {
				stepViewModel?.steps?.value
					?.let { it2 -> it2.first().copyColorFrom(selectedStep!!) }
				
			}
			var newList = it.toMutableList()
			// Sorting by tmpTime lets an edited time move a step: times 0, 3, 5 with 5 changed to
			// 1 become 0, 1, 3.
			if (newList.size > 1)
				newList.sortWith { s1, s2 ->
					compareValues(s1.tmpTime, s2.tmpTime)
				}
			updateStepList(newList)
			stepViewModel?.steps?.setValue(newList)
		}
	}
	
	fun addStep() = AppUtils.runSafely {
		stepViewModel?.steps?.value?.let {
			var newList = it.toMutableList()
			// Needs at least one step; the copy of the last step gets tmpTime plus one, so a last
			// time of 3599 gives 3600 and is refused.
			var tmpLast = it.last().clone()
			tmpLast.tmpTime++
			if (tmpLast.tmpTime >= 3600)
				showToast(R.string.last_step_reached_max_time)
			else if (it.size >= 10)
				showToast(R.string.steps_reached_max_size)
			else newList.add(tmpLast)
			updateStepList(newList)
			stepViewModel?.steps?.setValue(newList)
		}
	}
	
	fun deleteSelectedSteps() = AppUtils.runSafely {
		stepViewModel?.steps?.value?.let { selectedEffectSteps ->
			var updatedList = mutableListOf<EvsaRex>()
			for (step in selectedEffectSteps) {
				if (!step.isSelected) {
					updatedList.add(step)
				}
			}
			updateStepList(updatedList)
			stepViewModel?.steps?.setValue(updatedList)
		}
	}
	
}
