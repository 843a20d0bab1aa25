/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package scene.placeholder

import app.base2.BaseViewModel

class PlaceholderViewModel : BaseViewModel()
