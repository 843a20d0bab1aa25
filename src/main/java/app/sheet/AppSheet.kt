/*
 * Empty view model class with no state or behaviour of its own.
 */
package app.sheet

import app.base2.BaseViewModel

class AppSheet : BaseViewModel() {
}
