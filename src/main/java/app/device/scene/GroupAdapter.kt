/*
 * Shows light groups as rows, each with an on/off switch, a brightness bar, an expandable nested
 * list of member devices and a selection checkbox used in edit mode. setGroups supplies the data,
 * and row widgets look up their group by adapter position when an event fires. Group changes go to
 * DataManager, whose callbacks post back to the main looper to redraw the nested DeviceAdapter.
 * Edit mode is shared state: setEditMode rebinds every row so checkboxes show and other controls
 * disable, and leaving it clears every group's selection. Expanded rows are remembered by group
 * id, so recycled views restore their toggle state.
 */
package app.device.scene

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ApplicationHolder
import app.dao.DataManager
import app.databinding.DeviceItemBinding4
import app.mesh.AppUtils
import app.util.setOnSafeClickListener
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.bean.GroupWrapper
import com.torronex.myhue.R
import com.kyleduo.switchbutton.SwitchButton
import java.util.concurrent.atomic.AtomicBoolean

class GroupAdapter : RecyclerView.Adapter<GroupAdapter.GroupViewHolder>() {


    /**
     * Callbacks to the hosting screen; edit-mode entry and selection counts come from this
     * adapter, while group and device taps are only forwarded.
     */
    interface Listener {
        fun onEditModeStarted()
        fun onSelectionChanged(selectedCount: Int)
        fun onGroupClick(group: Group)
        fun onDeviceClick(device: Device)
    }

    /**
     * Stays null until setGroups runs; getItemCount then reports zero, so binding never happens
     * and the !! dereferences below are not reached.
     */
    private var groups: List<GroupWrapper>? = null
    var listener: Listener? = null




    /**
     * Read on each bind and each click to decide whether a tap selects or acts; setEditMode
     * changes it and rebinds the rows.
     */
    val editMode = AtomicBoolean(false)

