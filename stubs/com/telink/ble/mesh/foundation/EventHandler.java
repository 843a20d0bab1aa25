// Stand-in for the Telink mesh SDK interface EventHandler: receives every event MeshService raises.
package com.telink.ble.mesh.foundation;

public interface EventHandler {
    void onEventHandle(Event<String> event);
}
