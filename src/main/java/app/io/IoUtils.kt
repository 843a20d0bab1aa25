/*
 * Closes a resource the way try-with-resources does, so a close failure never replaces an
 * exception already in flight.
 */
package app.io

import java.io.Closeable
import java.io.IOException

object IoUtils {

    /**
     *
     * 等同于try-with-resource的 close工具方法
     */
    @JvmStatic
    @Throws(IOException::class)
    fun closeWithSuppressed(closeable: Closeable?, e: Throwable?) {
        // A null closeable does nothing, whatever e is.
        if (closeable != null) {
            if (e == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (e2: Throwable) {
                    // The close failure is attached to e and swallowed, so e stays the primary
                    // exception.
                    e.addSuppressed(e2)
                }
            }
        }
    }
}
