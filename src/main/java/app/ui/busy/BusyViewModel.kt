/*
 * Exposes a loading flag as LiveData that starts at false; the private MediatorLiveData made in
 * init has no source added.
 */
package app.ui.busy

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.base2.BaseViewModel

class BusyViewModel : BaseViewModel() {
    private val viewModelHolder : MediatorLiveData<Boolean>
    val loading = MutableLiveData(false)
    init {
        viewModelHolder = MediatorLiveData<Boolean>()
        viewModelHolder.removeSource(loading)
    }
}
