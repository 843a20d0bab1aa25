package addezmodel

import app.base2.BaseViewModel

/**
 * The EZ wizard's state, shared by its pages through the activity: the home Wi-Fi the light is to join
 * (set on the Wi-Fi page, read by the wizard's Next button and the name-and-group page).
 */
class AddEZViewModel : BaseViewModel() {
    var ssid: String? = null
    var password: String? = null
}
