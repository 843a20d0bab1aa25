/*
 * Static wrappers over Kotlin's MapsKt for hash-map capacity and one-entry maps.
 */
package nc;

import java.util.Map;
import kotlin.collections.MapsKt;

public final class w_2 {
    public static int a(int count) {
        return MapsKt.mapCapacity(count);
    }

    public static Map b(kotlin.Pair pair) {
        return MapsKt.mapOf(pair);
    }
}
