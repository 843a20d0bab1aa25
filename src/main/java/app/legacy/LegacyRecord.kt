/*
 * Defines an empty subclass of BaseViewModel that adds no members or behavior.
 */
package app.legacy

import app.base2.BaseViewModel

class LegacyRecord : BaseViewModel()
