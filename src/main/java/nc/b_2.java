package nc;

public final class b_2 extends f_2 {
    public static Object[] c(Object[] values, Object[] target, int offset, int start, int end, int defaults, Object marker) {
        return e_2.c(values, target, offset, start, end, defaults, marker);
    }

    public static void d(Object[] values, Object element, int start, int end) {
        e_2.d(values, element, start, end);
    }

    public static void e(Object[] values, Object element, int start, int end, int defaults, Object marker) {
        e_2.e(values, element, start, end, defaults, marker);
    }

    public static String l(byte[] values, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit,
            CharSequence truncated, xc.l_2 transform, int defaults, Object marker) {
        return f_2.l(values, separator, prefix, postfix, limit, truncated, transform, defaults, marker);
    }

    public static String m(int[] values, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit,
            CharSequence truncated, xc.l_2 transform, int defaults, Object marker) {
        return f_2.m(values, separator, prefix, postfix, limit, truncated, transform, defaults, marker);
    }

    public static char n(char[] values) {
        return f_2.n(values);
    }

    public static Object o(Object[] values) {
        return f_2.o(values);
    }
}
