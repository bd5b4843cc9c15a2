package app.ui;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Success listener whose behavior is picked by type; the class target must have depends on it.
 */
public final class SuccessCallback implements OnSuccessListener {

    public final int type;

    public final Object target;

    public SuccessCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        switch (this.type) {
            case 0:
                // Types 0 and 1 require target to be a OneArgFunction, which gets the result
                // unchanged.
                Function1 callback = (Function1) this.target;
                callback.invoke(obj);
                return;
            case 1:
                Function1 callback2 = (Function1) this.target;
                callback2.invoke(obj);
                return;
            default:
                // Every other type is an app-set-id result of the ads SDK, which this app does
                // not use.
                return;
        }
    }
}
