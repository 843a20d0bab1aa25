/*
 * Empty view model that adds nothing to BaseViewModel.
 */
package app.viewmodel.base

import app.base2.BaseViewModel

class GarveMexProgressViewModel : BaseViewModel() {

}
