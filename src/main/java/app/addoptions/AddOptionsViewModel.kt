/*
 * Empty view model type that AddOptionsFragment returns from getViewModelClass.
 */
package app.addoptions

import app.base2.BaseViewModel

class AddOptionsViewModel : BaseViewModel() {
}
