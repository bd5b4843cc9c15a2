package app.statusui

/** The recovery pages' how-to-use click, under the package the Users page imports. */
typealias ActivityClickListener = callbacks.ActivityClickListener
