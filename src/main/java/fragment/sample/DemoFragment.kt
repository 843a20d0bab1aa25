/*
 * View model subclass holding a private LiveData that is given a fixed message when constructed.
 */
package fragment.sample

import androidx.lifecycle.MutableLiveData
import app.base2.BaseViewModel

class DemoFragment : BaseViewModel() {
    private val messages = MutableLiveData<String>()

    init {
        // setValue only works on the main thread, so this class must be constructed there.
        messages.setValue("This is anonymous fragment")
    }
}
