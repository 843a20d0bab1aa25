package fragment.sample

import androidx.lifecycle.x_2
import app.base2.BaseViewModel

class DemoFragment : BaseViewModel() {
    private val messages = x_2<String>()

    /**
     * Runs once for each instance, while it is being constructed.
     */
    init {
        messages.k("This is anonymous fragment")
    }
}
