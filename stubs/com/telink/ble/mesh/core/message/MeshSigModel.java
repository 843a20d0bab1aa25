// Stand-in for the Telink mesh SDK enum MeshSigModel: the Bluetooth SIG model ids the app and the
// simulated lights use.
package com.telink.ble.mesh.core.message;

public enum MeshSigModel {
    SIG_MD_CFG_SERVER(0x0000, "Configuration Server"),
    SIG_MD_HEALTH_SERVER(0x0002, "Health Server"),
    SIG_MD_G_ONOFF_S(0x1000, "Generic OnOff Server"),
    SIG_MD_G_LEVEL_S(0x1002, "Generic Level Server"),
    SIG_MD_TIME_S(0x1200, "Time Server"),
    SIG_MD_LIGHTNESS_S(0x1300, "Light Lightness Server"),
    SIG_MD_LIGHT_CTL_S(0x1303, "Light CTL Server"),
    SIG_MD_LIGHT_CTL_TEMP_S(0x1306, "Light CTL Temperature Server"),
    SIG_MD_LIGHT_HSL_S(0x1307, "Light HSL Server");

    public final int modelId;
    public final String modelName;

    MeshSigModel(int modelId, String modelName) {
        this.modelId = modelId;
        this.modelName = modelName;
    }

    /**
     * The server models that a light subscribes to a group address, one element each: on/off and
     * lightness (primary element), CTL temperature (its own element) and HSL (primary element).
     */
    public static MeshSigModel[] getDefaultSubList() {
        return new MeshSigModel[]{SIG_MD_G_ONOFF_S, SIG_MD_LIGHTNESS_S, SIG_MD_LIGHT_CTL_TEMP_S, SIG_MD_LIGHT_HSL_S};
    }
}
