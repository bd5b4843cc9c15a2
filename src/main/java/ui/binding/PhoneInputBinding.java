/*
 * Holds a form's views: a title, a name field, a phone field and a CountryCodePicker, all passed
 * in by the caller.
 */
package ui.binding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hbb20.CountryCodePicker;

public final class PhoneInputBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CountryCodePicker countryCodePicker;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final TextView titleText;


    /**
     * Arguments come as title, name, phone, picker. The two EditTexts share a type, so swapping
     * name and phone still compiles but stores them under the wrong fields.
     */
    public PhoneInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView titleText, @NonNull EditText nameInput,
            @NonNull EditText phoneInput, @NonNull CountryCodePicker countryCodePicker) {
        this.rootView = rootView;
        this.countryCodePicker = countryCodePicker;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.titleText = titleText;
    }

}
