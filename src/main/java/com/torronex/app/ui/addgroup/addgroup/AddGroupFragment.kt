/*
 * Takes a group name from a form, builds a new non-default Group for the location passed in the
 * fragment arguments, and saves it. Tapping the button puts it into a progress state. A background
 * task then gives the group a mesh address when mesh is supported, and saves it. Both save
 * callbacks post to the main thread to restore the button, then either navigate up or show a
 * failure toast.
 */
package com.torronex.app.ui.addgroup.addgroup

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import app.core.ApplicationHolder
import app.base2.BaseFragment
import app.util.setOnSafeClickListener
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.bean.Group
import com.torronex.myhue.R
import app.dao.DataManager
import app.databinding.PlainFormBinding
import app.mesh.AppUtils
import base.BaseScope

class AddGroupFragment : BaseFragment<BaseScope>() {

    /**
     * Assigned in createView and read by every other method, so touching it before createView
     * throws an uninitialized-property error.
     */
    private lateinit var binding: PlainFormBinding
    /**
     * Written only in bindData; it stays null when the fragment has no arguments.
     */
    var locationId:String? = null
        private set

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_addgroup_addgroup, container, false)
        return binding.root
    }
    override fun bindData() {
        binding.lifecycleOwner = viewLifecycleOwner
        locationId = arguments?.getString("LocationIDData", "")
        // The button must be bound here before showProgress and hideProgress can animate it.
        bindProgressButton(binding.btnAddGroup)
        binding.btnAddGroup.attachTextChangeAnimator()
    }

    /**
     * Undoes showCreatingProgress by putting back the create label and re-enabling taps.
     */
    private fun hideCreatingProgress() {
        AppUtils.runSafely {
            with(binding.btnAddGroup) {
                hideProgress(getString(R.string.create_group))
                isClickable = true
            }

        }
    }

    /**
     * Disabling clicks while the loading text shows stops a second tap from starting another save
     * while one is pending.
     */
    private fun showCreatingProgress() {
        AppUtils.runSafely {
            with(binding.btnAddGroup) {
                showProgress {
                    buttonTextRes = R.string.loading
                    progressColor = Color.WHITE
                }
                isClickable = false


            }
        }
    }

    companion object {}

    override fun getViewModelClass(): Class<BaseScope>{
        return BaseScope::class.java
    }


    override fun setupViews() {
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
        binding.btnAddGroup.setOnSafeClickListener {
            AppUtils.runSafely {
                hideKeyboard()
                // Trimming makes a whitespace-only name count as empty, so it ends with a toast
                // before any progress is shown.
                val name = binding.editText.text.toString().trim()
                if (name.isEmpty()) {
                    showToast(R.string.please_input_group_name)
                    return@runSafely
                }

                showCreatingProgress()
                val group = Group()
                group.name = name
                group.locationID = locationId
                group.isDefault = java.lang.Boolean.FALSE
                // Each tap builds a fresh Group with its own generated id.
                group.id = AppUtils.generateUuid()

                AppUtils.runAsync {
                    AppUtils.runSafely {
                        // The mesh address is set before the save block, so the saved group
                        // carries it.
                        if (DataManager.getInstance().isMeshSupported) {
                            val meshInfo = ApplicationHolder.application.meshInfo
                            if (meshInfo != null) {
                                // Mesh group addresses use the 0xC000 range
                                val groupIndex = meshInfo.groupIndex ?: 0
                                // For example, a groupIndex of 5 gives 5 or 0xC000 = 0xC005, and a
                                // null index gives 0xC000.
                                group.meshAddress = groupIndex or 0xC000

                                // The stored index is advanced and saved so the next group created
                                // gets the next address.
                                meshInfo.increaseGroupIndex()
                                DataManager.getInstance()
                                    .saveMeshInfo(meshInfo)
                            }
                        }
                    }
                    AppUtils.runSafely {
                        DataManager.getInstance()
                            .updateGroup(
                            group, {
                                Handler(Looper.getMainLooper()).post {
                                    // The callback may arrive after the fragment was detached,
                                    // when getString and requireActivity would throw, so the UI
                                    // work is skipped then.
                                    if (!isAdded) return@post
                                    showToast(getString(R.string.add_group_successfully).format(group.name))
                                    hideCreatingProgress()
                                    Navigation.findNavController(requireActivity(), R.id.main_activity_host_fragment).navigateUp()
                                }
                            }, {
                                // On failure the user stays on the form with the button enabled
                                // again, so they can retry.
                                Handler(Looper.getMainLooper()).post {
                                    if (!isAdded) return@post
                                    AppUtils.showLongToast(getString(R.string.add_group_failed).format(group.name))

                                    hideCreatingProgress()
                                }
                            }
                        )
                    }
                }
            }

        }
    }

}
