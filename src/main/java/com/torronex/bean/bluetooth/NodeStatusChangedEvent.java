package com.torronex.bean.bluetooth;

import com.torronex.bean.NodeInfo;
import com.telink.ble.mesh.foundation.Event;

/**
 * Tells listeners that a mesh node went online or offline; carries the node.
 */
public class NodeStatusChangedEvent extends Event<String> {

    private final NodeInfo nodeInfo;

    public NodeStatusChangedEvent(Object sender, String type, NodeInfo nodeInfo) {
        super(sender, type);
        this.nodeInfo = nodeInfo;
    }

    public NodeInfo getNodeInfo() {
        return nodeInfo;
    }
}
