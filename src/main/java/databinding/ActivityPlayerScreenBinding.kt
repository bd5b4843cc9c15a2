package databinding

/** The player screen's binding, under the name PlayerScreen imports. */
typealias ActivityPlayerScreenBinding = ui.binding.PlayerScreenBinding
