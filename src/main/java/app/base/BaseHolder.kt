/*
 * Concrete subclass of BaseViewModel that adds no members of its own.
 */
package app.base

import app.base2.BaseViewModel

class BaseHolder : BaseViewModel()
