package com.torronex.bean.bluetooth;

import java.util.TimeZone;

/**
 * Conversions between the app's units and Bluetooth mesh state values:
 * lum is a 0..100 percentage, lightness is 0..65535, level is -32768..32767,
 * temp100 is a 0..100 percentage of the mesh colour temperature range 800..20000 K.
 */
public class UnitConvert {

    private static final int LIGHTNESS_MAX = 0xFFFF;
    private static final int TEMP_MIN = 800;
    private static final int TEMP_MAX = 20000;

    /**
     * 0..100 percent to mesh lightness 0..65535.
     */
    public static int lum2lightness(int lum) {
        return Math.round(clamp(lum, 0, 100) * LIGHTNESS_MAX / 100f);
    }

    /**
     * Mesh lightness 0..65535 to 0..100 percent.
     */
    public static int lightness2lum(int lightness) {
        return Math.round(clamp(lightness, 0, LIGHTNESS_MAX) * 100f / LIGHTNESS_MAX);
    }

    /**
     * Generic level -32768..32767 to 0..100 percent.
     */
    public static int level2lum(short level) {
        return lightness2lum(level + 32768);
    }

    /**
     * 0..100 percent to a mesh colour temperature in kelvin.
     */
    public static int temp100ToTemp(int temp100) {
        return TEMP_MIN + Math.round((TEMP_MAX - TEMP_MIN) * clamp(temp100, 0, 100) / 100f);
    }

    /**
     * A mesh colour temperature in kelvin to 0..100 percent.
     */
    public static int tempToTemp100(int temp) {
        return Math.round((clamp(temp, TEMP_MIN, TEMP_MAX) - TEMP_MIN) * 100f / (TEMP_MAX - TEMP_MIN));
    }

    /**
     * The local time zone as a mesh time zone offset: 15-minute steps, biased by 64.
     */
    public static int getZoneOffset() {
        long offsetMillis = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        return (int) (offsetMillis / (15 * 60 * 1000)) + 64;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
