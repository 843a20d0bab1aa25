package app.adapter

import android.content.Context
import android.widget.ArrayAdapter

/**
 * Lists the Wi-Fi networks of the phone's scan (their SSIDs) in a spinner; the row layout holds the text
 * view textViewId.
 */
class ScanRecord(
    context: Context,
    resource: Int,
    textViewId: Int,
    ssids: List<String>
) : ArrayAdapter<String>(context, resource, textViewId, ssids)
