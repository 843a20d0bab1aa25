/*
 * Empty view model type that AddApFragment names in getViewModelClass.
 */
package app.ui.addap

import app.base2.BaseViewModel

class AddApViewModel : BaseViewModel() {
    
}
