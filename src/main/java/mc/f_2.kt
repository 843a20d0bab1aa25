/*
 * An open RuntimeException subclass that is constructed with no message.
 */
package mc

open class f_2 : RuntimeException()
