/*
 * Static wrappers around Kotlin's ArraysKt for copying, filling, joining and single-element access
 * on arrays. In the methods that take defaults, each set bit replaces the matching argument with
 * its default value, and marker is ignored.
 */
package nc;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

public final class b_2 {
    /**
     * Bit 4 sets offset to 0, bit 8 sets start to 0, and bit 16 sets end to values.length.
     * Defaults 20 with start 1 copies values[1..length) into target from index 0.
     */
    public static Object[] c(Object[] values, Object[] target, int offset, int start, int end, int defaults, Object marker) {
        return ArraysKt.copyInto(values, target, (defaults & 4) != 0 ? 0 : offset, (defaults & 8) != 0 ? 0 : start,
                (defaults & 16) != 0 ? values.length : end);
    }

    public static void d(Object[] values, Object element, int start, int end) {
        ArraysKt.fill(values, element, start, end);
    }

    public static void e(Object[] values, Object element, int start, int end, int defaults, Object marker) {
        // Defaults 12 fills the whole array with element.
        ArraysKt.fill(values, element, (defaults & 4) != 0 ? 0 : start, (defaults & 8) != 0 ? values.length : end);
    }

    public static String l(byte[] values, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit,
            CharSequence truncated, Function1 transform, int defaults, Object marker) {
        // Bits 2 to 64 switch to the defaults ", ", empty prefix, empty postfix, limit -1 (no
        // limit), "..." and no transform. Values {1,2,3} with defaults 126 give "1, 2, 3".
        return ArraysKt.joinToString(values, (defaults & 2) != 0 ? ", " : separator, (defaults & 4) != 0 ? "" : prefix,
                (defaults & 8) != 0 ? "" : postfix, (defaults & 16) != 0 ? -1 : limit,
                (defaults & 32) != 0 ? "..." : truncated, (defaults & 64) != 0 ? null : transform);
    }

    public static String m(int[] values, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit,
            CharSequence truncated, Function1 transform, int defaults, Object marker) {
        return ArraysKt.joinToString(values, (defaults & 2) != 0 ? ", " : separator, (defaults & 4) != 0 ? "" : prefix,
                (defaults & 8) != 0 ? "" : postfix, (defaults & 16) != 0 ? -1 : limit,
                (defaults & 32) != 0 ? "..." : truncated, (defaults & 64) != 0 ? null : transform);
    }

    public static char n(char[] values) {
        // single throws if the array is empty or holds more than one element.
        return ArraysKt.single(values);
    }

    public static Object o(Object[] values) {
        return ArraysKt.single(values);
    }
}
