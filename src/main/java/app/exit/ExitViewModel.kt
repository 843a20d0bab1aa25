/*
 * An empty view model for ExitDialogFragment that adds nothing to BaseViewModel.
 */
package app.exit

import app.base2.BaseViewModel

class ExitViewModel : BaseViewModel() {
}
