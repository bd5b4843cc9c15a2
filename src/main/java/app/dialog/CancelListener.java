/*
 * Logs a status line when a bottom sheet is cancelled and passes "uiAllowPermission" to two
 * optional StatusUtils callbacks. The action value picks a switch branch, but every value runs the
 * same steps.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final int action;
    @Override
    public final void onCancel(DialogInterface it) {
        switch (this.action) {
            case 0: {
                StatusUtils.logStatus("cancel bottom sheet");
                Function1 eventCallback = StatusUtils.traceLogger;
                // The callbacks are static fields that can be unset, so each is read once into a
                // local and invoked only when non-null. A missing first callback does not stop the
                // second from running.
                if (eventCallback != null) {
                    eventCallback.invoke("uiAllowPermission");
                }
                Function1 secondEventCallback = StatusUtils.eventLogger;
                if (secondEventCallback != null) {
                    secondEventCallback.invoke("uiAllowPermission");
                }
                break;
            }
            default: {
                StatusUtils.logStatus("cancel bottom sheet");
                Function1 eventCallback = StatusUtils.traceLogger;
                if (eventCallback != null) {
                    eventCallback.invoke("uiAllowPermission");
                }
                Function1 secondEventCallback = StatusUtils.eventLogger;
                if (secondEventCallback != null) {
                    secondEventCallback.invoke("uiAllowPermission");
                }
                break;
            }
        }

    }

    public CancelListener(int action) {
        this.action = action;
    }
}
