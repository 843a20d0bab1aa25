/*
 * Another empty BaseViewModel subclass that declares no members.
 */
package app.screens

import app.base2.BaseViewModel

class ShowGuideScreen : BaseViewModel() {
}
