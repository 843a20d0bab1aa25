package app.valmetra

import androidx.lifecycle.x_2
import app.base2.BaseViewModel
import java.util.Date

/**
 * Holds one Date value for the sharing time.
 */
class ShareDateViewModel : BaseViewModel() {

    val date = x_2<Date>()
}
