// Stand-in for the Telink mesh SDK class MeshLogger: writes to java.util.logging at FINE level.
package com.telink.ble.mesh.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class MeshLogger {
    private static final Logger LOGGER = Logger.getLogger("com.telink.ble.mesh");

    private MeshLogger() {
    }

    public static void d(String msg) {
        LOGGER.log(Level.FINE, msg);
    }

    public static void log(String msg) {
        LOGGER.log(Level.FINE, msg);
    }
}
