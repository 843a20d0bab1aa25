/*
 * Shows a guide for connecting the phone to a device's Wi-Fi access point and picks one of three
 * guide layouts. The choice rests on two things: the shared message LiveData held by the
 * DataManager singleton, and how many times this fragment has resumed. bindData styles the guide
 * texts, starts observing messages and computes the first layout; onResume bumps the count and
 * recomputes it. Both buttons open the system Wi-Fi settings, and coming back from them resumes
 * the fragment again. Every layout update reads rootView, so it can only run once the view exists.
 */
package addap

import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.base2.BaseFragment
import com.torronex.myhue.R
import com.rilixtech.materialfancybutton.MaterialFancyButton
import app.dao.DataManager
import app.bluetooth.scan.BluetoothScanViewModel
import uk.co.deanwild.flowtextview.FlowTextView
import util.FontCache

class AddApChooseWifiFragment : BaseFragment<BluetoothScanViewModel>() {

    /**
     * Counts onResume calls for this fragment instance. It is not reset in onDestroyView, so it
     * survives view recreation while the instance lives.
     */
    private  var resumeCount = 0

    override fun getViewModelClass(): Class<BluetoothScanViewModel> = BluetoothScanViewModel::class.java

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_adddevicescene_addap_choosewifi, container, false)
    }

    /**
     * The three layouts are hidden first so that exactly one ends up visible. Example: message
     * "myHue..." shows the connected guide at any count; a null message with count 1 shows the
     * first guide; with count 3 it shows the retry guide.
     */
    private fun updateLayoutVisibility() {
        // Hide all layouts first
        rootView.findViewById<LinearLayout>(R.id.layoutGuideFirst).visibility = View.GONE
        rootView.findViewById<LinearLayout>(R.id.layoutGuideRetry).visibility = View.GONE
        rootView.findViewById<LinearLayout>(R.id.layoutGuideConnected).visibility = View.GONE

        // Determine which layout should be shown
        if(DataManager.getInstance().messageLiveData.value!=null &&
            DataManager.getInstance().messageLiveData.value!!.startsWith("myHue")) {
            rootView.findViewById<LinearLayout>(R.id.layoutGuideConnected).visibility = View.VISIBLE
        } else if (resumeCount <= 1) {
            // The first onResume makes the count 1. Returning from Wi-Fi settings resumes again
            // and gives 2, which switches to the retry guide.
            rootView.findViewById<LinearLayout>(R.id.layoutGuideFirst).visibility = View.VISIBLE
        } else {
            rootView.findViewById<LinearLayout>(R.id.layoutGuideRetry).visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Visibility is recomputed here so the new count takes effect right away.
        resumeCount++
        updateLayoutVisibility()
    }

    override fun setupViews() {

    }

    override fun setupListeners() {
        // Find the button by its ID in the fragment's view hierarchy
        val button1: MaterialFancyButton = rootView.findViewById(R.id.buttonWifiSettings1)

        // Both buttons lead to the same Wi-Fi settings screen, one from each guide layout.
        button1.setOnClickListener { view ->

            openWifiSettingsFromFirstButton(view)
        }

        val button2: MaterialFancyButton = rootView.findViewById(R.id.buttonWifiSettings2)

        button2.setOnClickListener { view ->
            openWifiSettingsFromSecondButton(view)
        }

    }

    override fun setupObservers() {
    }

    override fun bindData() {


        // getDimension returns the size already converted to pixels for the current density, and
        // that is the value FlowTextView receives.
        rootView.findViewById<FlowTextView>(R.id.textApNotFound).text = resolveString(R.string.ap_show_guide_if_the_wifi_ap_not_found)
        rootView.findViewById<FlowTextView>(R.id.textApNotFound).setColor(resources.getColor(R.color.text_color_failed))
        rootView.findViewById<FlowTextView>(R.id.textApNotFound).setTextSize(resources.getDimension(R.dimen.text_18dp))
        rootView.findViewById<FlowTextView>(R.id.textApNotFound)
            .setTypeface(FontCache.get("fonts/svn_poppins_regular.ttf", requireContext()))



        rootView.findViewById<FlowTextView>(R.id.textConnectPhone).text = resolveString(R.string.ap_show_guide_you_need_to_connect_your_phone)
        rootView.findViewById<FlowTextView>(R.id.textConnectPhone).setColor(resources.getColor(R.color.text_color))
        rootView.findViewById<FlowTextView>(R.id.textConnectPhone).setTextSize(resources.getDimension(R.dimen.text_18dp))
        rootView.findViewById<FlowTextView>(R.id.textConnectPhone)
            .setTypeface(FontCache.get("fonts/svn_poppins_regular.ttf", requireContext()))


        // No text is set for this view, so it keeps the text from the layout and only gets styled.
        rootView.findViewById<FlowTextView>(R.id.textGuideNote).setColor(resources.getColor(R.color.text_color))
        rootView.findViewById<FlowTextView>(R.id.textGuideNote).setTextSize(resources.getDimension(R.dimen.text_18dp))
        rootView.findViewById<FlowTextView>(R.id.textGuideNote)
            .setTypeface(FontCache.get("fonts/svn_poppins_regular.ttf", requireContext()))


        // Because the observer is bound to viewLifecycleOwner, it is removed when the view is
        // destroyed. Each new view adds its own observer in bindData.
        val liveData = DataManager.getInstance().messageLiveData

        // Visibility is recomputed on every message change while this fragment's view lifecycle is
        // at least started.
        liveData.observe(viewLifecycleOwner) { newValue ->
            updateLayoutVisibility()
        }


        // This call sets the layout right away. The observer may also fire with the current value
        // once started, which only repeats the same result.
        updateLayoutVisibility();
    }

    private fun openWifiSettingsFromFirstButton(view: View) {
        // Open WiFi settings from the first button

        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    private fun openWifiSettingsFromSecondButton(view: View) {
        // Open WiFi settings from the second button

        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
