/*
 * Empty view model whose class AddEzGuideFragment returns from getViewModelClass.
 */
package ui.guide

import app.base2.BaseViewModel

class AddEzGuideHost : BaseViewModel()
