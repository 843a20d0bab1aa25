/*
 * Shows an advanced settings screen where two rows navigate through a NavController and a spinner
 * switches the stored app language between "en" and "vi". setupViews looks up the controller, the
 * row click handlers use it later, and bindData fills the spinner from AppSettings and writes the
 * user's choice back to AppSettings.
 */
package com.torronex.app.ui.settingscene.advanced

import android.widget.ArrayAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.base2.BaseFragment
import app.bridge.SecondaryBridge
import com.torronex.myhue.R
import app.databinding.GroupSelectBinding
import app.mesh.AppSettings
import app.mesh.AppUtils
import app.util.setOnSafeClickListener

class AdvancedFragment : BaseFragment<SecondaryBridge>() {

    lateinit var binding: GroupSelectBinding
    private lateinit var controller: NavController
    /**
     * Spinner positions map to codes in the listener: index 0 stores "en" and index 1 stores "vi",
     * so reordering this list would store the wrong language.
     */
    private val languages = listOf("English", "Tiếng Việt")

    override fun getViewModelClass() = SecondaryBridge::class.java

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // container!! throws when no parent view is given; the inflater is built from the
        // container's context rather than the one passed in.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(container!!.context),
            R.layout.fragment_settingscene_advanced,
            container,
            false
        )
        return binding.root
    }

    override fun setupObservers() {}

    override fun setupListeners() = AppUtils.runSafely {
        // Both handlers read the lateinit controller, so setupViews must have run before a row is
        // tapped.
        binding.layoutCyvoNexSmartConfig.setOnSafeClickListener {
            AppUtils.runSafely {
                controller.navigate(R.id.actionToCyvoNex)
            }
        }
        binding.layoutChangeWifiMultiDevice.setOnSafeClickListener {
            AppUtils.runSafely {
                controller.navigate(R.id.actionToChangeWifi)
            }
        }
    }

    override fun setupViews() = AppUtils.runSafely {
        // The controller comes from the activity's view with the fragment_advanced_host_fragment
        // id, so actionToCyvoNex and actionToChangeWifi must exist in that host's graph.
        controller = Navigation.findNavController(
            requireActivity(), R.id.fragment_advanced_host_fragment
        )
    }

    override fun bindData() {
        setupLanguageSpinner()
    }

    private fun setupLanguageSpinner() {
        val adapter = ArrayAdapter(
            requireActivity(),
            R.layout.spinner_group_item,
            R.id.text1,
            languages
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinGroup.adapter = adapter

        // Any stored value other than "vi", including null, preselects English at index 0.
        if (AppSettings.getInstance().language == "vi") {
            binding.spinGroup.setSelection(1)
        } else {
            binding.spinGroup.setSelection(0)
        }

        binding.spinGroup.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The first onItemSelected after the preselection is skipped, so opening the screen
            // neither rewrites the setting nor shows the restart toast.
            private var ignoreInitialSelection = true
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (ignoreInitialSelection) {
                    ignoreInitialSelection = false
                    return
                }
                when (position) {
                    0 -> AppSettings.getInstance().language = "en"
                    1 -> AppSettings.getInstance().language = "vi"
                }
                // The code is only stored here; the toast tells the user it takes effect after a
                // restart.
                showToast(R.string.change_will_be_applied_after_restart_app)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Clears the flag even when no first selection arrived, so the next real pick is
                // not skipped.
                if (ignoreInitialSelection) {
                    ignoreInitialSelection = false
                }
            }
        }
    }
}
