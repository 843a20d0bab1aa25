/*
 * Drives a five-row progress list while a PairingController pairs a device. The fragment reads its
 * navigation arguments into the controller, installs a DeviceAddListener on it and then starts
 * discovery. That listener writes step messages into the rows through currentIndex and the three
 * parallel view lists, and it leaves the screen through navController. While this fragment is
 * attached, back presses are swallowed by a BackPressCallback that is removed again in onDetach.
 */
package com.torronex.app.ui.adddevicescene.addprogress

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.base2.BaseFragment
import app.devicecallback.PairingController
import app.mesh.AppUtils
import com.github.ybq.android.spinkit.SpinKitView
import com.torronex.myhue.R
import nav.NavViewModel
import provisioning.ProvisionMode

class AddProgressFragment : BaseFragment<PairingController>() {

    /**
     * Set in setupViews from the activity's host. DeviceAddListener navigates through it, so it
     * must be assigned before any pairing result arrives.
     */
    internal lateinit var navController: NavController
    /**
     * Picks the row that the next step message writes to. It is reset to 0 in createView and only
     * DeviceAddListener advances it, once a step completes.
     */
    internal var currentIndex: Int = 0
    private var sharedViewModel: NavViewModel? = null
    /**
     * The three lists are parallel: entry i in each one belongs to step row i, and all three are
     * filled in the same 0 to 4 order in createView.
     */
    internal val spinKitViews = ArrayList<SpinKitView>()
    internal val imageViews = ArrayList<ImageView>()
    internal val textViews = ArrayList<TextView>()
    /**
     * Kept as one instance so that onDetach removes the same callback bindData registered.
     */
    private val backPressCallback = BackPressCallback()

    override fun onDetach() {
        super.onDetach()
        backPressCallback.remove()
    }

    override fun createView(inflater: LayoutInflater, viewGroup: ViewGroup?): View {
        val binding = inflater.inflate(
            R.layout.fragment_adddevicescene_addprogress,
            viewGroup,
            false
        )
        // Clearing before adding keeps each list at exactly five entries when the view is inflated
        // again. Without it, views from an earlier inflation would stay at indices 0 to 4, and
        // currentIndex could never reach the new ones.
        currentIndex = 0
        spinKitViews.clear()
        imageViews.clear()
        textViews.clear()
        spinKitViews.add(binding.findViewById<SpinKitView>(R.id.ADDPROGRESS_SKV_0))
        spinKitViews.add(binding.findViewById<SpinKitView>(R.id.ADDPROGRESS_SKV_1))
        spinKitViews.add(binding.findViewById<SpinKitView>(R.id.ADDPROGRESS_SKV_2))
        spinKitViews.add(binding.findViewById<SpinKitView>(R.id.ADDPROGRESS_SKV_3))
        spinKitViews.add(binding.findViewById<SpinKitView>(R.id.ADDPROGRESS_SKV_4))
        imageViews.add(binding.findViewById<ImageView>(R.id.ADDPROGRESS_IMG_0))
        imageViews.add(binding.findViewById<ImageView>(R.id.ADDPROGRESS_IMG_1))
        imageViews.add(binding.findViewById<ImageView>(R.id.ADDPROGRESS_IMG_2))
        imageViews.add(binding.findViewById<ImageView>(R.id.ADDPROGRESS_IMG_3))
        imageViews.add(binding.findViewById<ImageView>(R.id.ADDPROGRESS_IMG_4))
        textViews.add(binding.findViewById<TextView>(R.id.ADDPROGRESS_TV_0))
        textViews.add(binding.findViewById<TextView>(R.id.ADDPROGRESS_TV_1))
        textViews.add(binding.findViewById<TextView>(R.id.ADDPROGRESS_TV_2))
        textViews.add(binding.findViewById<TextView>(R.id.ADDPROGRESS_TV_3))
        textViews.add(binding.findViewById<TextView>(R.id.ADDPROGRESS_TV_4))
        // Every row starts hidden and appears only when the listener reaches it.
        for (spinKit in spinKitViews) spinKit.visibility = View.GONE
        for (img in imageViews) img.visibility = View.GONE
        for (tv in textViews) tv.visibility = View.GONE
        return binding
    }

    override fun setupViews() {
        navController = Navigation.findNavController(
            requireActivity(),
            R.id.fragment_adddevicescene_host_fragment
        )
    }

    override fun onViewReady() {
        super.onViewReady()
        AppUtils.runSafely({
            // Scoped to the activity, so this is the same NavViewModel that the other screens of
            // this activity share. A missing location id is passed on as an empty string.
            sharedViewModel = ViewModelProvider(requireActivity()).get(NavViewModel::class.java)
            viewModel.loadLocation(sharedViewModel?.locationId?:"")
        })
    }

    override fun onPause() {
        AppUtils.runSafely({
            super.onPause()
        })
    }

    override fun getViewModelClass(): Class<PairingController> = PairingController::class.java

    override fun setupObservers() {}

    override fun setupListeners() {
        AppUtils.runSafely({
            // The listener holds this fragment, so controller events come back here as row updates
            // and navigation.
            viewModel.callback = DeviceAddListener(this)
        })
    }

    override fun bindData() {
        AppUtils.runSafely({
            // A missing AddMode argument becomes 0 before it is mapped to a ProvisionMode.
            viewModel.connectMode = (
                ProvisionMode.Companion.fromValue(
                                (arguments?.getInt("AddMode")?:0)
                )
            )

            // In this block and the three after it, an absent or empty argument leaves the
            // controller's current value alone. For example, an empty ConnectWifiSSID does not
            // overwrite wifiSsid.
            arguments?.getString("PairDeviceName")?.let {
                if(it.isNotEmpty()){
                    viewModel.deviceName = it
                }
            }

            arguments?.getString("ConnectWifiPassword")?.let {
                if(it.isNotEmpty()){
                    viewModel.password = it
                }
            }

            arguments?.getString("ConnectWifiSSID")?.let {
                if(it.isNotEmpty()){
                    viewModel.wifiSsid = it
                }
            }

            arguments?.getString("ConnectJoinGroup")?.let {
                if(it.isNotEmpty()){
                    viewModel.groupId = it
                }
            }

            // Registered before discovery starts, so back is blocked for the whole pairing run; tied to
            // this fragment's lifecycle, it stops once the done or failed screen takes its place.
            requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)

            // Called last, so that the mode, name, Wi-Fi credentials and group are already set
            // when the controller starts reporting.
            viewModel.startDiscovery()
        })
    }

    companion object

}
