/*
 * Logs the current AppConstants.switchState each time it is invoked.
 */
package app.ui

import app.dialog.AppConstants
import app.dialog.StatusUtils

class SwitchLogger : Function0<Unit> {
    companion object {
        const val defaultValue: Int = 0
    }

    override fun invoke() {
        StatusUtils.logStatus("Listener switch called :" + AppConstants.switchState)
    }
}
