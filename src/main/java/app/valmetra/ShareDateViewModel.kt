/*
 * Holds the selected sharing date as LiveData that the UI can observe.
 */
package app.valmetra

import androidx.lifecycle.MutableLiveData
import app.base2.BaseViewModel
import java.util.Date

class ShareDateViewModel : BaseViewModel() {

    val date = MutableLiveData<Date>()
}
