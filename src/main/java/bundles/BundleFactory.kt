package bundles

import android.os.Bundle

/** Makes the argument bundles the forms pass to their next screen. */
object BundleFactory {
    @JvmStatic
    fun create(): Bundle = Bundle()
}
