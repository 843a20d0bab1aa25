/*
 * Empty view model that adds nothing to BaseViewModel.
 */
package app.viewmodel.scene

import app.base2.BaseViewModel

class ShoppingViewModel : BaseViewModel() {

}
