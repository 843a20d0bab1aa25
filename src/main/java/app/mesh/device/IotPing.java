/*
 * Carries a device ping decoded from JSON by Gson. The SerializedName annotations map snake_case
 * keys onto the fields, and the nested LightState list holds one entry per reported state. Both
 * toString methods catch any exception, log it through AppUtils.logError and return an empty
 * string.
 */
package app.mesh.device;

import com.google.gson.annotations.SerializedName;

import app.mesh.AppUtils;

import java.util.List;

public class IotPing {
    @SerializedName("firmware_version")
    public String firmwareVersion;

    @SerializedName("device_id")
    public String deviceId;

    @SerializedName("device_type")
    public long deviceType;

    @SerializedName("device_group_type")
    public long  deviceGroupType;

    @SerializedName("ip_address")
    public String  ipAddress;

    @SerializedName("security_otc")
    public String securityOtc;

    /**
     * Null when the key is absent from the JSON.
     */
    @SerializedName("states")
    public List<LightState> states;

    @Override
    public String toString() {
        try {
            StringBuilder sb = new StringBuilder();
            // A ping with no states prints as an empty string even when its other fields are
            // filled.
            if(states==null || states.isEmpty()){
                return "";
            }
            // State strings are joined with no separator.
            for (LightState ls : states) {
                sb.append(ls.toString());
            }
            return "IotPing{" +
                    "version='" + firmwareVersion + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", securityOtc='" + securityOtc + '\'' +
                    ", deviceGroupType=" + deviceGroupType +
                    ", deviceType=" + deviceType +
                    ", states=" + sb +
                    ", ipd_address=" + ipAddress +
                    '}';
        } catch (Exception e) {
            AppUtils.logError(e);
        }
        return "";
    }

    public static class LightState {
        @SerializedName("on")
        public boolean on;

        /**
         * This is a boxed Integer, so an absent key stays null and prints as null, unlike on,
         * which falls back to false.
         */
        @SerializedName("brightness")
        public Integer brightness = null;

        @SerializedName("temperature")
        public Integer temperature = null;

        // null or list of 3 numbers - [hue, saturation, value]
        @SerializedName("hsv")
        public List<Integer> hsv = null;

        @SerializedName("mode")
        public String mode;

        @Override
        public String toString() {
            try {
                // Hue, saturation and value are printed only when the list has exactly three
                // entries; any other size, or null, falls back to the short form.
                if (hsv == null || hsv.size()!=3) {
                    return "State{" +
                            "on=" + on +
                            ", brightless=" + brightness +
                            ", tempK=" + temperature +
                            '}';
                }
                return "State{" +
                        "on=" + on +
                        ", brightless=" + brightness +
                        ", tempK=" + temperature +
                        ", h=" + hsv.get(0) +
                        ", s=" + hsv.get(1) +
                        ", v=" + hsv.get(2) +
                        '}';
            } catch (Exception e) {
                AppUtils.logError(e);
            }
            return "";
        }
    }

}
