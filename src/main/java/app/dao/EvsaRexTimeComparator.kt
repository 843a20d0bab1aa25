/*
 * Orders EvsaRex steps by ascending tmpTime; compareValues sorts a null tmpTime first.
 */
package app.dao

import com.torronex.bean.EvsaRex
import java.util.Comparator

class EvsaRexTimeComparator : Comparator<EvsaRex> {

    override fun compare(lhs: EvsaRex, rhs: EvsaRex): Int =
        compareValues(lhs.tmpTime, rhs.tmpTime)
}
