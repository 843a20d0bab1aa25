// Stand-in for the Telink mesh SDK class BindingParameters.
package com.telink.ble.mesh.foundation.parameter;

import com.telink.ble.mesh.entity.BindingDevice;

public class BindingParameters {
    private final BindingDevice bindingDevice;

    public BindingParameters(BindingDevice bindingDevice) {
        this.bindingDevice = bindingDevice;
    }

    public BindingDevice getBindingDevice() {
        return bindingDevice;
    }
}
