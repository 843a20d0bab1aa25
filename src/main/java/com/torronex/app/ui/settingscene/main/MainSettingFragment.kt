/*
 * Builds the settings home screen: it inflates a data-bound layout, wires each menu row to a
 * navigation action, fills in the user's profile values and loads a circular avatar. createView
 * stores the binding that bindData later fills. setupViews fetches the NavController that every
 * click listener uses, so it must run before any row is tapped. Profile values come from
 * ProfileViewModel. The avatar comes from the user's URL through Picasso, or from a fallback
 * drawable.
 */
package com.torronex.app.ui.settingscene.main

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.Navigation

import app.base2.BaseFragment
import app.databinding.SettingsBinding
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import app.profile.ProfileViewModel
import com.torronex.bean.User
import com.torronex.myhue.R
import com.squareup.picasso.Picasso

class MainSettingFragment : BaseFragment<ProfileViewModel>() {
    /**
     * Lateinit, so a click that arrives before setupViews assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController
    private lateinit var binding: SettingsBinding

    override fun getViewModelClass(): Class<ProfileViewModel> =
        ProfileViewModel::class.java

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The binding is kept, not only its root, because bindData sets its variables and views
        // afterwards.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settingscene_main, container, false)
        return binding.root
    }

    override fun setupViews() {
        // The controller is looked up through the activity by the host fragment's id, so every
        // action below must be defined in that host's graph.
        navController = Navigation.findNavController(requireActivity(), R.id.fragment_settingscene_host_fragment)
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
        // User Settings
        rootView.findViewById<LinearLayout>(R.id.constraintLayout3_user).setOnClickListener {
            // Each listener navigates by action id from this destination; an action that is not
            // defined for the current destination makes navigate throw.
            navController.navigate(R.id.action_settingscene_MainFragment_to_settingscene_usersetting_UserSettingFragment)
        }

        // Firmware
        rootView.findViewById<Button>(R.id.button_update_firmware)
            .setOnClickListener {
                navController.navigate(R.id.action_settingscene_MainFragment_to_settingscene_firmware_FirmwareFragment)
            }

        // Notifications
        rootView.findViewById<Button>(R.id.button_notification)
            .setOnClickListener {
                navController.navigate(R.id.action_settingscene_MainFragment_to_settingscene_notification_NotificationFragment)
            }

        // Connection
        rootView.findViewById<Button>(R.id.button_connection).setOnClickListener {
            navController.navigate(R.id.action_settingscene_MainFragment_to_settingscene_connection_ConnectionFragment)
        }

        // Get Help
        rootView.findViewById<Button>(R.id.button_get_help).setOnClickListener {
            navController.navigate(R.id.action_settingscene_MainFragment_to_settingscene_gethelp_GetHelpFragment)
        }

        // Resources
        rootView.findViewById<Button>(R.id.button_resource)
            .setOnClickListener {
                navController.navigate(R.id.action_settingscene_MainFragment_to_settingscene_resource_ResourceFragment)
            }

        // News
        rootView.findViewById<Button>(R.id.button_news)
            .setOnClickListener {
                navController.navigate(R.id.action_settingscene_MainFragment_to_settingscene_news_NewsFragment)
            }

        // Advanced
        rootView.findViewById<Button>(R.id.button_advanced_options)
            .setOnClickListener {
                navController.navigate(R.id.action_settingscene_MainFragment_to_settingscene_advanced_AdvancedFragment)
            }

        // Legal
        rootView.findViewById<Button>(R.id.button_legal).setOnClickListener {
            navController.navigate(R.id.action_settingscene_MainFragment_to_legalFragment)
        }

        //shared group
        rootView.findViewById<LinearLayoutCompat>(R.id.layoutShareGroup)
            .setOnClickListener {
                navController.navigate(R.id.action_settingscene_MainFragment_to_share_groupFragment)
            }
        //shared all
        rootView.findViewById<LinearLayoutCompat>(R.id.layoutAllHostSharing)
            .setOnClickListener {
                navController.navigate(R.id.action_settingscene_MainFragment_to_all_host_for_share_Fragment)
            }
    }

    /**
     * Depends on createView having set binding; rootView lookups below also assume the inflated
     * hierarchy.
     */
    override fun bindData() {
        // Bind data to views
        binding.labelData = (viewModel.nameData)
        binding.titleData = (viewModel.emailData)
        // The footer gets fixed text, not a value from the view model.
        binding.footerFour.setText("2.5.7")

        binding.subtitleData = (viewModel.mobileData)
        binding.valueData = (viewModel.avatarData)
        // Bound LiveData values are only observed once a lifecycle owner is set;
        // viewLifecycleOwner stops those updates when the view is destroyed, not the fragment.
        binding.lifecycleOwner = viewLifecycleOwner

        // The user is read once here, so a later change to the user does not reload the avatar.
        val currentUser: User? = viewModel.user
        val imageUrl: kotlin.String? = currentUser?.avatarUrl


        // After the 256x256 resize, oval(true) clips the image to a circle with a 5 px white
        // border.
        val options = RoundedTransformationBuilder()
            .borderColor(Color.WHITE)
            .borderWidth(5f)
            .cornerRadius(10f)
            .oval(true) // Make it a circle
            .build()


        // Both null and "" count as no avatar; for example an avatarUrl of "" loads ic_anonymous,
        // with the same drawable as placeholder.
        if (imageUrl == null || imageUrl.isEmpty()) {
            Picasso.get().load(R.drawable.ic_anonymous)
                .placeholder(R.drawable.ic_anonymous)
                .resize(256, 256)
                .transform(options)
                .into(rootView.findViewById<ImageView?>(R.id.imageView15_user))
        } else {
            // have url, then load image

            Picasso.get().load(imageUrl).resize(256, 256).transform(options)
                .into(rootView.findViewById<ImageView?>(R.id.imageView15_user))
        }
    }
}
