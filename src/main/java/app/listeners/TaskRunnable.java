/*
 * Runnable that passes its CallbackTask to the start, load or click notification of
 * CallbackTask.Listener, picked by a kind code set when it is built, so the notification can be
 * queued and run later.
 */
package app.listeners;

public final class TaskRunnable implements Runnable {
    // Selects which callback this shared runnable dispatches.
    public final int kind;
    public final CallbackTask target;

    public TaskRunnable(CallbackTask target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                CallbackTask.Listener.notifyStart(this.target);
                return;
            case 1:
                CallbackTask.Listener.notifyLoad(this.target);
                return;
            // Any kind other than 0 or 1, including an unexpected value, sends a click
            // notification.
            default:
                CallbackTask.Listener.notifyClick(this.target);
                return;
        }
    }
}
