/*
 * An empty view model that adds nothing to BaseViewModel.
 */
package app.exit

import app.base2.BaseViewModel

class ExitDialogBase : BaseViewModel() {

}
