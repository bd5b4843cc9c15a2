/*
 * Handles the dismissal of a consent form. It logs whether ads can now be requested and any error
 * message, then tells the callback whether the form closed cleanly: true when no error message is
 * present, false otherwise.
 */
package app.dialog;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConsentDismissedListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentInformation consentInformation;
    public final Function1<Boolean, Unit> callback;

    @Override
    public final void onConsentFormDismissed(FormError it) {
        ConsentInformation consentInformation =  this.consentInformation;
        Function1<Boolean, Unit> callback =  this.callback;

        Log.d("ConsentApp", "consentInformation: " + consentInformation.canRequestAds());

        String message = it == null ? null : it.getMessage();
        Log.d("ConsentApp", "Error: : " + message);

        message = it == null ? null : it.getMessage();
        // Success rests on the message, not on the error object. A null FormError gives true, and
        // so does a FormError whose getMessage returns null.
        callback.invoke((message == null) ? true : false);

    }

    public ConsentDismissedListener(ConsentInformation consentInformation, Function1<Boolean, Unit> callback) {
        this.consentInformation = consentInformation;
        this.callback = callback;
    }
}
