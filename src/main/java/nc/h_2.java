package nc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public final class h_2 extends r_2 {
    public static List b(Object element) {
        return i_2.b(element);
    }

    public static ArrayList c(Object... elements) {
        return j_2.c(elements);
    }

    public static List d() {
        return j_2.d();
    }

    public static int e(List list) {
        return j_2.e(list);
    }

    public static List f(Object... elements) {
        return j_2.f(elements);
    }

    public static List g(Object... elements) {
        return j_2.g(elements);
    }

    public static List h(List list) {
        return j_2.h(list);
    }

    public static void i() {
        j_2.i();
    }

    public static int j(Iterable iterable, int defaultSize) {
        return k_2.j(iterable, defaultSize);
    }

    public static void k(List list, Comparator comparator) {
        n_2.k(list, comparator);
    }

    public static boolean l(Collection collection, Iterable elements) {
        return o_2.l(collection, elements);
    }

    public static Object m(List list) {
        return o_2.m(list);
    }

    public static List n(Iterable iterable, int count) {
        return r_2.n(iterable, count);
    }

    public static Object o(List list) {
        return r_2.o(list);
    }

    public static String r(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            int limit, CharSequence truncated, xc.l_2 transform, int defaults, Object marker) {
        return r_2.r(iterable, separator, prefix, postfix, limit, truncated, transform, defaults, marker);
    }

    public static Object t(List list) {
        return r_2.t(list);
    }

    public static List v(Iterable iterable) {
        return r_2.v(iterable);
    }

    public static List x(Collection collection) {
        return r_2.x(collection);
    }

    public static Set y(Iterable iterable) {
        return r_2.y(iterable);
    }
}
