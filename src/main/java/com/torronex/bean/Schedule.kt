/*
 * Describes a lighting schedule that is mapped to and from JSON by Gson. It holds a group id, a
 * name, a repeat_days value, an enable flag, and lists of actions and conditions. The accessor
 * methods read only the first action or the first condition. They fall back to 0, false or null
 * when a list is null or empty. copy overwrites this schedule's editable fields from another
 * instance.
 */
package com.torronex.bean

import androidx.lifecycle.Observer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Schedule : Observable<Observer<Schedule>>() {
    @SerializedName(value = "id")
    var id: String = ""

    @SerializedName(value = "group_id")
    @Expose
    var groupID: String? = null

    @SerializedName(value = "name")
    @Expose
    var name: String? = null

    @SerializedName(value = "repeat_days")
    @Expose
    var repeat = 0

    @SerializedName(value = "enable")
    @Expose
    var enable = false


    /**
     * Both flags are false, so a Gson instance that honours Expose always skips this UI-only flag.
     * Such a Gson instance would also skip id, actions and conditions, which carry no Expose.
     */
    @Expose(serialize = false, deserialize = false)
    var isSelected = false

    @SerializedName(value = "actions")
    var listAction: List<Action>? = null

    @SerializedName(value = "conditions")
    var conditions: List<Condition>? = null

    /**
     * id and groupID are left untouched. The action and condition lists are shared by reference,
     * not duplicated.
     */
    fun copy(schedule: Schedule) {
        this.name = schedule.name
        this.enable = schedule.enable
        this.repeat = schedule.repeat
        this.isSelected = schedule.isSelected
        this.listAction = schedule.listAction
        this.conditions = schedule.conditions
    }

    /**
     * The result comes from the first action's brightness, converted with toInt.
     */
    fun getBrightness(): Int {
        return if (listAction.isNullOrEmpty()) 0 else listAction!![0].brightness.toInt()
    }

    fun getColor(): Int {
        return if (listAction.isNullOrEmpty()) 0 else listAction!![0].color
    }

    fun getPeriod(): Int {
        return if (listAction.isNullOrEmpty()) 0 else listAction!![0].period
    }

    /**
     * The first condition's value is treated as the timestamp. It is null when there are no
     * conditions.
     */
    fun getTimeStamp(): String? {
        return if (conditions.isNullOrEmpty()) null else conditions!![0].value
    }

    /**
     * The four flag checks delegate to the first action and return false when no action exists.
     */
    fun isChangeBrightness(): Boolean {
        return if (listAction.isNullOrEmpty()) false else listAction!![0].isChangeBrightness()
    }

    fun isChangeColorInSchedule(): Boolean {
        return if (listAction.isNullOrEmpty()) false else listAction!![0].isChangeColor()
    }

    fun isTurnOffInSchedule(): Boolean {
        return if (listAction.isNullOrEmpty()) false else listAction!![0].isTurnOffInSchedule()
    }

    fun isTurnOnInSchedule(): Boolean {
        return if (listAction.isNullOrEmpty()) false else listAction!![0].isTurnOnInSchedule()
    }
}
