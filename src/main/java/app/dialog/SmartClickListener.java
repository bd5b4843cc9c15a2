package app.dialog;

import android.view.View;

import fa.a0_2;
import fa.e_2;
import fa.m0_2;
import ka.n_2;
import la.c_2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SmartClickListener implements View.OnClickListener {


    public final View view;
    public final Function1 callback;
    public final long delayMillis;

    @Override
    public final void onClick(View v) {
        View setSmartClickListener = this.view;

        Function1 view = this.callback;
        long delay = this.delayMillis;
        Intrinsics.checkNotNullParameter(setSmartClickListener, "$this_setSmartClickListener");
        Intrinsics.checkNotNullParameter(view, "$callback");

        // Disabled before the callback runs, so repeat taps are ignored until ClickDelayCoroutine
        // re-enables the view after delayMillis.
        setSmartClickListener.setEnabled(false);
        view.invoke(setSmartClickListener);
        c_2 defaultDispatcher = m0_2.a;
        // re-enables the view after the delay
        e_2.d(a0_2.a(n_2.a), null, 0, new ClickDelayCoroutine(delay, setSmartClickListener, null), 3);
    }

    public SmartClickListener(long delayMillis, View view, Function1 callback) {
        this.view = view;
        this.callback = callback;
        this.delayMillis = delayMillis;
    }
}
