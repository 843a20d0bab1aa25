package loadingerror

import app.base2.BaseViewModel

/**
 * Adds nothing to BaseViewModel; it is the type the loading error screen requests.
 */
class LoadingErrorViewModel : BaseViewModel()
