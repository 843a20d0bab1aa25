/*
 * Static wrappers around Kotlin's CollectionsKt for building, sizing, sorting, slicing and joining
 * lists and collections. Several of them throw on bad input rather than returning a fallback
 * value.
 */
package nc;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public final class h_2 {
    public static List b(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static ArrayList c(Object... elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    public static List d() {
        return CollectionsKt.emptyList();
    }

    public static int e(List list) {
        // Size minus one, so an empty list gives -1.
        return CollectionsKt.getLastIndex(list);
    }

    public static List f(Object... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static List g(Object... elements) {
        return CollectionsKt.mutableListOf(elements);
    }

    public static List h(List list) {
        // An empty list becomes the shared empty list and a one-element list a fixed singleton;
        // larger lists are returned as they are.
        return CollectionsKt.optimizeReadOnlyList(list);
    }

    public static void i() {
        // Always throws ArithmeticException, which signals an index that overflowed Int.
        CollectionsKt.throwIndexOverflow();
    }

    public static int j(Iterable iterable, int defaultSize) {
        // Returns the collection's size when iterable is a Collection, and defaultSize otherwise.
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static void k(List list, Comparator comparator) {
        CollectionsKt.sortWith(list, comparator);
    }

    public static boolean l(Collection collection, Iterable elements) {
        return CollectionsKt.addAll(collection, elements);
    }

    public static Object m(List list) {
        // m, o and t all throw NoSuchElementException on an empty list.
        return CollectionsKt.removeLast(list);
    }

    public static List n(Iterable iterable, int count) {
        // Throws IllegalArgumentException when count is negative.
        return CollectionsKt.drop(iterable, count);
    }

    public static Object o(List list) {
        return CollectionsKt.first(list);
    }

    public static String r(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            int limit, CharSequence truncated, Function1 transform, int defaults, Object marker) {
        // Uses the same defaults bits as the array joins in b_2.
        return CollectionsKt.joinToString(iterable, (defaults & 2) != 0 ? ", " : separator, (defaults & 4) != 0 ? "" : prefix,
                (defaults & 8) != 0 ? "" : postfix, (defaults & 16) != 0 ? -1 : limit,
                (defaults & 32) != 0 ? "..." : truncated, (defaults & 64) != 0 ? null : transform);
    }

    public static Object t(List list) {
        return CollectionsKt.last(list);
    }

    public static List v(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static List x(Collection collection) {
        return CollectionsKt.toMutableList(collection);
    }

    public static Set y(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }
}
