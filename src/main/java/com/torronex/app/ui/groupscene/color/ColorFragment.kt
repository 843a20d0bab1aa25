/*
 * Drives a color wheel for a group of devices: group state flows into the picker, and the user's
 * color, brightness and power edits flow out to ColorViewModel. onViewReady fetches the
 * NavViewModel scoped to the parent fragment, stores it as the view model's groupSource, and
 * observes its device list through GroupDevicesListener, which sets the picker's power and value
 * from that list. setupListeners registers pickerListener, whose callbacks pass on only the
 * changes flagged as coming from the user.
 */
package com.torronex.app.ui.groupscene.color

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseFragment
import com.torronex.myhue.R.id as ViewIds
import app.databinding.ColorWheelBinding
import app.mesh.AppUtils
import app.nav.NavViewModel
import com.torronex.app.ui.common.view.ColorPicker
import com.torronex.myhue.R

class ColorFragment : BaseFragment<groupscene.color.ColorViewModel>() {
    lateinit var binding: ColorWheelBinding
    private var navViewModel: NavViewModel? = null
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_groupscene_color,
            container,
            false
        )
        return binding.root
    }

    fun getNavViewModel(): NavViewModel? {
        return navViewModel
    }

    fun setNavViewModel(viewModel: NavViewModel?) {
        this.navViewModel = viewModel
    }
    override fun onViewReady() {
        super.onViewReady()
         AppUtils.runSafely {
             setNavViewModel(ViewModelProvider(requireParentFragment()).get(NavViewModel::class.java))
             viewModel.groupSource = getNavViewModel()
             // GroupDevicesListener turns the list into picker state. Power is on if any device is
             // on, and the value follows the brightest device, so brightness 64 and 255 give a V
             // of 1.0. An empty list switches the picker off and sets brightness to 0.
             getNavViewModel()?.devices?.observe(viewLifecycleOwner, GroupDevicesListener(this))
         }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getViewModelClass(): Class<groupscene.color.ColorViewModel> = groupscene.color.ColorViewModel::class.java
    override fun setupObservers() {}
    override fun setupListeners() {
        // The picker is looked up by ViewIds.colorPicker in the root view, not through binding.
        rootView.findViewById<ColorPicker>(ViewIds.colorPicker).addListener(pickerListener)
    }

    override fun setupViews() {}

    override fun bindData() {}

    /**
     * This is initialized when the fragment is constructed, so it already exists when
     * setupListeners registers it. Each callback drops any change the picker reports with
     * isFromUser false.
     */
    private var pickerListener = object : ColorPicker.ColorChangeListener {
        override fun onHsvChanged(
            hsv: FloatArray,
            isFromUser: Boolean
        ) {
            if (isFromUser) {
                hsv.toString()
                viewModel.onBrightnessChanged(hsv, isFromUser)
            }
        }
        override fun onColorChanged(
            hsv: FloatArray,
            isFromUser: Boolean
        ) {
            if (isFromUser) {
                hsv.toString()
                viewModel.onColorChanged(hsv, isFromUser)
            }
        }
        override fun onPowerChanged(
            isOn: Boolean,
            isFromUser: Boolean
        ) {
            if (isFromUser) {
                viewModel.turnOnOffDevice(isOn, isFromUser)
            }
        }
    }

}
