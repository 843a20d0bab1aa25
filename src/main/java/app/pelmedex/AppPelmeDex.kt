/*
 * Empty view model class with no state or behaviour of its own.
 */
package app.pelmedex

import app.base2.BaseViewModel

class AppPelmeDex : BaseViewModel() {
}
