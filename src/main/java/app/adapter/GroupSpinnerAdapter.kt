package app.adapter

import android.content.Context
import com.torronex.bean.Group

/** Lists groups in a spinner by name. */
class GroupSpinnerAdapter(context: Context, resource: Int, textViewId: Int, groups: List<Group>) :
    NamedSpinnerAdapter<Group>(context, resource, textViewId, groups, { it.name })
