/*
 * Holds three RadioButtons, handed in through a fourteen-argument constructor along with the
 * card's other views.
 */
package ui.binding;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class RadioOptionsBinding {
    @NonNull
    public final RadioButton radioOne;
    @NonNull
    public final RadioButton radioTwo;
    @NonNull
    public final RadioButton radioThree;


    /**
     * The radio buttons are the ninth to eleventh arguments, in order one, two, three. The
     * RelativeLayouts before them come as one, three, two, so callers must match by position, not
     * by number.
     */
    public RadioOptionsBinding(@NonNull CardView rootView, @NonNull RelativeLayout rlOne,
            @NonNull RelativeLayout rlThree, @NonNull RelativeLayout rlTwo,
            @NonNull TextView tvMsg, @NonNull CardView view, @NonNull TextView tvRateUsMSg,
            @NonNull TextView tvRateUsTitle, @NonNull RadioButton radioOne,
            @NonNull RadioButton radioTwo, @NonNull RadioButton radioThree,
            @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3) {

        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;

    }
}
