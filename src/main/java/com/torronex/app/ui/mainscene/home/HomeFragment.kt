/*
 * Runs the home screen, which lists the groups for the current location and gives edit, delete,
 * rename and location actions. After the view is created, bindData sets up the RecyclerView
 * adapter and the device, group and location status observers. onViewReady then links the shared
 * NavViewModel to HomeViewModel and observes the current location and the group list. Button
 * clicks, list callbacks and bus events are sent to small action objects that receive this
 * fragment. On Android 12 and later, each resume checks the Bluetooth scan and connect permissions
 * and asks for them at most once.
 */
package com.torronex.app.ui.mainscene.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseFragment
import app.base2.EventHandler2
import com.torronex.bean.Group
import com.torronex.bean.Location
import com.torronex.myhue.R
import com.libizo.CustomEditText
import com.rilixtech.materialfancybutton.MaterialFancyButton
import app.mesh.AppUtils
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.MainScreenBinding
import app.dialog.RequireNearbyBluetoothDialog
import android.widget.ImageButton
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import nav2.NavViewModel
import app.device.scene.GroupAdapter
import app.device.scene.HomeViewModel
import app.status.DeviceStatusHub
import app.util.hasPermissions
import app.util.setOnSafeClickListener

/**
 * The action objects hold a reference to this fragment and reach its binding, view model and
 * dialog fields through it. The fragment also takes events as an EventHandler2.
 */
class HomeFragment : BaseFragment<HomeViewModel>(), EventHandler2 {
    lateinit var binding: MainScreenBinding
    var navViewModel: NavViewModel? = null
    var groupAdapter: GroupAdapter? = null
    /**
     * Only this class can assign it. The adapter copies its value once, when bindData creates the
     * adapter.
     */
    var editMode = false
        private set
    private var selectedIndex: Int? = 0
    /**
     * Holds whichever rename dialog was opened last. Both rename methods overwrite it, and the
     * location dialog's cancel button dismisses through this field rather than through its local
     * variable.
     */
    var editDialog: Dialog? = null
    var pendingDialog: Dialog? = null
    var topLayoutHeight = 0
    /**
     * Limits the prompt to one per fragment instance. onResume runs again once the system
     * permission dialog closes, so without this flag a denial would bring the request back on
     * every resume.
     */
    private var permissionRequested = false

