package app.valmetra.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseFragment
import app.databinding.ColorPickerBaseBinding
import app.mesh.AppUtils.runSafely
import app.valmetra.AllGroupForControlViewModel
import com.torronex.app.ui.common.view.ColorPicker
import com.torronex.myhue.R

/**
 * Colour picker for the shared group selected in the grandparent fragment. Only user edits are
 * passed on to ColorShareViewModel.
 */
class ColorShareUserFragment: BaseFragment<ColorShareViewModel>() {

    private lateinit var binding: ColorPickerBaseBinding

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener belongs to the view model, which outlives this view, so it is detached when
        // the view goes.
        val colorPicker: ColorPicker = rootView.findViewById(R.id.colorPicker)
        colorPicker.removeListener(viewModel.pickerListener)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate<ColorPickerBaseBinding>(
            inflater,
            R.layout.fragment_fenviren_color_share_user,
            container,
            false
        ) as ColorPickerBaseBinding
        return binding.root
    }

    override fun getViewModelClass(): Class<ColorShareViewModel> = ColorShareViewModel::class.java
    override fun setupViews() {
    }

    override fun onViewReady() {
        super.onViewReady()
        runSafely {
            // The group view model is owned by the grandparent fragment
            val fragment = requireParentFragment().requireParentFragment()
            // Using the grandparent as owner returns the same instance that fragment holds, so the
            // selection is shared.
            val group = ViewModelProvider(fragment).get(AllGroupForControlViewModel::class.java)
            viewModel.loadDevice(group.getSelectedGroup())
        }
        runSafely {
            // Bound to viewLifecycleOwner, so updates stop once the view is destroyed and never
            // touch a stale binding.
            viewModel.powerLiveData.observe(viewLifecycleOwner) {
                binding.colorPicker.setPowerOnColorPicker(it)
                // Each update is followed by invalidate() so the picker redraws with the new
                // value.
                binding.colorPicker.invalidate()

            }
            viewModel.hueLiveData.observe(viewLifecycleOwner) {
                binding.colorPicker.h = it
                binding.colorPicker.invalidate()

            }
            viewModel.saturationLiveData.observe(viewLifecycleOwner) {
                binding.colorPicker.s = it
                binding.colorPicker.invalidate()

            }
            viewModel.valueLiveData.observe(viewLifecycleOwner) {
                binding.colorPicker.v = it
                binding.colorPicker.invalidate()
            }
        }
    }

    override fun setupListeners() {
        runSafely {
            // Remove first so the listener is never registered twice
            val colorPicker: ColorPicker = binding.colorPicker
            colorPicker.removeListener(viewModel.pickerListener)
            colorPicker.addListener(viewModel.pickerListener)
        }
    }

    override fun setupObservers() {
    }

    override fun bindData() {
    }
}
