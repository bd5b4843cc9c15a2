/*
 * Exposes the direct children of a view as a lazy Sequence: a ViewGroup yields its children in
 * index order, and any other view yields nothing.
 */
package app.dialog

import android.view.View
import android.view.ViewGroup
import java.util.ConcurrentModificationException

class ViewSequence(val view: View) : Sequence<View> {
    override fun iterator(): Iterator<View> =
        when (view) {
            is ViewGroup -> ViewGroupIterator(view)
            else -> emptyList<View>().iterator()
        }

    // Iterator for a ViewGroup children which does not recurse into children
    class ViewGroupIterator(val group: ViewGroup) : Iterator<View> {
        private var index = 0
        /**
         * Captured once, so a child added or removed during iteration makes hasNext throw
         * ConcurrentModificationException instead of skipping or repeating a child.
         */
        private val childCount = group.childCount

        override fun hasNext(): Boolean {
            if (childCount != group.childCount) throw ConcurrentModificationException()
            return index < childCount
        }

        override fun next(): View {
            if (!hasNext()) throw NoSuchElementException()
            return group.getChildAt(index++)
        }


    }
}
