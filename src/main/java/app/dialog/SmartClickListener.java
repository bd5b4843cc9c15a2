package app.dialog;

import android.view.View;

import fa.a0_2;
import fa.e_2;
import fa.m0_2;
import ka.n_2;
import la.c_2;
import v9.l_2;
import w9.j_2;

public final class SmartClickListener implements View.OnClickListener {


    public final View view;
    public final l_2 callback;
    public final long delayMillis;

    @Override
    public final void onClick(View v) {
        View setSmartClickListener = this.view;

        l_2 view = this.callback;
        long delay = this.delayMillis;
        j_2.f(setSmartClickListener, "$this_setSmartClickListener");
        j_2.f(view, "$callback");

        // Disabled before the callback runs, so repeat taps are ignored until ClickDelayCoroutine
        // re-enables the view after delayMillis.
        setSmartClickListener.setEnabled(false);
        view.invoke(setSmartClickListener);
        c_2 defaultDispatcher = m0_2.a;
        // re-enables the view after the delay
        e_2.d(a0_2.a(n_2.a), null, 0, new ClickDelayCoroutine(delay, setSmartClickListener, null), 3);
    }

    public SmartClickListener(long delayMillis, View view, l_2 callback) {
        this.view = view;
        this.callback = callback;
        this.delayMillis = delayMillis;
    }
}
