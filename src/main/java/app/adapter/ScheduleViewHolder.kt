/*
 * Fills one schedule row with its name, formatted time and enable switch, plus three optional
 * sections: the on or off action, the color or brightness, and the repeat period. Each section is
 * shown or hidden on every bind, so a recycled row never keeps views from the schedule it showed
 * before.
 */
package app.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ApplicationHolder
import com.torronex.myhue.R.id as ViewIds
import app.databinding.ItemBaseBinding
import app.mesh.AppUtils
import app.util.TimeFormat
import app.util.parseIsoDate
import com.torronex.bean.Schedule
import com.torronex.myhue.R
import java.util.Date

/**
 * A null view throws here, since it is forced non-null.
 */
class ScheduleViewHolder(view: View?, val binding: ItemBaseBinding) :
    RecyclerView.ViewHolder(
        view!!
    ) {
    fun bind(schedule: Schedule) {
        binding.subtitleText.text = schedule.name
        // A null timestamp, or a null parse result, falls back to the current time.
        binding.descriptionText.text = AppUtils.formatTime(
            schedule.getTimeStamp()?.let { it.parseIsoDate() } ?: Date()
        )
        // The last row's switch listener is cleared first, so setting isChecked does not report
        // a change for this row.
        binding.toggleSwitch.setOnCheckedChangeListener(null)
        binding.toggleSwitch.isChecked = schedule.enable
        // Turn-on is checked first, so a schedule that reports both actions shows turn-on.
        if (schedule.isTurnOnInSchedule()) {
            binding.layoutSecond.visibility = View.VISIBLE
            binding.valueText.text =
                ApplicationHolder.application.getText(R.string.turn_on)
        } else if (schedule.isTurnOffInSchedule()) {
            binding.layoutSecond.visibility = View.VISIBLE
            binding.valueText.text =
                ApplicationHolder.application.getText(R.string.turn_off)
        } else {
            binding.layoutSecond.visibility = View.GONE
        }
        // Color wins over brightness, and the color swatch button is shown only for color changes.
        if (schedule.isChangeColorInSchedule()) {
            binding.layoutFirst.visibility = View.VISIBLE
            binding.actionButton.setBackgroundColor(schedule.getColor())
            binding.titleText.text =
                ApplicationHolder.application.getString(R.string.change_color)
            binding.actionButton.visibility = View.VISIBLE
        } else if (schedule.isChangeBrightness()) {
            binding.layoutFirst.visibility = View.VISIBLE
            binding.titleText.text = ApplicationHolder.application.getString(
                R.string.brightness_percent,
                ((schedule.getBrightness() / 2.55f).toInt().toString())
            )
            binding.actionButton.visibility = View.GONE
        } else {
            binding.layoutFirst.visibility = View.GONE
        }
        val period = schedule.getPeriod()
        // A zero or negative period hides the duration section.
        if (period > 0) {
            binding.layoutThird.visibility = View.VISIBLE
            (binding.layoutThird.findViewById<View>(ViewIds.periodText) as TextView).text =
                ApplicationHolder.application.getString(
                    R.string.hour_minute_second,
                    TimeFormat.formatHour(
                        AppUtils.getHours(
                            period
                        )
                    ),
                    TimeFormat.formatMinute(
                        AppUtils.getMinutes(
                            period
                        )
                    ),
                    TimeFormat.formatSecond(
                        AppUtils.getSeconds(
                            period
                        )
                    )
                )
        } else {
            binding.layoutThird.visibility = View.GONE
        }


        // The spinner is reset on each bind, so a recycled row does not keep one started by a
        // toggle on another schedule.
        binding.progressBar.visibility = View.GONE
    }
}
