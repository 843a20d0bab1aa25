/*
 * An empty view model subclass that adds nothing to BaseViewModel.
 */
package app.home

import app.base2.BaseViewModel

class HomeFragment : BaseViewModel() {

}
