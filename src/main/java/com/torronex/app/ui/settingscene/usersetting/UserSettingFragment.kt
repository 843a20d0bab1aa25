/*
 * Lets the user edit their profile name and avatar, previewing a picked image and sending the
 * updated profile on a background executor. The avatar is picked through a content chooser whose
 * result returns in onActivityResult, is stored in newImage and raises the view model's enabled
 * flag. Save checks the name, switches the button to a progress state, and then, off the main
 * thread, re-encodes the current, default or newly picked avatar as Base64 before calling
 * registerUser. Results return to the UI thread, which restores the button and refreshProfile
 * clears the pending image. bindData must run before the change-password button is used, because
 * it sets controller.
 */
package com.torronex.app.ui.settingscene.usersetting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.base2.BaseFragment
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.myhue.R
import com.libizo.CustomEditText
import com.rilixtech.materialfancybutton.MaterialFancyButton
import com.squareup.picasso.Picasso
import app.mesh.AppUtils
import app.dao.DataManager
import app.databinding.AbstractSettingsBinding
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import profile.ProfileViewModel
import app.util.setOnSafeClickListener

class UserSettingFragment : BaseFragment<ProfileViewModel>() {
    private lateinit var controller: NavController
    private lateinit var binding: AbstractSettingsBinding
    /**
     * Uri of an image picked but not yet saved; null means the saved avatar, or the default one,
     * is sent instead.
     */
    private var newImage: Uri? = null

    /**
     * Shared by onAvatarClick and onActivityResult, so only results from this chooser are handled.
     */
    private val requestCode = 1000
    /**
     * Gives every displayed avatar an oval shape with a 5dp white border; the Base64 copies sent
     * on save are not transformed.
     */
    private val avatarTransform = RoundedTransformationBuilder().borderColor(Color.WHITE)
        .borderWidthDp(5f)
        .cornerRadiusDp(10f)
        .oval(true)
        .build()


