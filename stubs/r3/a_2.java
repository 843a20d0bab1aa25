// Stand-in for the SmartConfig library's byte utility that the app names only by its minified name r3.a_2.
package r3;

import java.nio.charset.StandardCharsets;

public final class a_2 {
    private a_2() {
    }

    /** getBytesByString: the UTF-8 bytes of a string (null for null). */
    public static byte[] h(String s) {
        return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
    }
}
