package ui.binding

/** The permission sheet's views, under the name its button callbacks use. */
typealias PermissionSheetViews = RecoveryPermBottomSheetBinding
