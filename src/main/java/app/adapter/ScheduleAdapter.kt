/*
 * Shows schedules in a RecyclerView and reports row taps and switch toggles to one optional
 * listener. The click and switch handlers look up the schedule by the holder's current adapter
 * position, not the position passed to onBindViewHolder, so they follow rows that move.
 */
package app.adapter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBaseBinding
import app.mesh.AppUtils
import com.torronex.bean.Schedule
import com.torronex.myhue.R

class ScheduleAdapter : RecyclerView.Adapter<ScheduleViewHolder>() {
    var schedules: List<Schedule> = ArrayList()
        private set

    var listener: ScheduleListener? = null

    interface ScheduleListener {
        fun onScheduleClick(sche: Schedule)
        fun onScheduleChanged(schedule: Schedule)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSchedules(listSchedule: List<Schedule>) {

        // Kept as given, not copied; the handlers index into it at click time.
        schedules = listSchedule

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return schedules.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ScheduleViewHolder {
        val binding: ViewDataBinding
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(viewGroup.context),
            R.layout.layout_item_schedule,
            viewGroup,
            false
        )
        // The layout's generated binding must be an ItemBaseBinding, or this cast throws.
        return ScheduleViewHolder(binding.root, binding as ItemBaseBinding)
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {

        holder.bind(schedules[position])
        holder.binding.layoutFourth.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            // A row that is being removed or not yet laid out reports NO_POSITION, and the click
            // is dropped then.
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            listener?.onScheduleClick(schedules[pos])
        }

        holder.binding.toggleSwitch.setOnCheckedChangeListener { _, b ->
            AppUtils.runSafely {
                val sche = schedules[holder.bindingAdapterPosition]
                // The schedule's enable flag is changed in place before the listener is told, so
                // the listener sees the new value.
                sche.enable = b
                holder.binding.progressBar.visibility = View.VISIBLE
                AppUtils.runAsync {
                    listener?.onScheduleChanged(sche)
                    // Posted to the main looper so the view is touched on the UI thread.
                    Handler(Looper.getMainLooper()).post {
                        holder.binding.progressBar.visibility = View.GONE
                    }
                }

            }
        }
    }
}
