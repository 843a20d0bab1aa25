/*
 * Declares BaseScope, a BaseViewModel subclass that adds no members of its own.
 */
package base

import app.base2.BaseViewModel

class BaseScope : BaseViewModel() {
}
