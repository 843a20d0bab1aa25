package app.dao

import com.torronex.bean.Schedule

/**
 * 定时任务记录 DAO。
 */
interface ScheduleDao {
    /**
     * Schedules can be looked up by group or by id.
     */
    fun findByGroupId(groupId: String): List<Schedule>

    fun findById(id: String): List<Schedule>

    fun insert(schedule: Schedule)

    fun insertAndGetId(schedule: Schedule): Long

    /**
     * Rows are removed per group or all at once.
     */
    fun deleteByGroupId(groupId: String)

    fun deleteAll()

    fun replaceAll(schedules: List<Schedule>)

    fun update(schedule: Schedule)
}
