/*
 * Bundles a Group with its Device list, both held as fixed references.
 */
package com.torronex.bean

class GroupWrapper(val group:Group,deviceList: List<Device>) {
    val deviceList:List<Device>;
    init {
        this.deviceList=deviceList;
    }
}