    /**
     * Keyed by group id rather than position, so expansion follows the group when rows are
     * recycled or reordered; setGroups does not clear it.
     */
    private val expandedGroups: MutableSet<String?> = HashSet()

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(viewHolder: GroupViewHolder, position: Int) {
        // All listeners below are reinstalled on every bind and read adapterPosition when the
        // event fires, so a recycled row acts on the group it currently shows.
        viewHolder.bind(groups!![position], editMode.get())


        // The ticked state is written into the group model, which countSelected and
        // getSelectedGroups read; ticking a second group, for example, reports
        // onSelectionChanged(2).
        viewHolder.binding.cbSelect.setOnSafeClickListener {
            if (editMode.get()) {
                AppUtils.runSafely {
                    groups?.get(viewHolder.adapterPosition)?.group?.isSelected = (it as CheckBox).isChecked
                    listener?.onSelectionChanged(countSelected())
                }
            }
        }


        // Switch the whole group on or off
        viewHolder.binding.switchButton.setOnClickListener { view ->
            AppUtils.runSafely {
                viewHolder.adapterPosition.toString()
                // The completion is posted to the main looper before notifying the nested adapter,
                // because RecyclerView adapters must be changed on the UI thread.
                DataManager.getInstance()
                    .setGroupState(groups!![viewHolder.adapterPosition], (view as SwitchButton).isChecked) {
                        Handler(Looper.getMainLooper()).post {
                            viewHolder.deviceAdapter?.notifyDataSetChanged()
                        }
                    }
            }
        }

        // Returning true consumes the long press so it is not also handled as a click.
        viewHolder.view.setOnLongClickListener {
            if (!editMode.get()) setEditMode(true)
            true
        }



        viewHolder.view.setOnSafeClickListener {
            if (editMode.get()) {
                // Assigning isChecked in code only ticks the box; a row tap never unticks it.
                viewHolder.binding.cbSelect.isChecked = true
            } else {
                // The row may already be removed or not yet laid out, and indexing groups with
                // NO_POSITION would throw.
                if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return@setOnSafeClickListener
                listener?.onGroupClick(groups!![viewHolder.adapterPosition].group)
                val name = groups!![viewHolder.adapterPosition].group.name
            }
        }


        // Apply the group brightness once the user releases the seek bar
        viewHolder.binding.brightnessSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(bar: SeekBar?) {}

            // Brightness is sent once on release rather than on every progress step, so a drag
            // ends in one DataManager call carrying the final value, within the 0 to 255 range set
            // in bind.
            override fun onStopTrackingTouch(bar: SeekBar?) {
                AppUtils.runSafely {
                    if (bar != null) {
                        bar.progress.toString()
                        DataManager.getInstance()
                            .setGroupBrightness(groups!![viewHolder.adapterPosition], bar.progress) {
                                Handler(Looper.getMainLooper()).post {
                                    viewHolder.deviceAdapter?.notifyDataSetChanged()
                                }
                            }
                    }
                }
            }
        })
    }

    /**
     * Gives zero when no groups are set.
     */
    private fun countSelected(): Int = groups?.count { it.group.isSelected } ?: 0

    /**
     * Returns a new filtered list, empty when no groups are set.
     */
    fun getSelectedGroups(): List<GroupWrapper> {
        return groups?.filter { it.group.isSelected } ?: ArrayList()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): GroupViewHolder {
        val binding: DeviceItemBinding4 = DataBindingUtil.inflate(
            LayoutInflater.from(viewGroup.context), R.layout.item_mainscene_group, viewGroup, false
        )
        return GroupViewHolder(binding.root, binding)
    }

    /** Redraws the rows after a light's link changed (Home's HandleEventAction). */
    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setEditMode(enabled: Boolean) {
        // Repeated calls with the same value return early, so onEditModeStarted fires once per
        // entry and no extra rebind happens.
        if (enabled == editMode.get()) return
        editMode.set(enabled)
        if (enabled) listener?.onEditModeStarted()
        // Leaving edit mode clears every selection, so the next entry starts with nothing ticked.
        if (!enabled) groups?.forEach { it.group.isSelected = false }
        notifyDataSetChanged()
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setGroups(groups: List<GroupWrapper>?) {
        this.groups = groups
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = groups?.size ?: 0

    inner class GroupViewHolder(val view: View, val binding: DeviceItemBinding4) :
        RecyclerView.ViewHolder(view) {

        /**
         * Replaced on every bind; the group switch and seek bar callbacks redraw whichever
         * instance the row holds at that moment.
         */
        var deviceAdapter: DeviceAdapter? = null


        private fun hideDeviceList() {
            binding.recyclerView.visibility = View.GONE
        }

        private fun showDeviceList() {
            binding.recyclerView.visibility = View.VISIBLE
        }

        fun bind(groupWrapper: GroupWrapper, editing: Boolean) {
            AppUtils.runSafely {
                binding.titleView.text = groupWrapper.group.name
                binding.statusView.text = String.format(
                    "%s %s", groupWrapper.deviceList.size.toString(), " devices"
                )




                // max brightness
                binding.brightnessSeekBar.max = 255

                // Two members at brightness 40 (off) and 200 (on) give a checked switch and
                // progress 200; maxOf would throw on an empty list, hence the branch.
                if (groupWrapper.deviceList.isNotEmpty()){
                    // group of switches - set on if one of them is on
                    binding.switchButton.isChecked = groupWrapper.deviceList.any { it.isOnStatus }

                    // group of switches - take the max brightness
                    binding.brightnessSeekBar.progress = groupWrapper.deviceList.maxOf { it.brightness }

                }
                else{
                    // no devices: shown as off
                    binding.switchButton.isChecked = false
                    binding.brightnessSeekBar.progress = 0

                }


                // A fresh nested adapter is built for each bind, so device callbacks always update
                // this row's widgets for the group being shown.
                deviceAdapter = DeviceAdapter(groupWrapper.deviceList).apply {
                    listener = object : DeviceAdapter.DeviceActionListener {
                        override fun onBrightnessChanged() {
                            AppUtils.runSafely {
                                AppUtils.runSafely {
                                    binding.brightnessSeekBar.progress = groupWrapper.deviceList.maxOf { it.brightness }
                                }
                            }
                        }

                        // A device turning on sets the group switch directly; a device turning off
                        // rescans all members, so the switch goes off only once none is on.
                        override fun onStatusChanged(itemIsActive: Boolean) {
                            AppUtils.runSafely {
                                if (itemIsActive) {
                                    if (!binding.switchButton.isChecked){
                                        binding.switchButton.isChecked = true
                                    }
                                } else {
                                    // group of switches - set off if all are off
                                    val anyIsOn = groupWrapper.deviceList.any { it.isOnStatus }

                                    if (!anyIsOn){
                                        if (binding.switchButton.isChecked){
                                            binding.switchButton.isChecked = false
                                        }
                                    }


                                }
                            }
                        }


                        override fun onItemClick(item: Device) {
                            this@GroupAdapter.listener?.onDeviceClick(item)
                        }
                    }
                }

                binding.recyclerView.layoutManager =
                    LinearLayoutManager(ApplicationHolder.application.applicationContext)
                binding.recyclerView.adapter = deviceAdapter



                // The toggle is restored from this group's own expanded state on every bind.
                binding.toggleButton.setOnCheckedChangeListener(null)
                // The old listener was detached just above, so restoring isChecked here cannot run
                // a previous group's listener and change expandedGroups for the wrong id.
                binding.toggleButton.isChecked = expandedGroups.contains(groupWrapper.group.id)
                if (binding.toggleButton.isChecked) {
                    showDeviceList()
                } else {
                    hideDeviceList()
                }

                binding.toggleButton.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        expandedGroups.add(groupWrapper.group.id)
                        showDeviceList()
                    } else {
                        expandedGroups.remove(groupWrapper.group.id)
                        hideDeviceList()
                    }
                }

                // The default group never shows a checkbox; INVISIBLE instead of GONE keeps the
                // row's layout the same in and out of edit mode.
                if (editing && !groupWrapper.group.isDefault) {
                    binding.cbSelect.visibility = View.VISIBLE
                } else {
                    binding.cbSelect.visibility = View.INVISIBLE
                }
                binding.cbSelect.isChecked = groupWrapper.group.isSelected

                // disable item completely while editing
                view.isEnabled = !editing
                binding.recyclerView.isEnabled = !editing
                binding.toggleButton.isEnabled = !editing
                binding.titleView.isEnabled = !editing
                binding.statusView.isEnabled = !editing
                binding.switchButton.isEnabled = !editing
                // cbSelect is left out of this list, so it is the one control that stays enabled
                // while editing.
                binding.brightnessSeekBar.isEnabled = !editing
            }
        }
    }
}
