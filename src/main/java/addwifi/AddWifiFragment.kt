/*
 * Keeps the wizard's Wi-Fi page in step with the shared AddEZViewModel. bindData fills the
 * password field from it. onViewReady copies each SSID that DataManager's messageLiveData posts
 * into the shared ssid and into the name label. setupListeners writes each password edit back and
 * lets a button open the system Wi-Fi settings so the user can join another network.
 */
package addwifi

import addezmodel.AddEZViewModel
import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseFragment
import app.dao.DataManager
import app.util.setOnSafeClickListener
import com.libizo.CustomEditText
import com.torronex.myhue.R

/**
 * The EZ wizard's Wi-Fi page: shows the Wi-Fi the phone is on (the light joins the same one) and takes its
 * password, both kept in the wizard's activity-scoped AddEZViewModel.
 */
class AddWifiFragment : BaseFragment<AddEZViewModel>() {

    override fun getViewModelClass() = AddEZViewModel::class.java

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.fragment_adddevicescene_addez_choosewifi, container, false)

    override fun bindData() {
        // Replaces the fragment's own view model with the activity's instance, so password edits
        // land where the other wizard pages read them.
        viewModel = ViewModelProvider(requireActivity()).get(getViewModelClass())
        rootView.findViewById<CustomEditText>(R.id.ezWifiPassword).setText(viewModel.password ?: "")
    }

    override fun onViewReady() {
        super.onViewReady()
        // A null SSID is stored as null but shown as an empty label.
        DataManager.getInstance().messageLiveData.observe(viewLifecycleOwner) { ssid ->
            ViewModelProvider(requireActivity()).get(getViewModelClass()).ssid = ssid
            rootView.findViewById<TextView>(R.id.ezWifiName).text = ssid ?: ""
        }
    }

    override fun setupListeners() {
        rootView.findViewById<CustomEditText>(R.id.ezWifiPassword).doAfterTextChanged {
            viewModel.password = it?.toString()
        }
        rootView.findViewById<View>(R.id.ezChooseOtherWifi).setOnSafeClickListener {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }

    override fun setupViews() {}

    override fun setupObservers() {}
}
