/*
 * Runs a two-tab registration screen (phone at position 0, email at position 1) built on a
 * ViewPager2 whose pages are child fragments. Tapping the register button asks the visible tab's
 * fragment for its user data, switches the button into a spinning, unclickable state and starts
 * the matching view model registration in the background. Results come back through onEvent:
 * success navigates to email verification with the user serialized to JSON, and failure restores
 * the button and shows a toast chosen by error type. createView must run before the other hooks,
 * since all of them read binding.
 */
package com.torronex.app.ui.registerscene.register

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base2.BaseFragment
import app.base2.EventHandler2
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.tabs.TabLayoutMediator
import com.torronex.hueservice.bean.ServiceErrorType
import com.torronex.myhue.R
import app.databinding.TabBindingBase
import app.mesh.AppUtils
import app.mesh.GsonHolder
import register.RegisterEmailFragment
import register.RegisterPhoneFragment
import register.RegisterResult
import register.RegisterViewModel
import app.util.setOnSafeClickListener

class RegisterFragment : BaseFragment<RegisterViewModel>(), EventHandler2 {
    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Set only in createView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: TabBindingBase

    class RegisterPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        companion object {
            /**
             * Position of the email tab; with two items, position 0 falls through to the else
             * branch and yields the phone fragment.
             */
            const val VIEW_TYPE_EMAIL = 1
        }

        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment = when (position) {
            VIEW_TYPE_EMAIL -> RegisterEmailFragment()
            else -> RegisterPhoneFragment()
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        DataBindingUtil.inflate<TabBindingBase>(
            inflater,
            R.layout.fragment_registerscene_register,
            container,
            false
        ).also { this.binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun getViewModelClass(): Class<RegisterViewModel> = RegisterViewModel::class.java

    override fun setupViews() {
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
        binding.btnRegister.setOnSafeClickListener {
            AppUtils.runSafely {
                hideKeyboard()
                val currentPosition = binding.pager.currentItem

                // ViewPager2 tags the fragments it hosts with "f" + item id
                if (binding.pager.currentItem == RegisterPagerAdapter.VIEW_TYPE_EMAIL) {
                    val emailFragment =
                        (childFragmentManager.findFragmentByTag("f" + currentPosition) as? RegisterEmailFragment)
                    // If the fragment isn't found or collectEmailUser returns null, nothing
                    // happens: no spinner and no request.
                    emailFragment?.collectEmailUser()?.let { emailUser ->
                        showProgress()
                        // The call returns at once; its outcome arrives later as a RegisterResult
                        // in onEvent.
                        AppUtils.runAsync {
                            this.viewModel.registerByEmail(emailUser)
                        }
                    }
                } else {
                    val phoneFragment =
                        (childFragmentManager.findFragmentByTag("f" + currentPosition) as? RegisterPhoneFragment)
                    // Same rule as the email branch: a null user leaves the button untouched.
                    phoneFragment?.collectPhoneUser()?.let { phoneUser ->
                        showProgress()
                        AppUtils.runAsync {
                            this.viewModel.registerByPhone(phoneUser)
                        }
                    }
                }


            }
        }
    }

    override fun bindData() {
        AppUtils.runSafely {
            binding.lifecycleOwner = viewLifecycleOwner
            bindProgressButton(binding.btnRegister)
            binding.btnRegister.attachTextChangeAnimator()

            // Passing this fragment puts the pages in childFragmentManager, which is where
            // setupListeners looks them up by tag.
            binding.pager.adapter = RegisterPagerAdapter(this)
            TabLayoutMediator(
                binding.tabLayout,
                binding.pager
            ) { tab, position ->
                if (position == RegisterPagerAdapter.VIEW_TYPE_EMAIL) {
                    tab.text = getString(R.string.email)
                } else {
                    tab.text = getString(R.string.phone_number)
                }
            }.attach()
        }
    }

    /**
     * Events that are neither RegisterResult case are ignored.
     */
    override fun onEvent(event: Any) {
        AppUtils.runSafely {
            when (event) {
                is RegisterResult.RegisterSuccess -> {
                    AppUtils.runSafely {
                        // Posting to the main looper runs navigation on the main thread, whichever
                        // thread delivered the event.
                        Handler(Looper.getMainLooper()).post {
                            val bundle = bundleOf(
                                "user" to GsonHolder.gson.toJson(event.user)
                            )
                            // The controller comes from the activity's host container, not from
                            // this fragment, so the whole register screen is replaced. The spinner
                            // is not hidden here because the screen is left.
                            Navigation.findNavController(
                                requireActivity(),
                                R.id.fragment_loadingscene_host_fragment
                            ).navigate(
                                R.id.action_registerscene_register_RegisterFragment_to_verify_email,
                                bundle
                            )
                        }
                    }
                }
                is RegisterResult.RegisterFailure -> {
                    AppUtils.runSafely {
                        // Re-enables the button so the user can retry after any failure.
                        hideProgress()
                        // Only two error types get specific messages; all others, including
                        // unknown codes, get the generic retry text.
                        when (event.code) {
                            ServiceErrorType.UsernameExistsException -> {
                                AppUtils.showLongToast(getString(R.string.account_already_exist))
                            }
                            ServiceErrorType.InvalidPasswordException -> {
                                AppUtils.showLongToast(getString(R.string.password_invalide_warning))
                            }
                            else -> {
                                AppUtils.showLongToast(getString(R.string.common_retry_message))
                            }
                        }
                    }
                }
            }
        }

    }

    private fun showProgress() {
        AppUtils.runSafely {
            // Replaces the label with the loading string and a white spinner.
            binding.btnRegister.showProgress {
                buttonTextRes = R.string.loading
                progressColor = Color.WHITE
            }
            // Stays false until hideProgress runs, which happens only on a failure event.
            binding.btnRegister.isClickable = false
        }
    }

    private fun hideProgress() {
        AppUtils.runSafely {
            // Restores the button's label with the loading_scene__loading__register string rather
            // than whatever text it had before.
            binding.btnRegister.hideProgress(getString(R.string.loading_scene__loading__register))
            binding.btnRegister.isClickable = true
        }
    }
}
