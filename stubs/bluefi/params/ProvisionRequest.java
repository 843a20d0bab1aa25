// Stand-in for the BluFi library's configure parameters, under the name the app gives them
// (bluefi.params.ProvisionRequest): the op mode (station = 1), the SSID bytes and the password of the
// network the light is to join. The setters keep the names the app calls them by; the getters have
// other names, so that they don't hide the app's own fields of those names where it builds a request.
package bluefi.params;

public class ProvisionRequest {
    public static final int OP_MODE_STA = 1;

    private int opMode;
    private byte[] ssid;
    private String password;

    /** setOpMode */
    public void setNetKeyIndex(int opMode) {
        this.opMode = opMode;
    }

    public int getOpMode() {
        return opMode;
    }

    /** setStaSSIDBytes */
    public void setDeviceKey(byte[] ssid) {
        this.ssid = ssid;
    }

    public byte[] getStaSsid() {
        return ssid;
    }

    /** setStaPassword */
    public void setAddress(String password) {
        this.password = password;
    }

    public String getStaPassword() {
        return password;
    }
}
