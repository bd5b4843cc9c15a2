package app.dialog

/** The rating, information and feedback dialogs, under the name most callers use. */
typealias AppDialogs = HelpDialog
