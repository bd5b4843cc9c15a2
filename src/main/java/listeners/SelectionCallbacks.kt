package listeners

/** The grids' selection callbacks, under the package the images grid imports. */
typealias SelectionCallbacks = app.callbacks.SelectionCallbacks
