/*
 * A BaseViewModel subclass with an empty body.
 */
package app.bridge

import app.base2.BaseViewModel

class SecondaryBridge : BaseViewModel() {

}
