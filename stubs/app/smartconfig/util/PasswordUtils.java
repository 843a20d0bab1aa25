// Stand-in for the SmartConfig library's string-bytes utility under its full name (minified: r3.a_2).
package app.smartconfig.util;

public final class PasswordUtils {
    private PasswordUtils() {
    }

    public static byte[] encode(String password) {
        return r3.a_2.h(password);
    }
}
