/*
 * RecyclerView adapter that shows a checklist of weekdays plus an all-days entry, and flips each
 * entry's checked flag in place when tapped. The caller owns the DateOfWeekSelection list. The
 * adapter mutates the checked fields directly, and the caller reads the outcome back through the
 * isXChecked getters. Those getters index the list by position rather than by day code, so the
 * list must hold Monday through Sunday at positions 0 to 6, with any extra entry after them.
 */
package app.schedule.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.ApplicationHolder
import app.databinding.ListItemBinding
import com.torronex.bean.DateOfWeekSelection
import com.torronex.myhue.R

class RepeatDateOfWeekAdapter(
    private val listDayOfWeeK: List<DateOfWeekSelection>
) : RecyclerView.Adapter<RepeatDateOfWeekAdapter.DayViewHolder>() {

    private lateinit var binding: ListItemBinding

    /**
     * Keeps the binding it was created with, so bind and the click listener in onBindViewHolder
     * touch this row's views. The adapter-level binding field is overwritten on every inflation.
     */
    class DayViewHolder(v: View, val binding: ListItemBinding) :
        RecyclerView.ViewHolder(v) {
        // Day codes: 2 = Monday ... 8 = Sunday, 9 = all days
        fun bind(date: DateOfWeekSelection) {
            // A code outside 2..9 matches no branch, so a recycled row keeps the text it showed
            // before.
            when (date.dateOfWeek) {
                2 -> binding.nameText.setText(
                    ApplicationHolder.application.getText(
                        R.string.repeat_monday
                    )
                )

                3 -> binding.nameText.setText(
                    ApplicationHolder.application.getText(
                        R.string.repeat_tuesday
                    )
                )

                4 -> binding.nameText.setText(
                    ApplicationHolder.application.getText(
                        R.string.repeat_wednesday
                    )
                )

                5 -> binding.nameText.setText(
                    ApplicationHolder.application.getText(
                        R.string.repeat_thursday
                    )
                )

                6 -> binding.nameText.setText(
                    ApplicationHolder.application.getText(
                        R.string.repeat_friday
                    )
                )

                7 -> binding.nameText.setText(
                    ApplicationHolder.application.getText(
                        R.string.repeat_saturday
                    )
                )

                8 -> binding.nameText.setText(
                    ApplicationHolder.application.getText(
                        R.string.repeat_sunday
                    )
                )

                9 -> binding.nameText.setText(
                    ApplicationHolder.application.getText(
                        R.string.repeat_all
                    )
                )
            }
            if (date.checked) {
                binding.checkIcon.setImageResource(R.drawable.ic_check_done)
            } else {
                binding.checkIcon.setImageResource(R.drawable.ic_circle_checkbox)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val day = listDayOfWeeK[position]
        holder.bind(day)
        // Each bind replaces the row's listener with one that captures this position's item. After
        // the toggle, a notify call rebinds the affected rows so their icons follow the new state.
        holder.binding.rootLayout.setOnClickListener {
            day.checked = !day.checked
            // The "all days" entry applies its state to every item
            if (day.dateOfWeek == 9) {
                // Example: tapping an unchecked all-days entry makes it checked, and this loop
                // then sets all eight entries, itself included, to checked. A second tap clears
                // all eight.
                listDayOfWeeK.forEach {
                    it.checked = day.checked
                }
                // Every item may have changed here, so the whole list is refreshed. The lint
                // warning for this call is suppressed on the method.
                notifyDataSetChanged()
            } else
                notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_date_of_week,
            parent,
            false
        )
        return DayViewHolder(binding.root, binding)
    }

    override fun getItemCount(): Int {
        return listDayOfWeeK.size
    }

    // Items are ordered Monday (0) to Sunday (6)
    val isMondayChecked: Boolean
        get() = listDayOfWeeK[0].checked
    val isTuesdayChecked: Boolean
        get() = listDayOfWeeK[1].checked
    val isWednesdayChecked: Boolean
        get() = listDayOfWeeK[2].checked
    val isFridayChecked: Boolean
        get() = listDayOfWeeK[4].checked
    /**
     * Declared after Friday, but still reads position 3, where Thursday sits.
     */
    val isThursdayChecked: Boolean
        get() = listDayOfWeeK[3].checked
    val isSaturdayChecked: Boolean
        get() = listDayOfWeeK[5].checked
    val isSundayChecked: Boolean
        get() = listDayOfWeeK[6].checked

}
