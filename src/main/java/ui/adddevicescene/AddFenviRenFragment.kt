/*
 * A form screen that collects a device name and a group, joins them with the Wi-Fi SSID and
 * password held in a view model shared across the activity, and moves on to a progress screen in
 * EZ provisioning mode. createView inflates the layout. setupViews finds the activity's navigation
 * controller. onViewReady gets two activity-scoped view models and fills the group spinner from
 * the observed groups list. The connect button's click handler checks the inputs and navigates, so
 * it relies on navController from setupViews and wifiInfo from onViewReady.
 */
package ui.adddevicescene

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.adapter.GroupSpinnerAdapter
import addezmodel.AddEZViewModel
import app.base2.BaseFragment
import app.dao.DataManager
import app.databinding.FormBindingBase
import app.mesh.AppUtils
import app.util.setOnSafeClickListener
import com.torronex.bean.Group
import com.torronex.myhue.R
import com.libizo.CustomEditText
import com.rilixtech.materialfancybutton.MaterialFancyButton
import nav.NavViewModel
import provisioning.ProvisionMode

class AddFenviRenFragment : BaseFragment<AddFenviRenViewModel>() {
    private lateinit var binding: FormBindingBase
    /**
     * Stays null until onViewReady runs; ssid and password are read from it at click time, so
     * values set later by other screens are picked up.
     */
    private var wifiInfo: AddEZViewModel? = null
    private lateinit var navController: NavController
    private var groupViewModel: NavViewModel? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_adddevicescene_addez_connect,
            container,
            false
        )
        return binding.root
    }

    override fun getViewModelClass() = AddFenviRenViewModel::class.java

    override fun setupViews() {
        // The lookup goes through the activity's nav host rather than this fragment's parent, so
        // navigate calls act on that host's graph.
        navController = Navigation.findNavController(
            requireActivity(),
            R.id.fragment_adddevicescene_host_fragment
        )
    }


    override fun onViewReady() {
        super.onViewReady()
        AppUtils.runSafely {
            // Activity scope gives the same instances to every fragment of this activity, which is
            // how the Wi-Fi details and group list reach this screen.
            groupViewModel = ViewModelProvider(requireActivity())[NavViewModel::class.java]
            wifiInfo = ViewModelProvider(requireActivity())[AddEZViewModel::class.java]
            // Each emission builds a new adapter, which resets the spinner's current selection.
            groupViewModel?.groups
                ?.observe(viewLifecycleOwner) { groups ->
                    populateGroupSpinner(groups)
                }
        }
    }

    private fun populateGroupSpinner(groups: List<Group>) {

        val adapter = GroupSpinnerAdapter(
            requireActivity(),
            R.layout.spinner_nation_item,
            R.id.text1,
            groups
        )
        adapter.setDropDownViewResource(R.layout.spinner_nation_item_dropdown)
        // The lookup is nullable; if the spinner is absent, the groups are dropped.
        val spCountry: Spinner? = rootView.findViewById(R.id.adddevicescene_addez_connect_wifi_group_spinner)
        spCountry?.adapter = adapter

    }


    override fun setupObservers() {
    }

    override fun setupListeners() {
        val btnConnect: MaterialFancyButton = rootView.findViewById(R.id.btnConnect)
        btnConnect.setOnSafeClickListener {
            AppUtils.runSafely {
                // The form is only handled when the shared message LiveData holds a value;
                // otherwise the no-Wi-Fi toast is shown.
                if (DataManager.getInstance().messageLiveData.value != null) {
                    // The views are looked up on every click, not once at setup
                    val deviceName = rootView.findViewById<CustomEditText>(R.id.adddevicescene_addez_connect_wifi_device_name).text.toString().trim()
                    // A null or non-Group selection gives an empty string, which the group check
                    // below rejects.
                    val joinGroupAddress = (rootView.findViewById<Spinner>(R.id.adddevicescene_addez_connect_wifi_group_spinner).selectedItem as? Group)?.id ?: ""
                    val wifiSsid = wifiInfo?.ssid
                    val wifiPassword = wifiInfo?.password
                    // The checks run in order (SSID, password, name, group), and only the first
                    // failure is shown; for example, an empty name with no group only shows
                    // require_device_name.
                    if (wifiSsid.isNullOrEmpty()) {
                        AppUtils.showLongToast(getString(R.string.there_is_no_wifi))
                    } else if (wifiPassword.isNullOrEmpty()) {
                        AppUtils.showLongToast(getString(R.string.require_password))
                    } else if (deviceName.isEmpty()) {
                        AppUtils.showLongToast(getString(R.string.require_device_name))
                    } else if (joinGroupAddress.isEmpty()) {
                        AppUtils.showLongToast(getString(R.string.require_group))
                    } else {
                        // The destination screen reads these keys, so they must match what it
                        // expects.
                        val bundle = bundleOf("AddMode" to ProvisionMode.EZ_MODE.value).apply {
                            putString("PairDeviceName", deviceName)
                            putString("ConnectWifiPassword", wifiInfo?.password)
                            putString("ConnectWifiSSID", wifiInfo?.ssid)
                            putString("ConnectJoinGroup", joinGroupAddress)
                        }
                        navController.navigate(
                            R.id.action_adddevicescene_addez_AddEZFragment_to_adddevicescene_addprogress_AddProgressFragment2,
                            bundle
                        )
                    }
                } else {
                    showToast(R.string.there_is_no_wifi)
                }
            }
        }
    }

    override fun bindData() {
        // The activity is used as owner, so binding observations follow the activity's lifecycle,
        // not the view's.
        binding.lifecycleOwner = activity
    }
}
