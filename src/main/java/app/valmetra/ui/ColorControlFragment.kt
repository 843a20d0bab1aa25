/*
 * Swaps two child fragments in one container as the bottom navigation reports tab changes, and
 * shows the name of the group being controlled. setupArguments installs the color child without
 * animation, and currentTab starts as ColorTab to match it. onNavigationChanged drops programmatic
 * and same-tab events, gives a vibration tick, then swaps in the chosen child. The group name
 * comes from the parent fragment's AllGroupForControlViewModel, so this sheet relies on being
 * hosted as a child of that fragment.
 */
package app.valmetra.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseBottomSheetFragment
import app.dao.DataManager
import app.databinding.ColorTypeNavBaseBinding
import app.mesh.AppUtils.runSafely
import app.valmetra.AllGroupForControlViewModel
import com.torronex.myhue.R
import fenviren.SceneTab

/**
 * Bottom sheet with a color tab and a temperature tab. Each tab is a child fragment swapped into
 * fragment_fenviren_host_fragment.
 */
class ColorControlFragment :
    BaseBottomSheetFragment<ColorControlViewModel>(){


    /**
     * Set in createView; later code reaches it through safe calls, so a missing binding skips the
     * work.
     */
    private var colorBinding: ColorTypeNavBaseBinding? = null
    /**
     * Tracks which child is showing so that re-selecting it can be ignored; it only changes
     * together with a successful swap.
     */
    private var currentTab=SceneTab.ColorTab
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        colorBinding = DataBindingUtil.inflate(inflater,R.layout.fragment_control_color,container,false)
        return colorBinding!!.root
    }

    override fun onViewReady() {
        super.onViewReady()
        runSafely {
            val parent=requireParentFragment()
            // Scoping the provider to the parent returns the parent's own instance, so
            // selectedGroup is the group chosen there rather than a fresh, empty model.
            val viewModel:AllGroupForControlViewModel= ViewModelProvider(parent)[AllGroupForControlViewModel::class.java]
            colorBinding?.tvGroupName?.text=viewModel.selectedGroup?.group?.name
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getViewModelClass(): Class<ColorControlViewModel> {
        return ColorControlViewModel::class.java
    }

    override fun initViews() {
    }

    override fun setupListeners() {
        // The listener's three arguments are passed straight through; all filtering happens in
        // onNavigationChanged.
        colorBinding?.bbColorType?.setNavigationChangeListener { view, destinationId, isUserInput ->
            onNavigationChanged(view, destinationId, isUserInput)
        }
    }



    override fun setupArguments() {
        // Matches currentTab's starting value, so the first tap on the color tab is treated as a
        // repeat.
        replaceFragment(
            ColorShareUserFragment(),
            R.id.fragment_fenviren_host_fragment,
            null
        )
    }

    override fun setupObservers() {
        runSafely {

        }
    }
    private fun onNavigationChanged(view:View,destinationId:Int,isUserInput:Boolean){
        runSafely {
            // Selection changes made by code rather than by the user must not swap fragments or
            // vibrate.
            if (!isUserInput)
                return@runSafely
            // Example: with the color child showing, tapping the color tab again returns here
            // without a vibration or a replace.
            if (currentTab.index==destinationId)
                return@runSafely
            DataManager.getInstance().vibratorUtil.vibrateTick()
            // An id that matches neither tab still gives the tick but swaps nothing and leaves
            // currentTab unchanged.
            if (destinationId == SceneTab.ColorTab.index) {
                showColorFragment()
                currentTab=SceneTab.ColorTab
            } else if (destinationId == SceneTab.TemperatureTab.index) {
                showTemperatureFragment()
                currentTab=SceneTab.TemperatureTab
            }
        }
    }
    private fun showColorFragment() {
        runSafely {
            // The animator order mirrors showTemperatureFragment's, so the two tabs slide in
            // opposite directions.
            replaceFragmentWithAnimation(
                ColorShareUserFragment(),
                R.id.fragment_fenviren_host_fragment,
                null,
                R.animator.slide_in_left,
                R.animator.slide_out_right,
                R.animator.slide_in_right,
                R.animator.slide_out_left
            )
        }
    }

    private fun showTemperatureFragment() {
        runSafely {
            // Each call builds a new TemperatureFragment2, so its view model link and observers
            // are set up again.
            replaceFragmentWithAnimation(
                TemperatureFragment2(),
                R.id.fragment_fenviren_host_fragment,
                null,
                R.animator.slide_in_right,
                R.animator.slide_out_left,
                R.animator.slide_in_left,
                R.animator.slide_out_right
            )
        }
    }
}
