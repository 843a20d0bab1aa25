package viewmodel

import app.base2.BaseViewModel

/**
 * The view model of the EZ-mode failed screen, which reads only its arguments.
 */
class AddFailedEZViewModel : BaseViewModel()
