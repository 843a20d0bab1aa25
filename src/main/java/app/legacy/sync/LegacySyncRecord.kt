/*
 * Declares a memberless BaseViewModel subclass whose behavior comes entirely from its parent.
 */
package app.legacy.sync

import app.base2.BaseViewModel

class LegacySyncRecord : BaseViewModel()
