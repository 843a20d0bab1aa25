/*
 * Shows the progress of a smart-config pairing run and the devices found. bindData copies the
 * pairing parameters from the fragment arguments into the view model, attaches a DeviceListAdapter
 * over viewModel.devices, and only then calls viewModel.start(). onEvent receives SmartConfigState
 * values and either switches between the in-progress and finished layouts, redraws the list, or
 * updates the success count. The screen is kept awake from bindData and onResume until onPause.
 * The two buttons restart the scan or pop the back stack.
 */
package com.torronex.app.ui.settingscene.advanced.cyvonex

import app.cyvonex.CyvoNexSmartConfigProgressViewModel
import app.cyvonex.DeviceListAdapter
import app.cyvonex.SmartConfigState
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseFragment
import app.base2.EventHandler2
import com.torronex.bean.Group
import com.torronex.myhue.R
import app.databinding.ListPanelBinding
import app.mesh.GsonHolder
import app.mesh.AppUtils.runSafely
import app.mesh.AppUtils.setKeepScreenOn
import app.util.setOnSafeClickListener

class CyvoNexSmartConfigProgressFragment :
    BaseFragment<CyvoNexSmartConfigProgressViewModel>(), EventHandler2 {

    /**
     * Assigned in createView and used by every view helper, so it must be set before onEvent or
     * the listeners run.
     */
    lateinit var binding: ListPanelBinding
    /**
     * Assigned only in bindData; onEvent's BusyState branch relies on it.
     */
    lateinit var adapter: DeviceListAdapter

    override fun onResume() {
        super.onResume()
        runSafely {
            setKeepScreenOn(true, requireActivity())
        }
    }

    override fun onPause() {
        super.onPause()
        runSafely {
            // Turns off the keep-screen-on set in bindData and onResume, so the screen can sleep once this
            // screen is paused.
            setKeepScreenOn(false, requireActivity())
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_add_multi_device_smart_config_progress,
            container,
            false
        )
        return binding.root
    }

    override fun onViewReady() {
        super.onViewReady()
        runSafely {
            viewModel.devices
        }
    }

    // Pairing finished: hide the progress, offer rescan and back-to-home actions
    private fun showReadyViews() = runSafely {
        binding.progressBar.visibility = View.GONE

        binding.rvItems.visibility = View.VISIBLE

        binding.btnBackToHome.visibility = View.VISIBLE
        binding.btnReScan.visibility = View.VISIBLE

        binding.tvEmpty.visibility = View.GONE
    }

    // Pairing in progress: show the progress and a zero success count
    private fun showEmptyViews() = runSafely {
        binding.progressBar.visibility = View.VISIBLE

        binding.rvItems.visibility = View.VISIBLE

        binding.btnBackToHome.visibility = View.GONE
        binding.btnReScan.visibility = View.GONE

        binding.tvEmpty.visibility = View.VISIBLE
        // Starts the count at 0 against viewModel.targetCount, which bindData sets from the
        // "DeviceCount" argument before start().
        binding.tvEmpty.text = getString(R.string.count_device_success, 0, viewModel.targetCount)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onEvent(event: Any) = runSafely {
        when (event) {
            SmartConfigState.EmptyState -> {
                showEmptyViews()
            }
            SmartConfigState.ReadyState -> {
                showReadyViews()
            }
            SmartConfigState.BusyState -> {
                // Redraws every row from adapter.devices, which bindData assigned from
                // viewModel.devices; no item-level change is reported, hence the lint suppression
                // above.
                adapter.notifyDataSetChanged()
            }
            is SmartConfigState.ProgressState -> {
                // Fills the same string as showEmptyViews, with step in place of 0, e.g. step 2
                // and a target of 5 are passed as the arguments 2 and 5.
                binding.tvEmpty.text =
                    getString(R.string.count_device_success, event.step, viewModel.targetCount)
            }
        }
    }

    override fun getViewModelClass() = CyvoNexSmartConfigProgressViewModel::class.java

    override fun setupObservers() {
    }

    override fun setupListeners() = runSafely {
        binding.btnReScan.setOnSafeClickListener {
            runSafely {
                viewModel.restartScan()
            }
        }

        binding.btnBackToHome.setOnSafeClickListener {
            runSafely {
                // Pops the activity's fragment back stack, leaving this screen rather than
                // finishing the activity.
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
    }

    override fun setupViews() {
    }

    override fun bindData() = runSafely {
        setKeepScreenOn(true, requireActivity())

        adapter = DeviceListAdapter()
        adapter.devices = viewModel.devices

        binding.rvItems.adapter = adapter

        binding.rvItems.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )

        binding.rvItems.addItemDecoration(
            DividerItemDecoration(
                context,
                LinearLayoutManager.VERTICAL
            )
        )

        // Pairing parameters passed in by the previous screen
        arguments?.getString("PairDeviceName")?.let {
            // Empty strings are skipped, so the view model keeps whatever value it already had for
            // that field; the same rule applies to the SSID, password and group below.
            if (it.isNotEmpty()) {
                viewModel.deviceNamePrefix = it
            }
        }
        arguments?.getString("ConnectWifiPassword")?.let {
            if (it.isNotEmpty()) {
                viewModel.wifiPassword = it
            }
        }
        arguments?.getString("ConnectWifiSSID")?.let {
            if (it.isNotEmpty()) {
                viewModel.wifiSsid = it
            }
        }

        arguments?.getString("ConnectJoinGroup")?.let {
            if (it.isNotEmpty()) {
                // The group arrives as JSON text and is parsed with the shared Gson instance into
                // a Group.
                viewModel.group = GsonHolder.gson.fromJson(it, Group::class.java)
            }
        }

        // Falls back to 0 when the fragment has no arguments; Bundle.getInt also returns 0 when
        // the key is absent.
        viewModel.targetCount = arguments?.getInt("DeviceCount") ?: 0

        // Called last so the view model sees all parameters above and the adapter is already
        // attached when events begin.
        viewModel.start()
    }

    companion object
}
