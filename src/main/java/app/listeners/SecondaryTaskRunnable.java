/*
 * Runnable that passes its CallbackTask to one of three CallbackTask.Listener notifications
 * (failure, impression or end), picked by a kind code fixed at construction, so the notification
 * can be queued and run later.
 */
package app.listeners;

public final class SecondaryTaskRunnable implements Runnable {
    // Selects which callback this shared runnable dispatches.
    public final int kind;
    public final CallbackTask target;

    public SecondaryTaskRunnable(CallbackTask target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                CallbackTask.Listener.notifyFailure(this.target);
                return;
            case 1:
                CallbackTask.Listener.notifyImpression(this.target);
                return;
            // Kind 2 and any other value outside 0 and 1 lead to notifyEnd.
            default:
                CallbackTask.Listener.notifyEnd(this.target);
                return;
        }
    }
}
