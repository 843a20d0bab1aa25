/*
 * Declares no members of its own, so all of its behaviour comes from BaseViewModel.
 */
package app.effect.model

import app.base2.BaseViewModel

class EffectListViewModel : BaseViewModel() {

}
