package passwordchange

/** What the forced password change screen does next; each is a single object matched by equality. */
sealed class ForceChangePasswordEvent {
    object NavigateToLogin : ForceChangePasswordEvent()
    object NavigateToMain : ForceChangePasswordEvent()
    object InvalidPassword : ForceChangePasswordEvent()
}
