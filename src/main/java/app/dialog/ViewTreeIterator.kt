/*
 * Visits every descendant of the given view, but not the view itself, using a stack of
 * ViewSequence child lists.
 */
package app.dialog

import android.view.View
import android.view.ViewGroup

// Iterates over all descendants of a view, keeping a stack of child sequences still to visit
class ViewTreeIterator(view: View) : Iterator<View> {
    private val stack = ArrayList<Sequence<View>>()
    private var current: Iterator<View>

    init {
        stack.add(ViewSequence(view))
        if (stack.isEmpty()) throw NoSuchElementException()
        current = stack.removeAt(stack.size - 1).iterator()
    }

    override fun hasNext(): Boolean {
        if (!current.hasNext() && stack.isNotEmpty()) {
            // Resumes the most recently pushed group, e.g. root children A and B, both groups,
            // yield A, B, then B's children, then A's children.
            current = stack.removeAt(stack.size - 1).iterator()
        }
        return current.hasNext()
    }

    override fun next(): View {
        if (!hasNext()) throw NoSuchElementException()
        val view = current.next()
        // Only groups with children are pushed, so a popped sequence starts out non-empty and one
        // pop per hasNext is enough.
        if (view is ViewGroup && view.childCount > 0) {
            stack.add(ViewSequence(view))
        }
        return view
    }
}