    override fun onActivityResult(reqCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(reqCode, resultCode, data)
        // A cancelled pick or missing data leaves the previous choice and preview unchanged.
        if (reqCode == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            newImage = data.getData()
            // Flags unsaved changes; refreshProfile sets this back to false after a save.
            viewModel.enabled.setValue(true)
            Picasso.get()
                .load(newImage)
                .resize(256, 256)
                .transform(avatarTransform)
                .into(rootView.findViewById<View>(R.id.user_image) as ImageView)
        }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_settingscene_usersetting, container, false
        )
        return binding.root
    }

    override fun getViewModelClass(): Class<ProfileViewModel> {
        return ProfileViewModel::class.java
    }

    override fun setupObservers() {

    }

    /**
     * resolveActivity queries other apps, which lint flags under package visibility rules; the
     * suppression silences that check.
     */
    @SuppressLint("QueryPermissionsNeeded")
    override fun setupListeners() {
        AppUtils.runSafely {
            binding.firstButton.setOnClickListener { view -> onAvatarClick(view) }

            val saveButton = rootView.findViewById<View>(R.id.btnSave) as TextView
            saveButton.setOnSafeClickListener {
                AppUtils.runSafely {
                    this.hideKeyboard()
                    // The empty check reads nameInput through the binding, while the saved value
                    // is read from the edtName view below.
                    if (binding.nameInput.text.toString().trim().length == 0) {
                        AppUtils.showLongToast(getString(R.string.require_full_info))
                    } else {
                        val user = viewModel.user
                        // The name is set on the view model's user object in place, so it is
                        // changed even if the upload later fails.
                        user?.name = (rootView.findViewById<View>(R.id.edtName) as CustomEditText).text.toString()
                            .trim()
                        // Disables the button until showUpdateResult or the catch block calls
                        // enableSaveButton.
                        showSaveProgress()

                        // Picasso's get() loads synchronously and the network call blocks, so this
                        // work runs on DataManager's executor, not the main thread.
                        AppUtils.executeAsync(DataManager.getInstance().executor) {
                            // Encode the avatar (current, default or newly picked) before sending the update
                            if (newImage == null) {
                                // With no new pick, the existing avatar URL is downloaded again so
                                // the update still carries an avatar; a blank or null URL falls
                                // through to the default drawable.
                                if (!viewModel.user?.avatarUrl.isNullOrBlank()) {
                                    AppUtils.runSafely {
                                        viewModel.user?.apply {
                                            val bitmap = Picasso.get()
                                                .load(viewModel.user?.avatarUrl)
                                                .resize(256, 256)
                                                .get()
                                            // Example: a picked photo is scaled to 256 by 256
                                            // pixels and that bitmap becomes the Base64 avatar
                                            // string.
                                            avatar = AppUtils.bitmapToBase64(bitmap)
                                        }
                                    }
                                } else {
                                    AppUtils.runSafely {
                                        viewModel.user?.apply {
                                            val bitmap = Picasso.get()
                                                .load(R.drawable.ic_anonymous)
                                                .placeholder(R.drawable.ic_anonymous)
                                                .resize(256, 256).get()
                                            avatar = AppUtils.bitmapToBase64(bitmap)
                                        }
                                    }
                                }
                            } else {
                                AppUtils.runSafely {
                                    viewModel.user?.apply {
                                        val bitmap = Picasso.get()
                                            .load(newImage)
                                            .resize(256, 256)
                                            .get()
                                        avatar = AppUtils.bitmapToBase64(bitmap)
                                    }
                                }
                            }

                            try {
                                viewModel.user?.let {
                                    // Blocks this worker thread until the server answers; true
                                    // shows the success toast, false the retry toast.
                                    val result: Boolean = DataManager.getInstance().registerUser(it)
                                    // Toasts and button state must change on the UI thread, so
                                    // each result is posted back.
                                    requireActivity().runOnUiThread { showUpdateResult(result) }
                                }
                                // Runs after the update attempt whether it returned true or false;
                                // an exception thrown before this point skips it.
                                requireActivity().runOnUiThread {
                                    refreshProfile()
                                }
                            } catch (e: Exception) {
                                requireActivity().runOnUiThread {
                                    // The exception's message is shown as is, and the button is
                                    // enabled again so the user can retry.
                                    AppUtils.showLongToast(e.message)
                                    enableSaveButton()
                                }
                            }
                        }

                    }
                }
            }

            val updatePasswordButton: MaterialFancyButton =
                rootView.findViewById<View>(R.id.btnChangePassword) as MaterialFancyButton
            updatePasswordButton.setOnSafeClickListener {
                AppUtils.runSafely {
                    // Uses controller, which is set in bindData; clicking before that has run
                    // would touch an uninitialized lateinit.
                    controller.navigate(R.id.action_settingscene_usersetting_UserSettingFragment_to_changePasswordFragment)
                }
            }
            val refreshButton: MaterialFancyButton =
                rootView.findViewById<View>(R.id.btnLogout) as MaterialFancyButton
            // The button with id btnLogout starts a background sync through DataManager.
            refreshButton.setOnSafeClickListener {
                AppUtils.runSafely { DataManager.getInstance().startBackgroundSync() }
            }
        }
    }

    override fun setupViews() {

    }

    override fun bindData() {
        AppUtils.runSafely {
            // Finds the host NavController of the settings activity rather than one for this
            // fragment's own view.
            controller = Navigation.findNavController(
                requireActivity(),
                R.id.fragment_settingscene_host_fragment
            )
            binding.secondLabel = viewModel.name
            binding.firstLabel = viewModel.email
            // Lets the bound LiveData labels update the layout while the view lifecycle is active.
            binding.lifecycleOwner = viewLifecycleOwner
            // A null user or a blank avatarUrl shows the bundled anonymous image instead.
            if (!viewModel.user?.avatarUrl.isNullOrBlank()) {
                Picasso.get()
                    .load(viewModel.user?.avatarUrl)
                    .resize(256, 256)
                    .transform(avatarTransform)
                    .into(rootView.findViewById<View>(R.id.user_image) as ImageView)
            } else {
                Picasso.get()
                    .load(R.drawable.ic_anonymous)
                    .placeholder(R.drawable.ic_anonymous)
                    .resize(256, 256)
                    .transform(avatarTransform)
                    .into(rootView.findViewById<View>(R.id.user_image) as ImageView)
            }
        }
    }

    private fun enableSaveButton() {
        AppUtils.runSafely {
            // Restores the save button's text from showProgress and makes it clickable again.
            binding.btnSave.hideProgress(
                getString(R.string.save_change)
            )
            binding.btnSave.isClickable = true
        }
    }

    private fun showSaveProgress() {
        AppUtils.runSafely {
            binding.btnSave.showProgress {
                buttonTextRes = R.string.loading
                progressColor = Color.WHITE
            }
            // Blocks repeat taps while a save is running.
            binding.btnSave.isClickable = false
        }
    }

    private fun onAvatarClick(view: View) {
        AppUtils.runSafely {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setType("image/*")
            // If no app can handle the intent, the click does nothing.
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                startActivityForResult(intent, requestCode)
            }
        }
    }

    private fun showUpdateResult(result: Boolean) {
        if (result) {
            AppUtils.showLongToast(getString(R.string.update_successfull))
        } else {
            AppUtils.showLongToast(getString(R.string.common_retry_message))
        }
        // Runs for both results, so the button never stays in its progress state after a completed
        // call.
        enableSaveButton()
    }

    private fun refreshProfile() {
        // Reloads the avatar from the user's URL, so a new pick's preview is replaced by whatever
        // URL the user object now holds.
        if (!viewModel.user?.avatarUrl.isNullOrBlank()) {
            Picasso.get()
                .load(viewModel.user?.avatarUrl)
                .resize(256, 256)
                .transform(avatarTransform)
                .into(rootView.findViewById<View>(R.id.user_image) as ImageView)
        } else {
            Picasso.get()
                .load(R.drawable.ic_anonymous)
                .placeholder(R.drawable.ic_anonymous)
                .resize(256, 256)
                .transform(avatarTransform)
                .into(rootView.findViewById<View>(R.id.user_image) as ImageView)
        }
        // Pushes the saved name into the bound label.
        viewModel.name.setValue(
            (viewModel.user?.name)
        )
        viewModel.enabled.setValue(false)
        // Clears the pending pick so the next save encodes the stored avatar again.
        newImage = null
    }

}
