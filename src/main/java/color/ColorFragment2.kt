package color

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseFragment
import app.databinding.ColorPickerControlBinding
import app.mesh.AppUtils.runSafely
import com.torronex.myhue.R
import fenviren.NavViewModel

/**
 * The device sheet's colour tab: a colour wheel for the light selected in the parent-scoped
 * NavViewModel. Only user edits reach DeviceColorViewModel, which sends them to the light.
 */
class ColorFragment2 : BaseFragment<DeviceColorViewModel>() {

    private lateinit var binding: ColorPickerControlBinding

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fenviren_color, container, false)
        return binding.root
    }

    override fun getViewModelClass(): Class<DeviceColorViewModel> = DeviceColorViewModel::class.java

    override fun onViewReady() {
        super.onViewReady()
        runSafely {
            viewModel.deviceModel = ViewModelProvider(requireParentFragment()).get(NavViewModel::class.java)
            binding.lifecycleOwner = viewLifecycleOwner
            binding.setHue(viewModel.hue)
            binding.setSaturation(viewModel.saturation)
            binding.setBrightness(viewModel.brightness)
            binding.setPowerState(viewModel.powerState)
            // Each selected light is shown on the wheel as it stands.
            viewModel.deviceModel?.selectedDevice?.observe(viewLifecycleOwner) { device ->
                viewModel.loadDevice(device)
            }
        }
    }

    override fun setupViews() {}

    override fun setupObservers() {}

    override fun setupListeners() {
        binding.colorPicker.addListener(viewModel.pickerListener)
    }

    override fun bindData() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener belongs to the view model, which outlives this view.
        binding.colorPicker.removeListener(viewModel.pickerListener)
    }
}
