/*
 * Declares a BaseViewModel subclass with no members, inheriting everything from its parent.
 */
package app.legacy.cache

import app.base2.BaseViewModel

class LegacyCacheRecord : BaseViewModel()
