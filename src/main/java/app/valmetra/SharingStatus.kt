/*
 * These are sharing status events. ReadyStatus is sent when AllHostSharingViewModel starts
 * loading.
 */
package app.valmetra

sealed class SharingStatus{
    object ReadyStatus:SharingStatus()
}
