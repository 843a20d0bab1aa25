/*
 * Declares no members of its own, so all of its behaviour comes from BaseViewModel.
 */
package app.viewmodel

import app.base2.BaseViewModel

class DefaultViewModel : BaseViewModel() {

}
