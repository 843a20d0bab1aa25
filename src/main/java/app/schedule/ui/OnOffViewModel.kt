/*
 * Declares no members and is named by OnOffFragment's getViewModelClass.
 */
package app.schedule.ui

import app.base2.BaseViewModel

class OnOffViewModel : BaseViewModel() {
}
