/*
 * Shows a group's effects in a two-column grid, where a tap either activates one effect or, in
 * edit mode, selects effects to edit or delete. The parent fragment's NavViewModel supplies the
 * selected group to EffectViewModel, and its effectWrappers LiveData then fills the adapter. Edit
 * state and selection count go back to the parent through NavViewModel.groupPosition. Reloads go
 * through onViewVisible, which asks the view model to reload the effects.
 */
package com.torronex.app.ui.groupscene.effect

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.EffectEditModeListener
import app.adapter.EffectAdapter
import app.base2.BaseFragment
import app.confirm.ConfirmBottomSheet
import com.torronex.myhue.R.id as ViewIds
import app.dao.DataManager
import app.mesh.AppUtils
import app.mesh.GsonHolder
import app.nav.NavViewModel
import app.ui.effect.EffectCallback
import app.ui.effect.EffectViewModel
import app.util.setOnSafeClickListener
import com.torronex.bean.Effect
import com.torronex.bean.EffectWrapper
import com.torronex.myhue.R
import effect.addeffect.AddEffectFragment

class EffectFragment : BaseFragment<EffectViewModel>(), EffectCallback {
    /**
     * Created in setupViews; until then every adapter?. call does nothing.
     */
    var adapter: EffectAdapter? = null
        private set
    /**
     * Mirrors the adapter's edit mode; while true, each newly loaded list republishes the selected
     * count.
     */
    var selectAfterLoad: Boolean = false
    /**
     * Set in onViewReady from the parent fragment's scope, so it is shared with the parent rather
     * than owned here.
     */
    var navViewModel: NavViewModel? = null

    /**
     * Emptied by clearViewCache when the view is destroyed.
     */
    @JvmField
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun setupViews() {
        adapter = EffectAdapter()
        adapter?.addClickListener(object : EffectAdapter.EffectClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(view: View, e: EffectWrapper, isSelect: Boolean) {
                AppUtils.runSafely {
                    e?.let {
                        DataManager.getInstance().vibratorUtil.vibrateShort()
                        // In selection mode a tap toggles the effect's selection, but default
                        // effects refuse the toggle and show a toast instead.
                        if (isSelect) {
                            if (!it.effect.isDefault) {
                                it.effect.isSelected = !it.effect.isSelected
                                // The new selected count is published at once, for example two
                                // selected effects set groupPosition to 2.
                                val count = adapter?.getSelectedCount() ?: 0
                                setSelectedIndex(count)
                                adapter?.notifyDataSetChanged()
                            } else {
                                AppUtils.showLongToast(getString(R.string.cannot_edit_default_effect))
                            }
                        } else {
                            // Tapping the effect that is already active does nothing. Otherwise
                            // every activated effect is cleared first, so only the tapped one
                            // stays active before it is sent.
                            if (!it.effect.isActivated) {
                                adapter?.getActivatedEffects()?.forEach { item -> item.effect.isActivated = false }
                                it.effect.isActivated = true
                                adapter?.notifyDataSetChanged()
                                viewModel.sendEffect(it)
                            }
                        }
                    }
                }
            }
        })
        adapter?.setOnEditModeChangeListener(object : EffectEditModeListener {
            override fun onEditModeChanged(editing: Boolean) {
                AppUtils.runSafely {
                    // Entering edit mode publishes 0 because nothing is selected yet, and leaving
                    // it publishes -1. Both cases reload the list.
                    selectAfterLoad = editing
                    if (editing) {
                        onViewVisible()
                        navViewModel?.groupPosition?.value = 0
                    } else {
                        onViewVisible()
                        navViewModel?.groupPosition?.value = -1
                    }
                    DataManager.getInstance().vibratorUtil.vibrateShort()
                }
            }
        })
        rootView.findViewById<RecyclerView>(ViewIds.effectRecyclerView).run {
            adapter = this@EffectFragment.adapter
            layoutManager = GridLayoutManager(requireContext(), 2)
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        AppUtils.runSafely {
            // Scoping to requireParentFragment lets this fragment and its parent observe the same
            // NavViewModel instance.
            navViewModel = ViewModelProvider(requireParentFragment()).get(NavViewModel::class.java)
            navViewModel?.selectedGroup?.observe(viewLifecycleOwner) { group ->
                viewModel.setGroup(group)
            }
            viewModel.effectWrappers.observe(viewLifecycleOwner) { list ->
                adapter?.effects = list
                // A reload during edit mode recounts the selection from the new list, so the
                // parent's count follows what was actually loaded.
                if (selectAfterLoad) {
                    setSelectedIndex(adapter?.getSelectedCount() ?: 0)
                }
            }
        }
    }

