package databinding

/** The feedback form's binding, under the name FeedbackDialog imports. */
typealias DialogFeedbackBinding = ui.binding.DialogCancelListener
