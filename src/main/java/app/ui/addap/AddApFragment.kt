/*
 * Collects a Wi-Fi name, password, device name and group for AP-mode provisioning, then navigates
 * to the add-progress screen with them. The Wi-Fi spinner is backed by an observable list from
 * DataManager, and a change callback on that list refreshes the adapter. The group spinner is
 * rebuilt each time the activity-scoped NavViewModel emits groups. Because binding and
 * navController are lateinit, createView must run before bindData, and setupViews must run before
 * the connect button is clicked. On click, the inputs are checked in a fixed order; the first
 * failure shows a toast and stops.
 */
package app.ui.addap

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.adapter.GroupSpinnerAdapter
import app.adapter.ScanRecord
import app.base2.BaseFragment
import app.dao.DataManager
import app.databinding.ApConnectBinding
import app.mesh.AppUtils
import app.util.setOnSafeClickListener
import com.torronex.bean.Group
import com.torronex.myhue.R
import com.libizo.CustomEditText
import com.rilixtech.materialfancybutton.MaterialFancyButton
import nav.NavViewModel
import provisioning.ProvisionMode

class AddApFragment : BaseFragment<AddApViewModel>() {

    /**
     * Stays null until onViewReady fetches it. It comes from the activity's ViewModelProvider, so
     * it is shared with other users of that activity's provider.
     */
    private var navViewModel: NavViewModel? = null
    private lateinit var navController: NavController

    /**
     * Readable from outside but set only here. It is null until bindData runs, which is why the
     * list callback uses safe calls.
     */
    var wifiAdapter: ScanRecord? = null
        private set
    private lateinit var binding: ApConnectBinding

    /**
     * The same list object is observed by the callback and indexed by the click handler, so
     * spinner positions map directly onto it.
     */
    private var wifiList: ObservableArrayList<String> = DataManager.getInstance().getMessageList()

