/*
 * Declares only a bulk insert for Dance records, with no reads or deletes.
 */
package app.dao

import com.torronex.bean.Dance

interface DanceDao {
    fun insertAll(dances: List<Dance>)
}
