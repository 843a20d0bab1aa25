/*
 * Shows two spinners, one of groups and one of devices, fed by the view model's LiveData, and
 * passes the user's picks back to the view model by position. Once the view is ready, each
 * emission of devices or groups rebuilds the matching spinner adapter and preselects its first
 * entry. The spinner listeners forward each chosen position to the view model. checkGroupSelected
 * and buildSelection then read back what the view model holds as selected.
 */
package app.ui.choosehub

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import app.base2.BaseFragment
import app.databinding.GroupDeviceBinding
import app.mesh.AppUtils
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.myhue.R
import app.adapter.GroupSpinnerAdapter
import adapter.SpinnerDeviceAdapter

class ChooseHubFragment : BaseFragment<ChooseHubViewModel>() {
    /**
     * Assigned in createView, so every method that touches the spinners must run after createView.
     */
    private lateinit var binding: GroupDeviceBinding

    override fun getViewModelClass(): Class<ChooseHubViewModel> = ChooseHubViewModel::class.java

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,

        ): View {
        binding = DataBindingUtil.inflate(
            inflater,
           R.layout.fragment_choose_hub_for_add_device,
            container,
            false
        )
        return binding.root
    }


    override fun setupViews() {

    }

    override fun onViewReady() {
        super.onViewReady()
        AppUtils.runSafely {
            // Observing with viewLifecycleOwner ties each subscription to the view's lifecycle, so
            // emissions arriving after the view is destroyed do not reach the discarded binding.
            viewModel.devices.observe(viewLifecycleOwner) { devices ->
                AppUtils.runSafely {
                    showDevices(devices)
                }
            }
            viewModel.groups.observe(viewLifecycleOwner) { group ->
                AppUtils.runSafely {
                    showGroups(group)
                }
            }
        }
    }

    /**
     * Returns false and shows a long toast when the view model has no selected group, for example
     * when the group list was empty.
     */
    fun checkGroupSelected(): Boolean {
        val group = viewModel.selectedGroup
        if (group == null) {
            AppUtils.showLongToast( getString(R.string.require_group))
            return false
        }
        return true
    }

    /**
     * Either element may be null, because the pair only mirrors the view model's current
     * selection.
     */
    fun buildSelection(): Pair<Group?, Device?> {
        val group = viewModel.selectedGroup
        val device = viewModel.selectedDevice
        return Pair(group, device)
    }

    private fun showDevices(devices: List<Device>) {

        AppUtils.runSafely {
            val context = this.requireActivity()
            val adapter = SpinnerDeviceAdapter(
                context,
                R.layout.spinner_nation_item,
                R.id.text1,
                devices
            )
            adapter.setDropDownViewResource(R.layout.spinner_nation_item_dropdown)
            // A new adapter replaces the old one on every emission, so the spinner always reflects
            // the latest list.
            binding.deviceSpinner.setAdapter(adapter)
            // Guarded because an empty list has no index 0 to select.
            if (devices.isNotEmpty()) {
                binding.deviceSpinner.setSelection(0)
            }
        }

    }

    private fun showGroups(groups: List<Group>) {
        AppUtils.runSafely {
            val context = this.requireActivity()
            val adapter = GroupSpinnerAdapter(
                context,
                R.layout.spinner_nation_item,
                R.id.text1,
                groups
            )
            adapter.setDropDownViewResource(R.layout.spinner_nation_item_dropdown)
            binding.groupSpinner.setAdapter(adapter)
            if (groups.isNotEmpty()) {
                binding.groupSpinner.setSelection(0)
            }
        }
    }


    override fun setupObservers() {

    }

    override fun bindData() {

    }

    override fun setupListeners() {
        AppUtils.runSafely {
            binding.groupSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                // position is the index in the current adapter's list, which the view model
                // resolves to an item.
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    AppUtils.runSafely {
                        viewModel.onGroupSelected(position)
                    }
                }
                // Ignored, so the view model keeps whatever it last had selected.
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            })
            binding.deviceSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    AppUtils.runSafely {
                        viewModel.onDeviceSelected(position)
                    }
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
