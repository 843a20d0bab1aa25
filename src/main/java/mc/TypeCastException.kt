/*
 * ClassCastException subclass that carries only an optional detail message.
 */
package mc

open class TypeCastException(message: String?) : ClassCastException(message)
