/*
 * Declares a member-less class named BaseFragment that extends BaseViewModel and adds nothing to
 * it.
 */
package fragment.base

import app.base2.BaseViewModel

class BaseFragment: BaseViewModel() {
}
