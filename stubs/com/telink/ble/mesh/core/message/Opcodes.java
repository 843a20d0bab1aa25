// Part of the Telink mesh SDK stand-in, a helper rather than an SDK class the app calls: the access
// opcodes of the Mesh Profile / Model specifications that the stand-in's messages and simulated mesh use.
// Values are written as in the specifications (0x8201 is the two octets 0x82 0x01).
package com.telink.ble.mesh.core.message;

public final class Opcodes {
    private Opcodes() {
    }

    // Generic OnOff
    public static final int G_ONOFF_GET = 0x8201;
    public static final int G_ONOFF_SET = 0x8202;
    public static final int G_ONOFF_SET_NOACK = 0x8203;
    public static final int G_ONOFF_STATUS = 0x8204;
    // Generic Level
    public static final int G_LEVEL_GET = 0x8205;
    public static final int G_LEVEL_SET = 0x8206;
    public static final int G_LEVEL_SET_NOACK = 0x8207;
    public static final int G_LEVEL_STATUS = 0x8208;
    // Light Lightness
    public static final int LIGHTNESS_GET = 0x824B;
    public static final int LIGHTNESS_SET = 0x824C;
    public static final int LIGHTNESS_SET_NOACK = 0x824D;
    public static final int LIGHTNESS_STATUS = 0x824E;
    // Light CTL
    public static final int LIGHT_CTL_GET = 0x825D;
    public static final int LIGHT_CTL_SET = 0x825E;
    public static final int LIGHT_CTL_SET_NOACK = 0x825F;
    public static final int LIGHT_CTL_STATUS = 0x8260;
    public static final int LIGHT_CTL_TEMP_GET = 0x8261;
    public static final int LIGHT_CTL_TEMP_SET = 0x8264;
    public static final int LIGHT_CTL_TEMP_SET_NOACK = 0x8265;
    public static final int LIGHT_CTL_TEMP_STATUS = 0x8266;
    // Light HSL
    public static final int LIGHT_HSL_GET = 0x826D;
    public static final int LIGHT_HSL_SET = 0x8276;
    public static final int LIGHT_HSL_SET_NOACK = 0x8277;
    public static final int LIGHT_HSL_STATUS = 0x8278;
    // Time
    public static final int TIME_SET = 0x5C;
    public static final int TIME_STATUS = 0x5D;
    // Configuration
    public static final int CFG_MODEL_PUB_STATUS = 0x8019;
    public static final int CFG_MODEL_SUB_ADD = 0x801B;
    public static final int CFG_MODEL_SUB_DEL = 0x801C;
    public static final int CFG_MODEL_SUB_DEL_ALL = 0x801D;
    public static final int CFG_MODEL_SUB_OVER_WRITE = 0x801E;
    public static final int CFG_MODEL_SUB_STATUS = 0x801F;
    public static final int CFG_NW_TRANSMIT_GET = 0x8023;
    public static final int CFG_NW_TRANSMIT_SET = 0x8024;
    public static final int CFG_NW_TRANSMIT_STATUS = 0x8025;
    public static final int CFG_NODE_RESET = 0x8049;
    public static final int CFG_NODE_RESET_STATUS = 0x804A;
}
