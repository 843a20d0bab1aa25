/*
 * Sequence helpers: toCollection drains every item into a caller-supplied collection,
 * toMutableList and toList build on it with an ArrayList, and asIterable wraps the sequence
 * lazily. The suppression lets the file call optimizeReadOnlyList.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sequence

import kotlin.collections.optimizeReadOnlyList

fun <T, C : MutableCollection<in T>> Sequence<T>.toCollection(destination: C): C {
    for (item in this) {
        destination.add(item)
    }
    return destination
}

/**
 * Each call to the iterable's iterator asks the sequence again, so a once-only sequence can be
 * iterated only once through it too.
 */
fun <T> Sequence<T>.asIterable(): Iterable<T> = object : Iterable<T> {
    override fun iterator(): Iterator<T> = this@asIterable.iterator()
}

fun <T> Sequence<T>.toList(): List<T> = toMutableList().optimizeReadOnlyList()

fun <T> Sequence<T>.toMutableList(): MutableList<T> = toCollection(ArrayList<T>())
