/*
 * Creates a Thread that runs block and starts it unless start is false. Daemon, name and context
 * class loader are set only when given, and priority only when above zero, so the default -1 keeps
 * the inherited priority.
 */
package thread

fun createThread(
    start: Boolean = true,
    daemon: Boolean = false,
    loader: ClassLoader? = null,
    name: String? = null,
    priority: Int = -1,
    block: () -> Unit
): Thread {
    val thread = object : Thread() {
        override fun run() {
            block()
        }
    }
    if (daemon) thread.setDaemon(true)
    if (priority > 0) thread.setPriority(priority)
    if (name != null) thread.setName(name)
    if (loader != null) thread.setContextClassLoader(loader)
    if (start) thread.start()
    return thread
}
