/*
 * Shows effects in a two-column grid where a tap activates one and a long press toggles selection
 * of non-default effects for deletion or editing. EffectAdapter holds the list and the per-effect
 * flags, and EffectViewModel loads and applies effects. A NavViewModel taken from the parent
 * fragment carries the shared tab value and the selected device. Effects reach the adapter only
 * through the view model's effects LiveData, so every refresh goes through scheduleLoadEffects.
 * onViewVisible calls it after edit-mode changes, deletion and leaving selection mode. NavListener
 * callbacks drive delete, edit and exit actions.
 */
package com.torronex.app.ui.fenviren.effect

import app.adapter.EffectEditModeListener
import app.adapter.EffectAdapter
import effect.addeffect.AddEffectFragment
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseFragment
import com.torronex.bean.Device
import com.torronex.bean.Effect
import com.torronex.bean.EffectWrapper
import com.torronex.myhue.R
import app.confirm.ConfirmBottomSheet
import app.dao.DataManager
import ui.fenviren.effect.EffectViewModel
import ui.fenviren.effect.NavListener
import fenviren.NavViewModel
import com.torronex.myhue.R.id as ViewIds
import app.mesh.AppUtils
import app.mesh.GsonHolder

class EffectFragment : BaseFragment<EffectViewModel>(), NavListener {
    /**
     * Created in setupViews, and every other use goes through ?. and does nothing while it is
     * null.
     */
    var effectAdapter: EffectAdapter? = null
    /**
     * Obtained in onViewReady from the parent fragment's ViewModelProvider, so it is the same
     * instance other fragments under that parent get; before then, writes to its tab are skipped.
     */
    var navViewModel: NavViewModel? = null
    /**
     * Mirrors the adapter's edit mode as reported to onEditModeChanged, and while true each reload
     * of effects also republishes the selected count.
     */
    var selectionMode: Boolean = false
    val viewCache = mutableMapOf<Int, View>()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setupViews() {
        effectAdapter = EffectAdapter()
        effectAdapter?.addClickListener(object : EffectAdapter.EffectClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(view: View, effectWrapper: EffectWrapper, isLongClick: Boolean) {
                AppUtils.runSafely {
                    if (effectWrapper != null) {
                        // A long press on a default effect only shows a toast; on other effects it
                        // flips isSelected and pushes the new selected count into the shared tab
                        // LiveData.
                        if (isLongClick) {
                            // Default effects cannot be edited
                            if (effectWrapper.effect.isDefault) {
                                AppUtils.showLongToast(getString(R.string.cannot_edit_default_effect))
                            } else {
                                effectWrapper.effect.isSelected = effectWrapper.effect.isSelected.not()
                                this@EffectFragment.setSelectedCountValue(effectAdapter?.getSelectedCount() ?: 0)
                                effectAdapter?.notifyDataSetChanged()
                            }
                        } else {
                            // If the current effect is not activated
                            if (!effectWrapper.effect.isActivated) {
                                // Deactivate all currently activated effects
                                val activatedEffects = effectAdapter?.getActivatedEffects()
                                // Every flag the adapter reports as activated is cleared before
                                // this one is set, leaving this the only one the adapter reports;
                                // tapping an already-activated effect skips the whole block, so it
                                // is not applied again.
                                if (activatedEffects?.isNotEmpty() == true) {
                                    for (activatedEffectWrapper in activatedEffects) {
                                        activatedEffectWrapper.effect.isActivated = false
                                    }
                                }

                                // Activate and apply the current effect
                                effectWrapper.effect.isActivated = true
                                effectAdapter?.notifyDataSetChanged()
                                viewModel.applyEffect(effectWrapper)
                            }
                        }
                    }
                }
            }
        })

