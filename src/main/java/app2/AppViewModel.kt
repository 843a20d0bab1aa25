/*
 * A view model that adds nothing to BaseViewModel.
 */
package app2

import app.base2.BaseViewModel

class AppViewModel : BaseViewModel() {

}
