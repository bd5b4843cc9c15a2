package model

/** A saved status: its name with copy suffixes folded, its file path and modification time. */
data class SavedItem(val name: String, val path: String, val date: Long) {
    var isSelected: Boolean = false
}
