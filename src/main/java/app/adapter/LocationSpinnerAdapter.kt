package app.adapter

import android.content.Context
import com.torronex.bean.Location

/** Lists locations in a spinner by name. */
class LocationSpinnerAdapter(context: Context, resource: Int, textViewId: Int, locations: List<Location>) :
    NamedSpinnerAdapter<Location>(context, resource, textViewId, locations, { it.name })
