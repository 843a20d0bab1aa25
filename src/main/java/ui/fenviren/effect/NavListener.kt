package ui.fenviren.effect

/**
 * What the device sheet's top bar asks of its effect tab in selection mode: delete the selected
 * effects (action button), leave selection mode (extra action button), or edit the one selected.
 */
interface NavListener {
    fun confirmDelete()

    fun exitSelectionMode()

    fun onEditClick()
}
