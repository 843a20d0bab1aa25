/*
 * These are screen states: idle, loaded, or holding one chosen sharing user.
 */
package app.valmetra

sealed class ValmeTraState{
    object IdleState:ValmeTraState()
    object LoadedState:ValmeTraState()
    class SharingUserState(val sharingUser: SharingUser):ValmeTraState()
}
