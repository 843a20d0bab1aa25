/*
 * Empty view model that supplies the type argument for the fragment's base class.
 */
package ui.adddevicescene

import app.base2.BaseViewModel

class AddFenviRenViewModel : BaseViewModel() {


}
