/*
 * An empty BaseViewModel subclass that declares no members of its own.
 */
package app.guide

import app.base2.BaseViewModel

class PlaceholderFragment : BaseViewModel() {
}
