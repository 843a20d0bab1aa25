/*
 * Empty view model that gives the color sheet its typed base.
 */
package app.valmetra.ui

import app.base2.BaseViewModel

 class ColorControlViewModel: BaseViewModel() {
}
