/*
 * Logs each recovery sub-page that is selected. Selecting page 0 sends "refresh" to the trace
 * logger, but only while the fragment is added.
 */
package app.ui

import androidx.viewpager.widget.ViewPager
import app.dialog.StatusUtils

/**
 * Follows the recovery page's sub-pages: moving back to Users (page 0) reloads its list, as its
 * "refresh" event does.
 */
class TabPageListener(private val fragment: RecoveryFragment) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        StatusUtils.logStatus("recovery page selected: $position")
        // The isAdded check keeps a detached fragment from reloading. The logger may be null, and
        // then nothing happens.
        if (position == 0 && fragment.isAdded) StatusUtils.traceLogger?.invoke("refresh")
    }
}
