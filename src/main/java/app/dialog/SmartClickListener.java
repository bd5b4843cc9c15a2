/*
 * Guards a view against rapid repeated clicks. On a click it disables the view, runs the callback
 * with that view, then posts a re-enable after delayMillis.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class SmartClickListener implements View.OnClickListener {


    public final View view;
    public final Function1 callback;
    public final long delayMillis;

    @Override
    public final void onClick(View v) {
        View setSmartClickListener = this.view;

        Function1 view = this.callback;
        long delay = this.delayMillis;

        // Disabling comes before the callback, so taps during the callback or the delay are
        // ignored. For example, with a 1000 ms delay a second tap 500 ms later has no effect. If
        // the callback throws, the re-enable is never posted and the view stays disabled.
        setSmartClickListener.setEnabled(false);
        view.invoke(setSmartClickListener);
        // re-enables the view after the delay
        setSmartClickListener.postDelayed(() -> setSmartClickListener.setEnabled(true), delay);
    }

    public SmartClickListener(long delayMillis, View view, Function1 callback) {
        this.view = view;
        this.callback = callback;
        this.delayMillis = delayMillis;
    }
}
