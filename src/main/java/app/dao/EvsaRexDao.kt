/*
 * Declares bulk insert, lookup by key, and deletion by key or wholesale for EvsaRex steps.
 */
package app.dao

import com.torronex.bean.EvsaRex

interface EvsaRexDao {
    fun insertAll(steps: List<EvsaRex>)

    fun deleteAll()

    fun deleteByKey(key: String)

    fun findByKey(key: String): List<EvsaRex>
}
