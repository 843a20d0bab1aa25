/*
 * Declares no members and is named by PickTimeFragment's getViewModelClass.
 */
package app.schedule.ui

import app.base2.BaseViewModel

class PickTimeViewModel : BaseViewModel() {

}
