/*
 * An empty view model class that gives EvsaRexEditFragment its view model type.
 */
package app.evsarex

import app.base2.BaseViewModel

class EvsaRexViewModel : BaseViewModel()