    override fun onViewVisible() {
        super.onViewVisible()
        viewModel.reloadEffects()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Leaves edit mode before reloading, so the list comes back with no selection checkboxes in
     * use.
     */
    override fun refresh() {
        adapter?.setEditing(false)
        onViewVisible()
    }

    override fun confirmDelete() {
        AppUtils.runSafely {
            val effects = adapter?.getSelectedEffects()
            if (!effects.isNullOrEmpty()) {
                // Joins the selected names for the prompt, for example "Warm, Party, " becomes
                // "Warm, Party".
                var names = ""
                effects.forEach { names += "${it.name}, " }
                // drop the trailing ", "
                if (names.isNotEmpty()) names = names.substring(0, names.length - 2)
                val msg = getString(R.string.confirm_delete_effect, names)
                val confirm = ConfirmBottomSheet(msg, object : ConfirmBottomSheet.ConfirmCallback {
                    @SuppressLint("NotifyDataSetChanged")
                    override fun onConfirm() {
                        // Deletion happens only on confirm. Cancel leaves the selection as it is.
                        removeEffects(effects)
                    }

                    override fun cancel() {}
                })
                confirm.show(parentFragmentManager, "")
            }
        }
    }

    override fun editEffect() {
        AppUtils.runSafely {
            val list = adapter?.getSelectedEffects()
            // Editing needs exactly one selected effect. Zero or several shows a
            // toast instead.
            if (list?.size == 1) {
                val fragment = AddEffectFragment()
                // The selected effect is passed to AddEffectFragment as JSON under the
                // "EffectData" key.
                val bundle = bundleOf("EffectData" to GsonHolder.gson.toJson(list[0]))
                fragment.setArguments(bundle)
                fragment.show(childFragmentManager, "AddEffectFragment")
            } else {
                AppUtils.showLongToast(getString(R.string.number_of_selected_devices_is_not_valid))
            }
        }
    }

    private fun removeEffects(effects: List<Effect>) {
        AppUtils.runSafely {
            // saveEffects runs on DataManager's executor, and onViewVisible is then called from
            // that executor's thread to reload the list.
            DataManager.getInstance().executor.execute {
                AppUtils.runSafely {
                    DataManager.getInstance().saveEffects(effects)
                    onViewVisible()
                }
            }
        }
    }

    private fun setSelectedIndex(size: Int) {
        // groupPosition carries the selection count here, as well as the 0 and -1 edit-mode
        // markers.
        navViewModel?.groupPosition?.value = size
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun getViewModelClass(): Class<EffectViewModel> = EffectViewModel::class.java

    override fun setupObservers() {}
    override fun setupListeners() {
        // The add button opens AddEffectFragment with no arguments, which sets it apart from the
        // editEffect path that passes EffectData.
        rootView.findViewById<ImageButton>(ViewIds.groupsceneNavAdd).setOnSafeClickListener { AddEffectFragment().show(childFragmentManager, "AddEffectFragment") }
    }

    override fun bindData() {}
    override fun createView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View {
        // attachToRoot is false, so the container supplies only layout parameters and the returned
        // view is not yet added to it.
        val root: View = inflater.inflate(R.layout.fragment_groupscene_effect, container, false)
        return root
    }
}
