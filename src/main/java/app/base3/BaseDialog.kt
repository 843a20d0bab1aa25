/*
 * An empty class named BaseDialog that extends BaseViewModel and adds no members.
 */
package app.base3

import app.base2.BaseViewModel

class BaseDialog : BaseViewModel() {

}
