package app.listeners

/** The status pages' pull-to-refresh, under the package the videos page imports. */
typealias RefreshListener = listeners.RefreshListener