    /**
     * Permission launcher
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        val allGranted = granted.entries.all { it.value }
        // all() returns true on an empty map, so a result with no entries shows no dialog. A
        // result with even one denied permission shows it.
        if (!allGranted) {
            showBluetoothDialog()
        }
    }

    /**
     * Permission state is checked on every resume, so permissions revoked in system settings while
     * the app is in the background are noticed on return.
     */
    override fun onResume() {
        super.onResume()
        AppUtils.runSafely {
            requestBluetoothPermissions()
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mainscene_home, container, false)
        // The binding's lifecycle is tied to the activity, while the observers in this fragment
        // use viewLifecycleOwner.
        binding.lifecycleOwner = requireActivity()
        return binding.root
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun bindData() {
        AppUtils.runSafely {
            // These observers use viewLifecycleOwner, so they detach when the view is destroyed
            // and are registered again when bindData runs for a new view.
            DeviceStatusHub.observeDeviceStatus(viewLifecycleOwner, HandleEventAction(this@HomeFragment))
            DeviceStatusHub.observeGroupStatus(viewLifecycleOwner, HandleStateAction(this@HomeFragment))
            DeviceStatusHub.observeLocationStatus(viewLifecycleOwner, HandleCompleteAction(this@HomeFragment))
            groupAdapter = GroupAdapter()
            groupAdapter?.editMode?.set(editMode)
            groupAdapter?.listener = HomeListCallback(this)
            val layoutManager = LinearLayoutManager(activity)
            binding.rvList.layoutManager = layoutManager
            binding.rvList.adapter = groupAdapter
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setupListeners() {
        rootView.findViewById<ImageButton>(R.id.home_nav_cancel).setOnSafeClickListener {
            AppUtils.runSafely(HideLayoutAction(this@HomeFragment))

        }

        rootView.findViewById<ImageButton>(R.id.home_nav_edit).setOnSafeClickListener {
            AppUtils.runSafely(EditGroupAction(this@HomeFragment))
        }

        rootView.findViewById<ImageButton>(R.id.home_nav_delete).setOnSafeClickListener {
            AppUtils.runSafely(ShareGroupsAction(this@HomeFragment))
        }

        rootView.findViewById<ImageButton>(R.id.home_nav_move).setOnSafeClickListener {
            AppUtils.runSafely(ExportGroupsAction(this@HomeFragment))
        }

        rootView.findViewById<ImageButton>(R.id.home_loc_edit).setOnSafeClickListener {
           AppUtils.runSafely(EditLocationAction(this@HomeFragment))
        }
        rootView.findViewById<ImageButton>(R.id.home_loc_delete).setOnSafeClickListener {
            AppUtils.runSafely(SetDefaultLocationAction(this@HomeFragment))
        }

        rootView.findViewById<SwipeRefreshLayout>(R.id.swiperefresh).setColorSchemeColors(resources.getColor(R.color.black));
        // Pulling down to refresh reloads the groups through refreshGroups. The spinner is stopped
        // by refreshGroups itself.
        rootView.findViewById<SwipeRefreshLayout>(R.id.swiperefresh).setOnRefreshListener { refreshGroups() }
    }

    override fun onViewReady() {
        super.onViewReady()
        AppUtils.runSafely {
            // NavViewModel is scoped to the grandparent fragment, so this fragment shares one
            // instance with the other fragments under that grandparent. requireParentFragment
            // throws if either level is missing.
            navViewModel = ViewModelProvider(requireParentFragment().requireParentFragment())[NavViewModel::class.java]
            // sceneModel is assigned before the group observers are attached, so the view model
            // can reach the shared navigation state when it produces groups.
            viewModel.sceneModel = navViewModel
            navViewModel?.currentLocation?.observe(viewLifecycleOwner, LocationChangeAction(this@HomeFragment))
            viewModel.groups.observe(viewLifecycleOwner, GroupListUpdateAction(this@HomeFragment))
            viewModel.groupIndex.observe(viewLifecycleOwner, IntegerNoOpAction)
            viewModel.deviceCount.observe(viewLifecycleOwner, IntegerIgnoreAction)
        }
    }

    /**
     * Hides the list and the top info and shows the refreshing text. It then reloads by selecting
     * the current location again, or a new default Location when none is set. After a fixed 1000
     * ms the views come back, whether or not the reload has finished.
     */
    private fun refreshGroups() {
        binding.rvList.visibility = View.INVISIBLE
        rootView.findViewById<View>(R.id.top_info).visibility = View.INVISIBLE
        rootView.findViewById<View>(R.id.refreshing_text).visibility = View.VISIBLE
        viewModel.selectLocation(navViewModel?.currentLocation?.value ?: Location())
        Handler(Looper.getMainLooper()).postDelayed({
            rootView.findViewById<SwipeRefreshLayout>(R.id.swiperefresh).isRefreshing = false
            binding.rvList.visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.top_info).visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.refreshing_text).visibility = View.INVISIBLE
        }, 1000)
    }

    /**
     * Only API 31 (Android 12) and later request BLUETOOTH_SCAN and BLUETOOTH_CONNECT at run time.
     * On older versions this method does nothing.
     */
    private fun requestBluetoothPermissions() {
        AppUtils.runSafely {
            val context = this.activity ?: return@runSafely
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val permissions = arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
                // The request is sent only when the flag is unset and at least one of the two
                // permissions is missing. Once both are granted, no further launch happens.
                if (!permissionRequested && !context.hasPermissions(*permissions)) {
                    permissionRequested = true
                    permissionLauncher.launch(permissions)
                }
            }
        }
    }

    fun confirmDeleteGroups(groupList: List<Group>) {
        AppUtils.runSafely(DeleteGroupsAction(groupList, this@HomeFragment))

    }

    fun confirmDeleteLocation(location: Location) {
        AppUtils.runSafely(DeleteLocationAction(location, this@HomeFragment))

    }

