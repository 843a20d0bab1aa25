package app.adapter

/**
 * Told by EffectAdapter when its edit (selection) mode starts or ends.
 */
interface EffectEditModeListener {
    fun onEditModeChanged(editing: Boolean)
}
