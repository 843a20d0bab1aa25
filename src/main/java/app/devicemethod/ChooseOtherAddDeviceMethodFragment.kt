package app.devicemethod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentChooseOtherAddDeviceMethodBinding
import app.util.setOnSafeClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torronex.myhue.R

/**
 * The bottom sheet of the EZ guide's "choose other method": Bluetooth mesh, manual (AP mode) or BluFi. The
 * choice goes to the listener, and the sheet closes.
 */
class ChooseOtherAddDeviceMethodFragment : BottomSheetDialogFragment() {
    private var listener: DeviceMethodListener? = null

    fun setListener(listener: DeviceMethodListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentChooseOtherAddDeviceMethodBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_choose_other_add_device_method, container, false)
        binding.firstButton.setOnSafeClickListener { dismiss(); listener?.onBleMeshSelected() }
        binding.secondButton.setOnSafeClickListener { dismiss(); listener?.onManualSelected() }
        binding.thirdButton.setOnSafeClickListener { dismiss(); listener?.onBluefiSelected() }
        return binding.root
    }
}