    /**
     * Opened by the permission launcher when any Bluetooth permission is denied. It is attached to
     * childFragmentManager with an empty tag.
     */
    private fun showBluetoothDialog() {
        AppUtils.runSafely {
            RequireNearbyBluetoothDialog().show(childFragmentManager, "")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showRenameGroupDialog(group: Group) {
        AppUtils.runSafely {
            // Every call creates a new Dialog and replaces editDialog, so the previous reference
            // is lost.
            val dialog = Dialog(requireContext(), android.R.style.Theme_Dialog)
            editDialog = dialog
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val window = dialog.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.dialog_edit_name)
            dialog.setCanceledOnTouchOutside(false)
            val inputText = dialog.findViewById(R.id.input_text_dialog) as CustomEditText
            val cancelButton = dialog.findViewById(R.id.edit_name_cancel_btn) as MaterialFancyButton
            val okButton = dialog.findViewById(R.id.edit_name_ok_btn) as MaterialFancyButton
            // The OK button starts out disabled. From then on, its enabled state depends only on
            // the GroupNameWatcher attached below.
            okButton.isEnabled = false
            // The text is set before the watcher is added, so filling in the current name does not
            // trigger the watcher.
            inputText.setText(group.name)
            inputText.addTextChangedListener(
                GroupNameWatcher(
                    okButton,
                    inputText,
                    group
                )
            )
            cancelButton.setOnSafeClickListener(DismissDialogAction(this))
            okButton.setOnSafeClickListener(
                GroupRenameClickAction(group, inputText, this)
            )

            // Window flags and size are applied after setContentView. The dialog spans the full
            // width and keeps the soft keyboard hidden when it opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.show()
        }
    }

    /**
     * Uses the same layout and setup as the group rename dialog, but handles its buttons with
     * inline lambdas instead of action objects.
     */
    fun showRenameLocationDialog(location: Location) {
        AppUtils.runSafely {
            val dialog = Dialog(requireContext(), android.R.style.Theme_Dialog).also { editDialog = it }

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialog.setContentView(R.layout.dialog_edit_name)
            dialog.setCanceledOnTouchOutside(false)
            val inputText = dialog.findViewById(R.id.input_text_dialog) as CustomEditText
            val cancelButton = dialog.findViewById(R.id.edit_name_cancel_btn) as MaterialFancyButton
            val okButton = dialog.findViewById(R.id.edit_name_ok_btn) as MaterialFancyButton
            okButton.isEnabled = false
            inputText.setText(location.name)
            inputText.addTextChangedListener(
                LocationNameWatcher(
                    okButton,
                    inputText,
                    location
                )
            )
            cancelButton.setOnClickListener { editDialog?.dismiss() }
            okButton.setOnClickListener {
                // The name is trimmed before the check. For example, "   " trims to "" and shows
                // the require_full_info toast, so a whitespace-only name is never sent.
                if (inputText.text.toString().trim().isEmpty()) {
                    AppUtils.showLongToast(getString(R.string.require_full_info))
                } else {
                    // Only the trimmed text is passed on. For example, " Den " becomes "Den". The
                    // view model method receives no location, and the location parameter is used
                    // only for the initial text and the watcher.
                    viewModel.updateLocationName(inputText.text.toString().trim())
                }
            }

            val window: Window = dialog.window!!
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.show()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showGroupLocationDialog(groupsList: List<Group>) {
        AppUtils.runSafely(GroupLocationDialog(groupsList,this@HomeFragment))

    }

    fun showLocationDetails(location: Location) {
        AppUtils.runSafely(
            LocationDetailsAction(location, this@HomeFragment)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setupViews() {
        // default action
    }

    override fun setupObservers() {
        // default action
    }

    /**
     * Gives BaseFragment the class it needs to create the HomeViewModel behind viewModel.
     */
    override fun getViewModelClass(): Class<HomeViewModel>  = HomeViewModel::class.java

    /**
     * Every event, of any type, goes to HandleDeleteResultAction, which gets the raw event
     * together with this fragment.
     */
    override fun onEvent(event: Any) {
        AppUtils.runSafely(HandleDeleteResultAction(event, this@HomeFragment))
    }
}
