/*
 * Declares AppScope, a BaseViewModel subclass that adds no members of its own.
 */
package app

import app.base2.BaseViewModel

class AppScope : BaseViewModel() {

}
