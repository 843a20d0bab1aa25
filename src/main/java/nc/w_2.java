package nc;

import java.util.Map;

public final class w_2 extends b0_2 {
    public static int a(int count) {
        return y_2.a(count);
    }

    public static Map b(mc.g_2 pair) {
        return y_2.b(pair);
    }
}
