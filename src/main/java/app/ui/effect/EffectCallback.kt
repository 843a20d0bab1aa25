package app.ui.effect

/**
 * What the group sheet's top bar asks of its effect tab while effects are being edited: leave
 * edit mode (refresh), open the one selected effect in the editor, or ask to delete the selected
 * ones.
 */
interface EffectCallback {
    fun refresh()

    fun confirmDelete()

    fun editEffect()
}
