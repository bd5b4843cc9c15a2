/*
 * Selection lives in the body, outside equals, hashCode and copy, so a copy starts unselected;
 * data always equals path.
 */
package model

/** A saved status: its name with copy suffixes folded, its file path and modification time. */
data class SavedItem(val name: String, val path: String, val date: Long) {
    @JvmField var isSelected: Boolean = false

    /** The selection flag and the path, under the names the saved grid's callers use. */
    var selected: Boolean
        get() = isSelected
        set(value) { isSelected = value }
    @JvmField val data: String = path
}
