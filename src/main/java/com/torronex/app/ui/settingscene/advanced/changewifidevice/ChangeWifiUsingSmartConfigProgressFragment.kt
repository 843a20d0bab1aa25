/*
 * Runs a device Wi-Fi change screen: bindData reads a JSON device list, SSID and password from the
 * fragment arguments, hands them to the view model and calls startScan. The list shows
 * viewModel.items through DeviceProgressAdapter. onEvent turns ProgressState events into view
 * changes: the spinner and count while scanning, then the list and a back button once finished.
 * The screen is kept on from bindData until onDestroy.
 */
package com.torronex.app.ui.settingscene.advanced.changewifidevice

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseFragment
import app.base2.EventHandler2
import changewifi.DeviceProgressAdapter
import changewifi.ProgressState
import changewifi.ProgressViewModel
import com.google.gson.reflect.TypeToken
import com.torronex.myhue.R
import app.databinding.ProgressListBinding2
import app.mesh.GsonHolder
import com.torronex.bean.Device
import app.mesh.AppUtils.runSafely
import app.mesh.AppUtils.setKeepScreenOn
import app.util.setOnSafeClickListener

class ChangeWifiUsingSmartConfigProgressFragment : BaseFragment<ProgressViewModel>(), EventHandler2 {
    lateinit var binding: ProgressListBinding2
    lateinit var adapter: DeviceProgressAdapter

    override fun onDestroy() {
        super.onDestroy()
        // Releases the keep-screen-on flag set in bindData, so leaving this screen stops holding
        // the display awake.
        runSafely { setKeepScreenOn(false, requireActivity()) }
    }

    override fun onViewReady() {
        super.onViewReady()
        runSafely {
            viewModel.items
        }
    }

    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_change_wifi_using_smart_config_progress,
            group,
            false
        )

        return binding.root
    }

    override fun getViewModelClass(): Class<ProgressViewModel> {
        return ProgressViewModel::class.java
    }

    /**
     * Finished layout: the count text and spinner are hidden, and the back button appears so the
     * user can leave.
     */
    private fun showDeviceList() {
        runSafely {
            binding.totalSuccessText.visibility = View.GONE
            binding.loadingBar.visibility = View.GONE
            binding.dataList.visibility = View.VISIBLE
            binding.btnBackToHome.visibility = View.VISIBLE
        }
    }

    private fun showScanningProgress() {
        runSafely {
            binding.totalSuccessText.visibility = View.VISIBLE
            // The count starts at zero successes out of viewModel.items.size. With five items the
            // format arguments are 0 and 5.
            binding.totalSuccessText.text = getString(R.string.count_device_success, 0, viewModel.items.size)
            binding.loadingBar.visibility = View.VISIBLE
            binding.dataList.visibility = View.VISIBLE
            binding.btnBackToHome.visibility = View.GONE
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onEvent(event: Any) {
        runSafely {
            // Saved redraws every row from adapter.devices. SavedCount rewrites the count text
            // with event.count over the current item total, for example 3 and 5.
            when (event) {
                ProgressState.Scanning -> showScanningProgress()
                ProgressState.Finished -> showDeviceList()
                ProgressState.Saved -> adapter.notifyDataSetChanged()
                is ProgressState.SavedCount -> binding.totalSuccessText.text = getString(
                    R.string.count_device_success,
                    event.count,
                    viewModel.items.size
                )
            }
        }
    }

    override fun setupObservers() {
    }

    override fun setupViews() {
        runSafely {
            binding.btnBackToHome.setOnSafeClickListener {
                // Popping the back stack returns to the screen that opened this fragment.
                runSafely { requireActivity().supportFragmentManager.popBackStack() }
            }
        }
    }

    override fun setupListeners() {
    }

    override fun bindData() {

        runSafely {
            setKeepScreenOn(true, requireActivity())

            // The adapter is attached before startScan, so the list can render as the scan
            // produces results.
            adapter = DeviceProgressAdapter()
            adapter.devices = viewModel.items
            binding.dataList.adapter = adapter
            binding.dataList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            binding.dataList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

            // Defaults to an empty list, so startScan still runs when the argument is missing or
            // empty.
            var devices: List<Device> = ArrayList()
            arguments?.getString("DeviceList")?.let {
                if (it.isNotEmpty()) {
                    devices = GsonHolder.gson.fromJson(it, object : TypeToken<ArrayList<Device>>() {}.type)
                }
            }
            // An empty or missing password or SSID leaves the view model's existing value
            // unchanged.
            arguments?.getString("ConnectWifiPassword")?.let {
                if (it.isNotEmpty()) {
                    viewModel.password = it
                }
            }
            arguments?.getString("ConnectWifiSSID")?.let {
                if (it.isNotEmpty()) {
                    viewModel.ssid = it
                }
            }
            // Called last, so the password and SSID are already assigned when the scan starts.
            viewModel.startScan(devices)
        }
    }

    companion object
}