    /**
     * Every kind of change, from one item to a whole range, triggers a full notifyDataSetChanged,
     * so the spinner redraws the whole list.
     */
    private val wifiListListener = object : ObservableList.OnListChangedCallback<ObservableArrayList<String>>() {
        override fun onChanged(sender: ObservableArrayList<String>?) {
            wifiAdapter?.notifyDataSetChanged()
        }

        override fun onItemRangeChanged(sender: ObservableArrayList<String>?, positionStart: Int, itemCount: Int) {
            wifiAdapter?.notifyDataSetChanged()
        }

        override fun onItemRangeMoved(sender: ObservableArrayList<String>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
            wifiAdapter?.notifyDataSetChanged()
        }

        override fun onItemRangeInserted(sender: ObservableArrayList<String>?, positionStart: Int, itemCount: Int) {
            wifiAdapter?.notifyDataSetChanged()
        }

        override fun onItemRangeRemoved(sender: ObservableArrayList<String>?, positionStart: Int, itemCount: Int) {
            wifiAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Builds a new adapter on each call, so every groups emission replaces the spinner's whole
     * contents. The spinner is looked up by id and skipped if it is absent.
     */
    private fun populateGroupSpinner(list: List<Group>) {
        val groupAdapter = GroupSpinnerAdapter(
            requireActivity(),
            R.layout.spinner_nation_item,
            R.id.text1,
            list
        )
        val groupSpinner = rootView.findViewById<Spinner>(R.id.adddevicescene__addap_connect_wifi_group_spinner)
        groupSpinner?.adapter = groupAdapter
    }

    override fun getViewModelClass(): Class<AddApViewModel> {
        return AddApViewModel::class.java
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The list outlives this view, so the callback is removed here. Without that, the list
        // would keep notifying the adapter of a destroyed view.
        wifiList.removeOnListChangedCallback(wifiListListener)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_adddevicescene_addap_connect, container, false)
        return binding.root
    }

    override fun setupViews() {
        navController = Navigation.findNavController(requireActivity(), R.id.fragment_adddevicescene_host_fragment)
    }

    override fun bindData() {
        binding.setLifecycleOwner(viewLifecycleOwner)

        wifiAdapter = ScanRecord(
            requireActivity(),
            R.layout.spinner_nation_item,
            R.id.text1,
            wifiList
        )

        // Register an observer and set the Wi-Fi adapter to the spinner
        wifiList.removeOnListChangedCallback(wifiListListener)
        // Removing the callback first keeps a repeated bindData from registering it twice, which
        // would notify the adapter twice per change.
        wifiList.addOnListChangedCallback(wifiListListener)
        val wifiSpinner = rootView.findViewById<Spinner>(R.id.adddevicescene__addap_connect_wifi_name_edt)
        wifiSpinner?.adapter = wifiAdapter
    }

    /**
     * populateGroupSpinner is called only from this observer, so the group spinner stays empty
     * until groups emits.
     */
    override fun onViewReady() {
        super.onViewReady()

        AppUtils.runSafely {
            navViewModel = ViewModelProvider(requireActivity())
                .get(NavViewModel::class.java)

            // 观察groups变化
            navViewModel?.groups?.observe(viewLifecycleOwner) { groups ->
                populateGroupSpinner(groups)
            }
        }
    }

    override fun setupObservers() {

    }

    override fun setupListeners() {
        val addApBtn = rootView.findViewById<MaterialFancyButton>(R.id.adddevicescene__addap_connect_connect_btn)
        // Checks the ssid, then the password, then the device name, then the group, and returns at
        // the first one missing. For example, with no Wi-Fi selected and an empty password, only
        // the no-Wi-Fi toast appears.
        addApBtn.setOnSafeClickListener {
            AppUtils.runSafely {
                val wifiSpinner = rootView.findViewById<Spinner>(R.id.adddevicescene__addap_connect_wifi_name_edt)

                // This is null only when the view lacks this id.
                if (wifiSpinner == null){
                    showToast(R.string.please_select_a_wifi_to_connect)
                    return@runSafely
                }

                // A Spinner reports -1 when nothing is selected. getOrNull turns that, or any
                // position past the list's end, into null, which the ssid check below rejects.
                val ssid = wifiList.getOrNull(wifiSpinner.getSelectedItemPosition())
                // Taken as typed; leading and trailing spaces are part of the password.
                val password =
                    rootView.findViewById<CustomEditText>(R.id.adddevicescene__addap_connect_wifi_password_edt).getText()
                        .toString()

                // The cast relies on the group spinner's adapter holding Group items, as set in
                // populateGroupSpinner; a null selection leaves groupId null.
                val groups = rootView.findViewById<Spinner>(R.id.adddevicescene__addap_connect_wifi_group_spinner).getSelectedItem() as? Group
                val groupId = groups?.id

                // Unlike the password, the name is trimmed, so a name of only spaces becomes empty
                // and fails the check below.
                val pairDeviceName =
                    rootView.findViewById<CustomEditText>(R.id.adddevicescene__addap_connect_device_name_edt).getText()
                        .toString().trim()

                if (ssid.isNullOrEmpty()) {
                    showToast(R.string.there_is_no_wifi)
                    return@runSafely
                }
                if (password.isEmpty()) {
                    AppUtils.showLongToast(getString(R.string.require_password))
                    return@runSafely
                }
                if (pairDeviceName.isEmpty()) {
                    AppUtils.showLongToast(getString(R.string.require_device_name))
                    return@runSafely
                }

                // A group whose id is an empty string is rejected the same way as no selection.
                if (groupId.isNullOrEmpty()){
                    AppUtils.showLongToast(getString(R.string.require_group))
                    return@runSafely
                }

                // The mode is added through bundleOf and the four checked strings through
                // putString; all five reach the add-progress destination as navigation arguments.
                val addProgressBundle = bundleOf(
                    "AddMode" to ProvisionMode.AP_MODE.value
                )
                addProgressBundle.putString("PairDeviceName", pairDeviceName)
                addProgressBundle.putString("ConnectWifiPassword", password)
                addProgressBundle.putString("ConnectWifiSSID", ssid)
                addProgressBundle.putString("ConnectJoinGroup", groupId)

                navController.navigate(
                    R.id.action_adddevicescene_addap_AddAPFragment_to_adddevicescene_addprogress_AddProgressFragment,
                    addProgressBundle
                )
            }
        }
    }
}
