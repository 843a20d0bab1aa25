/*
 * Callback through which a picker reports the date the user chose.
 */
package app.valmetra

import java.util.Date

interface ShareDateListener {

    fun onDateSelected(date: Date)
}
