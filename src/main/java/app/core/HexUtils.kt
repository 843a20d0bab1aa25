package app.core

/**
 * Convert ByteArray to hexadecimal string.
 */
fun ByteArray.toHexString(): String = joinToString(separator = "") {
    "%02x".format(it)
}

/**
 * Convert IntArray to hexadecimal string.
 */
fun IntArray.toHexString(): String = joinToString(separator = "") {
    "%08x".format(it)
}
