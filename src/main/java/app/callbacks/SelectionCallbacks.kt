package app.callbacks

/**
 * What a status grid tells its page: an item opened outside selection mode, selection mode
 * started (updateSelectedCount shows the selection bar), and the selection changed (the images
 * page recounts in updateSelectionState, the videos page in updateSelectAll).
 */
interface SelectionCallbacks {
    fun moveToNextActivity()

    fun updateSelectionState() {}

    fun updateSelectAll() {}

    fun updateSelectedCount()

    fun onItemClicked() = moveToNextActivity()

    fun onSelectionStarted() = updateSelectedCount()

    fun onSelectionChanged() {
        updateSelectionState()
        updateSelectAll()
    }
}
