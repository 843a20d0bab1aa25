/*
 * Shows the EZ-mode setup guide and lets the user pick another way to add a device. createView
 * inflates the layout, setupViews looks up the activity's NavController, and bindData fills the
 * guide text and loads the guide image. setupListeners wires the choose-other button to a bottom
 * dialog whose choices navigate through the stored NavController, so that controller must be
 * assigned before any choice is tapped.
 */
package ui.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.base2.BaseFragment
import app.device.RequireBluetoothDialog
import app.devicemethod.ChooseOtherAddDeviceMethodFragment
import app.devicemethod.DeviceMethodListener
import util.FontCache
import app.mesh.AppUtils.runSafely
import app.mesh.AppUtils.isBluetoothEnabled
import app.util.setOnSafeClickListener
import com.bumptech.glide.Glide
import com.torronex.myhue.R
import com.rilixtech.materialfancybutton.MaterialFancyButton
import uk.co.deanwild.flowtextview.FlowTextView

class AddEzGuideFragment : BaseFragment<AddEzGuideHost>() {

  override fun getViewModelClass() = AddEzGuideHost::class.java
  /**
   * Assigned in setupViews; as a lateinit property, calling navigate before that assignment
   * throws.
   */
  private lateinit var navController: NavController

  override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
    return inflater.inflate(
      R.layout.fragment_adddevicescene_addez_showguide, container,
      false /* attachToRoot */
    )
  }

  override fun setupObservers() {

  }

  override fun setupListeners() {
    runSafely {
      rootView.findViewById<MaterialFancyButton>(R.id.btnChooseOther).setOnSafeClickListener {
        runSafely {
          val bottomDialogFrag = ChooseOtherAddDeviceMethodFragment()
          // Each of the three dialog choices maps to one navigation action that leaves this
          // guide's destination.
          bottomDialogFrag.setListener(object : DeviceMethodListener {
            override fun onBleMeshSelected() {
              runSafely {
                navController.navigate(R.id.action_adddevicescene_addez_AddEZFragment_to_adddevicescene_addBleMeshFragment)
              }
            }

            override fun onManualSelected() {
              runSafely {
                navController.navigate(R.id.action_adddevicescene_addez_AddEZFragment_to_adddevicescene_addap_AddAPFragment)
              }
            }

            override fun onBluefiSelected() {
              runSafely {
                // When Bluetooth is off, the dialog is shown and no navigation happens.
                if (!isBluetoothEnabled()) {
                  RequireBluetoothDialog().show(parentFragmentManager, "RequireBluetoothDialog")
                } else {
                  navController.navigate(R.id.action_adddevicescene_addez_AddEZFragment_to_adddevicescene_garveMex_GarveMexFragment)
                }
              }
            }
          })
          bottomDialogFrag.show(parentFragmentManager, "ChooseOtherAddDeviceMethodPopup")
        }
      }
    }

  }

  override fun setupViews() {
    runSafely {
      // Resolved from the activity using the host fragment's view id, so every dialog choice
      // navigates with this one controller.
      navController = requireActivity().findNavController(R.id.fragment_adddevicescene_host_fragment)
    }
  }

  override fun bindData() {
    runSafely {
      rootView.findViewById<FlowTextView>(R.id.guideText).run {
        text = resolveString(R.string.ez_show_guide_text)
        // FlowTextView takes its color, size and typeface through setters; getDimension returns
        // the size in pixels.
        setColor(this@AddEzGuideFragment.resources.getColor(R.color.white))
        setTextSize(this@AddEzGuideFragment.resources.getDimension(R.dimen.text_18dp))
        setTypeface(FontCache.get("fonts/svn_poppins_regular.ttf", this@AddEzGuideFragment.requireContext()))
      }

      // Glide.with(this) ties the image load to this fragment's lifecycle.
      Glide.with(this)
        .load(R.drawable.image_smart_config).into(
          rootView.findViewById<ImageView>(R.id.guideImage)
        )
    }
  }


  override fun onDestroyView() {
    super.onDestroyView()
  }

}
