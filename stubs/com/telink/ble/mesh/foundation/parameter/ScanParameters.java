// Stand-in for the Telink mesh SDK class ScanParameters: what a scan for unprovisioned devices does.
package com.telink.ble.mesh.foundation.parameter;

public class ScanParameters {
    public static final long DEFAULT_SCAN_TIMEOUT = 10_000L;

    /** Report each device only once during one scan. */
    private boolean limit;
    /** Stop the scan after the first device found. */
    private boolean singleMode;
    private long scanTimeout = DEFAULT_SCAN_TIMEOUT;

    public static ScanParameters getDefault(boolean limit, boolean singleMode) {
        ScanParameters parameters = new ScanParameters();
        parameters.limit = limit;
        parameters.singleMode = singleMode;
        return parameters;
    }

    public boolean isLimit() {
        return limit;
    }

    public boolean isSingleMode() {
        return singleMode;
    }

    public long getScanTimeout() {
        return scanTimeout;
    }

    /** Milliseconds until EVENT_TYPE_SCAN_TIMEOUT. */
    public void setScanTimeout(long scanTimeout) {
        this.scanTimeout = scanTimeout;
    }
}
