/*
 * Runs a two-step wizard inside one child container: step 0 shows a hub chooser, and step 1 shows
 * a mesh-device adding page that receives the chosen group and device as JSON arguments. The Next
 * and Previous buttons change the shared step counter. Each change goes through onStepChanged,
 * which swaps the child fragment with a sliding animation, and then the buttons are shown or
 * hidden for the new step. bindData must create both child fragments before any button is pressed,
 * because the click handlers and onStepChanged read them.
 */
package com.torronex.app.ui.adddevicescene.addblemesh

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.addmesh.AddMeshDeviceFragment
import app.base2.BaseFragment
import app.databinding.PagerNavigationBaseBinding
import app.effect.model.EffectListViewModel
import app.mesh.AppUtils
import app.mesh.GsonHolder
import app.ui.choosehub.ChooseHubFragment
import app.util.setOnSafeClickListener
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.myhue.R

/**
 * Fragment for adding Bluetooth mesh devices to hub
 */
class AddBleMeshFragment : BaseFragment<EffectListViewModel>() {

    /**
     * Assigned in createView; every later method reads the buttons and the container id through
     * it.
     */
    private lateinit var binding: PagerNavigationBaseBinding
    /**
     * Index of the visible page, kept between 0 and 1 by the guards in both click handlers.
     */
    private var step = 0

    /**
     * Both child instances are created once in bindData and reused, so a page keeps its object
     * across back-and-forth swaps.
     */
    private lateinit var chooseHubFragment : ChooseHubFragment
    private lateinit var addSubBluetoothMeshDeviceFragment: AddMeshDeviceFragment
    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_add_ble_mesh,
            group,
            false
        )

        return binding.root
    }

    override fun getViewModelClass(): Class<EffectListViewModel> {
        return EffectListViewModel::class.java
    }

    override fun setupViews() {
        // No additional setup needed
    }

    override fun setupListeners() {

        // Navigation listeners
        binding.btnNext.setOnSafeClickListener {
            AppUtils.runSafely {
                // Step 1 is the last page, so Next does nothing there; its button is also hidden
                // at that point.
                if (step == 1) {
                    return@runSafely
                }

                // Leaving the hub chooser is blocked until it reports a selected group, so step 1
                // never opens without a selection.
                if (step == 0) {
                    if (!chooseHubFragment.checkGroupSelected()) {
                        return@runSafely
                    }
                }

                // onStepChanged is called before the increment so it gets both the old and the new
                // step, for example (0, 1) when leaving the chooser.
                onStepChanged(step, step + 1)
                step++

                when (step) {
                    0 -> {
                        // chooseHubFragment: BTN_NEXT
                        binding.btnNext.visibility = View.VISIBLE
                        binding.btnPrevious.visibility = View.INVISIBLE
                    }

                    // After moving from 0 to 1, Next is hidden and only Previous can leave the
                    // page.
                    1 -> {
                        // addSubBluetoothMeshDeviceFragment: BTN_NEXT
                        binding.btnNext.visibility = View.INVISIBLE
                        binding.btnPrevious.visibility = View.VISIBLE
                    }
                }
            }
        }

        binding.btnPrevious.setOnSafeClickListener {
            AppUtils.runSafely {
                // Step 0 is the first page, so Previous has no earlier page to show.
                if (step == 0) {
                    return@runSafely
                }

                // As with Next, the swap happens before the decrement; going back from 1 calls
                // onStepChanged(1, 0) and then step becomes 0.
                onStepChanged(step, step - 1)
                step--

                when (step) {
                    0 -> {
                        // chooseHubFragment: BTN_PREVIOUS
                        binding.btnNext.visibility = View.VISIBLE
                        binding.btnPrevious.visibility = View.INVISIBLE
                    }

                    1 -> {
                        // addSubBluetoothMeshDeviceFragment: BTN_PREVIOUS
                        binding.btnNext.visibility = View.VISIBLE
                        binding.btnPrevious.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun setupObservers() {
        // No observers needed
    }

    override fun bindData() {
        AppUtils.runSafely {
            // Initialize fragments
            chooseHubFragment = ChooseHubFragment()
            addSubBluetoothMeshDeviceFragment = AddMeshDeviceFragment()

            // Show initial fragment
            replaceFragment(chooseHubFragment)

            binding.btnNext.visibility = View.VISIBLE
            binding.btnPrevious.visibility = View.INVISIBLE
        }

    }

    /**
     * Change fragment from step x to step y
     */
    private fun onStepChanged(fromStep: Int, toStep: Int) {
        // Only the pairs (0, 1) and (1, 0) do anything; any other pair leaves the container
        // unchanged.
        when (fromStep) {
            0 -> {
                when (toStep) {
                    1 -> {
                        // Giả sử chooseHubFragment.buildSelection() trả về Pair<Group?, Device?>
                        val selectedInfo = chooseHubFragment.buildSelection()
                        // Each key is written only when its value is present, so a missing group
                        // or device simply leaves that key out of the arguments.
                        val bundle = Bundle().apply {
                            selectedInfo.first?.let {
                                putString("GROUP_INFO", GsonHolder.gson.toJson(it))
                            }
                            selectedInfo.second?.let {
                                // A device whose id equals this fixed value is not serialized, so
                                // the next page gets only the group in that case.
                                if (it.id != "00000000-0000-0000-0000-000000000000") {
                                    putString("DEVICE_INFO", GsonHolder.gson.toJson(it))
                                }
                            }
                        }
                        // The arguments are replaced on every forward move, so the device page
                        // always sees the latest choice from the chooser.
                        addSubBluetoothMeshDeviceFragment.arguments = bundle
                        // Use the replaceFragmentAnimated method
                        replaceFragmentAnimated(
                            addSubBluetoothMeshDeviceFragment,
                            R.animator.slide_in_right,
                            R.animator.slide_out_left,
                            R.animator.slide_in_left,
                            R.animator.slide_out_right
                        )
                    }
                }
            }

            1 -> {
                when (toStep) {
                    0 -> {
                        // Use the replaceFragmentAnimated method
                        replaceFragmentAnimated(
                            chooseHubFragment,
                            R.animator.slide_in_left,
                            R.animator.slide_out_right,
                            R.animator.slide_in_right,
                            R.animator.slide_out_left
                        )
                    }
                }
            }
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        AppUtils.runSafely {
            val delete = childFragmentManager.beginTransaction()
            delete.replace(binding.layoutContainer.id, fragment)
            // The transaction is kept off the back stack, so the system Back button does not undo
            // a step; only btnPrevious moves backwards.
            delete.disallowAddToBackStack()
            delete.commit()
        }
    }

    private fun replaceFragmentAnimated(
        fragment: Fragment,
        enter: Int, exit: Int, popEnter: Int, popExit: Int
    ) {
        AppUtils.runSafely {
            val transaction = childFragmentManager.beginTransaction()
            // The four animator ids follow the setCustomAnimations order: enter, exit, popEnter,
            // popExit.
            transaction.setCustomAnimations(enter, exit, popEnter, popExit)
            transaction.replace(binding.layoutContainer.id, fragment)
            transaction.disallowAddToBackStack()
            transaction.commit()
        }
    }

    /**
     * The map is emptied when the view is destroyed, so no View it holds outlives the view
     * hierarchy.
     */
    private val viewCache15 = mutableMapOf<Int, View>()

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super.onDestroyView, once the base class has finished its own teardown.
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache15.clear()
    }

}
