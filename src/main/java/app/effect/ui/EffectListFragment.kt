/*
 * Lists the steps of an effect held by the parent fragment's AddEffectViewModel in a selectable
 * bottom-sheet list. onViewReady shares that view model with EffectListViewModel, so both edit one
 * steps LiveData, and every new value is pushed into the adapter. Buttons and adapter callbacks
 * send adds, deletes, edits and selection mode through EffectListViewModel.
 */
package app.effect.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseBottomSheetFragment
import com.torronex.myhue.R.id as ViewIds
import app.evsarex.EvsaRexEditFragment
import app.mesh.AppUtils
import com.torronex.bean.EvsaRex
import com.torronex.myhue.R
import com.rilixtech.materialfancybutton.MaterialFancyButton
import effect.addeffect.AddEffectViewModel

class EffectListFragment : BaseBottomSheetFragment<EffectListViewModel>() {
	
	var adapter: EvsaRexAdapter? = null
		private set
	var stepViewModel: AddEffectViewModel? = null
	
	@SuppressLint("NotifyDataSetChanged")
	override fun setupListeners() {
		rootView.findViewById<MaterialFancyButton>(ViewIds.add_effect_button)
			.setOnClickListener { viewModel.addStep() }
		
		rootView.findViewById<ImageButton>(ViewIds.delete_button).setOnClickListener {
			// Deletion runs only when the adapter reports at least one selected step; the view
			// model then drops steps by their own isSelected flag.
			adapter?.selectedSteps?.takeIf { it.isNotEmpty() }
				?.let { viewModel.deleteSelectedSteps() }
		}
		
		rootView.findViewById<ImageButton>(ViewIds.delete_close_button).setOnClickListener {
			// Leaves selection mode in both the view model and the adapter, which track it
			// separately.
			viewModel.selectionMode.setValue(false)
			adapter?.updateSelectionMode(false)
		}
	}
	
	override fun setupObservers() {
		adapter = EvsaRexAdapter().apply {
			listener = (object : EvsaRexAdapter.EffectActionListener {
				override fun onItemClick(view: View?, step: EvsaRex?) {}
				
				override fun onActionButtonClick(evsaRex: EvsaRex?) {
					AppUtils.runSafely {
						// Remembers the tapped step so a later updateStep copies the edited values
						// into it.
						viewModel.selectedStep = evsaRex
						EvsaRexEditFragment().show(childFragmentManager, "EditStepFragment")
					}
				}
				
				@SuppressLint("NotifyDataSetChanged")
				override fun onSelectionModeEntered() {
					// Clears every step's selection flag and turns selection mode on, but only if
					// it was off.
					viewModel.selectAll()
				}
				
			})
		}
		
		LinearLayoutManager(requireContext()).apply {
			rootView.findViewById<RecyclerView>(ViewIds.effect_step_recycler)
				.layoutManager = this
		}
		
		rootView.findViewById<RecyclerView>(ViewIds.effect_step_recycler)
			.adapter = adapter
		
	}
	
	override fun setupArguments() {}
	
	override fun initViews() {}
	
	override fun onViewReady() {
		super.onViewReady()
		AppUtils.runSafely {
			
			stepViewModel = ViewModelProvider(requireParentFragment()).get(AddEffectViewModel::class.java)
			viewModel.stepViewModel = stepViewModel
			
			// INVISIBLE rather than GONE keeps the delete bar's space reserved while selection
			// mode is off.
			viewModel.selectionMode.observe(viewLifecycleOwner) { enabled ->
				if (enabled)
					rootView.findViewById<LinearLayout>(ViewIds.delete_option_layout)
						.visibility = View.VISIBLE
				else
					rootView.findViewById<LinearLayout>(ViewIds.delete_option_layout)
						.visibility = View.INVISIBLE
			}
			
			// The adapter is null until setupObservers runs, so steps posted before then do not
			// reach the list.
			stepViewModel?.steps?.observe(viewLifecycleOwner) {
				adapter?.updateEffectSteps(it)
			}
		}
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
	}
	
	override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
		return inflater.inflate(R.layout.fragment_common_actionlist, container, false)
	}
	
	override fun getViewModelClass(): Class<EffectListViewModel> {
		return EffectListViewModel::class.java
	}
	
}
