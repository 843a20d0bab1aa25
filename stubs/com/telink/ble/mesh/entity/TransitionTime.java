// Stand-in for the Telink mesh SDK class TransitionTime: a duration as mesh steps and resolution.
package com.telink.ble.mesh.entity;

public class TransitionTime {
    /** Step length of each resolution in milliseconds: 100 ms, 1 s, 10 s, 10 min. */
    private static final long[] RESOLUTION_MS = {100L, 1_000L, 10_000L, 600_000L};
    private static final int MAX_STEPS = 0x3E;

    private final byte number;
    private final byte resolution;

    public TransitionTime(byte number, byte resolution) {
        this.number = number;
        this.resolution = resolution;
    }

    /**
     * The finest resolution whose 62 steps cover the time, with the step count rounded to the
     * nearest step; longer than 62 x 10 min is capped there.
     */
    public static TransitionTime fromTime(long millis) {
        if (millis < 0) millis = 0;
        for (int r = 0; r < RESOLUTION_MS.length; r++) {
            long steps = Math.round((double) millis / RESOLUTION_MS[r]);
            if (steps <= MAX_STEPS) {
                return new TransitionTime((byte) steps, (byte) r);
            }
        }
        return new TransitionTime((byte) MAX_STEPS, (byte) (RESOLUTION_MS.length - 1));
    }

    /** Number of steps, 0..62. */
    public int getNumber() {
        return number;
    }

    /** 0: 100 ms, 1: 1 s, 2: 10 s, 3: 10 min. */
    public byte getResolution() {
        return resolution;
    }

    /** The encoded octet: resolution in bits 6-7, steps in bits 0-5. */
    public byte getValue() {
        return (byte) ((resolution << 6) | (number & 0x3F));
    }

    public long getTime() {
        return number * RESOLUTION_MS[resolution];
    }
}
