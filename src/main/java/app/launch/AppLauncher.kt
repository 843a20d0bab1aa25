package app.launch

import app.base2.BaseViewModel

/**
 * Application launcher ViewModel.
 */
class AppLauncher : BaseViewModel() {


}