        effectAdapter?.setOnEditModeChangeListener(object : EffectEditModeListener {
            override fun onEditModeChanged(enabled: Boolean) {
                AppUtils.runSafely {
                    // Both branches reload effects and vibrate, and they differ only in the tab
                    // value: 0 when editing turns on, -1 when it turns off.
                    selectionMode = enabled
                    val selectedTabLiveData: MutableLiveData<Int>?
                    if (enabled) {
                        // Enabled
                        onViewVisible()
                        selectedTabLiveData = navViewModel?.tab
                        selectedTabLiveData?.setValue(0)
                    } else {
                        // Disabled
                        onViewVisible()
                        selectedTabLiveData = navViewModel?.tab
                        selectedTabLiveData?.setValue(-1)
                    }
                    // Vibrate to notify the selection mode is changed
                    DataManager.getInstance().vibratorUtil.vibrateShort()
                }
            }
        })
        // The adapter is attached before the first load is scheduled at the end of this method.
        rootView.findViewById<RecyclerView>(ViewIds.recyclerView).setAdapter(effectAdapter)
        rootView.findViewById<RecyclerView>(ViewIds.recyclerView).setLayoutManager(
            GridLayoutManager(requireContext(), 2),
        )
        viewModel.scheduleLoadEffects()
    }

    override fun onViewReady() {
        super.onViewReady()
        AppUtils.runSafely {
            navViewModel = ViewModelProvider(requireParentFragment()).get(NavViewModel::class.java)
            viewModel.setDeviceViewModel(navViewModel)
            // Any change of selected device reruns bindData and setupListeners, which re-attaches
            // the add button's click listener.
            navViewModel?.selectedDevice?.observe(viewLifecycleOwner) { selectedDevice: Device? ->
                bindData()
                setupListeners()
            }

            // Each new list replaces the adapter's effects, and in selection mode the count is
            // recomputed so the tab value follows the reloaded data.
            viewModel.getEffectsLiveData().observe(viewLifecycleOwner) { effectsList: List<EffectWrapper>? ->
                effectAdapter?.effects = effectsList
                if (selectionMode) {
                    this@EffectFragment.setSelectedCountValue(
                        effectAdapter?.getSelectedCount() ?: 0,
                    )
                }
            }
        }
    }

    /**
     * Posts the work to the DataManager executor, which passes the list to saveEffects and then
     * schedules a reload through onViewVisible.
     */
    private fun deleteEffects(effects: List<Effect?>?) {
        AppUtils.runSafely {
            DataManager.getInstance().executor.execute(Runnable {
                AppUtils.runSafely {
                    DataManager.getInstance().saveEffects(effects)
                    onViewVisible()
                }
            })
        }
    }

    /**
     * Writes into the same tab LiveData that onEditModeChanged sets to 0 or -1; setValue is
     * LiveData's main-thread setter.
     */
    private fun setSelectedCountValue(selectedCount: Int) {
        val selectedCountLiveData = navViewModel?.tab
        selectedCountLiveData?.setValue(selectedCount)
    }

    override fun confirmDelete() {
        AppUtils.runSafely {
            val selectedEffects = effectAdapter?.getSelectedEffects()

            if (selectedEffects?.isNotEmpty() == true) {
                // Names are joined with a trailing separator that is then cut: for effects A and B
                // the loop builds "A, B, " and the substring drops the last two characters, giving
                // "A, B".
                var names = ""
                for (effect in selectedEffects) {
                    names += effect.name + ", "
                }
                if (names.isNotEmpty()) {
                    names = names.substring(0, names.length - 2)
                }
                val confirmMessage = getString(R.string.confirm_delete_effect, names)

                val confirmBottomSheet = ConfirmBottomSheet(
                    confirmMessage,
                    object : ConfirmBottomSheet.ConfirmCallback {
                        override fun onConfirm() {
                            // Deletion happens only on confirm, and cancel leaves the selection as
                            // it was.
                            deleteEffects(selectedEffects)
                        }

                        override fun cancel() {
                            // Do nothing here
                        }
                    },
                )
                confirmBottomSheet.show(parentFragmentManager, "")
            }
        }
    }

    override fun exitSelectionMode() {
        AppUtils.runSafely {
            // selectionMode itself changes only through the edit-mode listener, not here.
            effectAdapter?.setEditing(false)
            onViewVisible()
        }
    }

    override fun onEditClick() {
        AppUtils.runSafely {
            AppUtils.runSafely {
                // Exactly one non-default effect is required, and its Effect is serialized with
                // Gson under the "EffectData" key; zero or several show a toast instead.
                val selectedEffects = effectAdapter?.getNonDefaultEffects()

                if (selectedEffects?.size == 1) {
                    val effectString = GsonHolder.gson.toJson(selectedEffects[0].effect)
                    val bundle = bundleOf(
                        "EffectData" to effectString,
                    )
                    val addEffectFragment = AddEffectFragment()
                    addEffectFragment.setArguments(bundle)
                    addEffectFragment.show(childFragmentManager, "AddEffectFragment")
                } else {
                    AppUtils.showLongToast(getString(R.string.number_of_selected_devices_is_not_valid))
                }
            }
        }
    }

    override fun getViewModelClass() = EffectViewModel::class.java

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        return inflater.inflate(R.layout.fragment_fenviren_effect, container, false)
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
        // Opens AddEffectFragment with no arguments, unlike onEditClick, which passes EffectData.
        rootView.findViewById<ImageButton>(ViewIds.addButton).setOnClickListener {
            AddEffectFragment().show(childFragmentManager, "AddEffectFragment")
        }
    }

    override fun bindData() {
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewVisible() {
        AppUtils.runSafely {
            viewModel.scheduleLoadEffects()
        }
    }
}
