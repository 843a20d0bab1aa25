/*
 * View model for the phone sign-up fragment; it adds nothing to BaseViewModel.
 */
package register

import app.base2.BaseViewModel

class RegisterPhoneViewModel : BaseViewModel() {
}
