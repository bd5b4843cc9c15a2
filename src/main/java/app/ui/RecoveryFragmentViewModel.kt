package app.ui

import com.wa.status.app.downloader.photo.video.status.view.recovery.view_model.MainViewModel

/** The recovery page's view model, as its helpers read it. */
val RecoveryFragment.viewModel: MainViewModel get() = getViewModel()
