/*
 * A two-argument function interface that extends Kotlin's Function type, with result R.
 */
package app.function

interface BinaryFunction<P1, P2, out R> : Function<R> {
    fun invoke(param1: P1, param2: P2): R
}
