package app.dialog;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import v9.l_2;
import w9.j_2;

/**
 * The callback receives true when there is no error message. A null FormError and a FormError with
 * a null message both count as success.
 */
public final class ConsentDismissedListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentInformation consentInformation;
    public final l_2 callback;

    @Override
    public final void onConsentFormDismissed(FormError it) {
        ConsentInformation consentInformation =  this.consentInformation;
        l_2 callback =  this.callback;

        j_2.f(consentInformation, "$consentInformation");
        j_2.f(callback, "$callBack");
        // canRequestAds is only logged here and does not affect the callback value.
        Log.d("ConsentApp", "consentInformation: " + consentInformation.canRequestAds());

        String message = it == null ? null : it.getMessage();
        Log.d("ConsentApp", "Error: : " + message);

        message = it == null ? null : it.getMessage();
        callback.invoke((message == null) ? true : false);

    }

    public ConsentDismissedListener(ConsentInformation consentInformation, l_2 callback) {
        this.consentInformation = consentInformation;
        this.callback = callback;
    }
}
