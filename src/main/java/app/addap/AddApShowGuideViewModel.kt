/*
 * Empty view model class that the guide fragment requests by type.
 */
package app.addap

import app.base2.BaseViewModel

class AddApShowGuideViewModel : BaseViewModel() {

}
