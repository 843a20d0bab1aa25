/*
 * Base class for elements whose key is fixed at construction.
 */
package app.coroutines2

abstract class CoroutineElement(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element2
