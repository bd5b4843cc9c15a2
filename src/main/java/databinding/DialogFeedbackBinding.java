/*
 * Carries the feedback form's views as final fields for a subclass to fill. The super call passes
 * a null binding component and a local field count of 0, so ViewDataBinding tracks no observables
 * for it.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The feedback form's data binding, as FeedbackDialog uses it: the three choices, "other" with its
 * text and counter, submit and cancel. The layout has no variables, so nothing is observed and a
 * rebind has nothing to set.
 */
public abstract class DialogFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelBtn;
    @NonNull
    public final EditText feedbackEdit;
    @NonNull
    public final TextView feedbackChoice1;
    @NonNull
    public final TextView feedbackChoice2;
    @NonNull
    public final TextView feedbackChoice3;
    @NonNull
    public final TextView charCount;
    @NonNull
    public final TextView other;
    @NonNull
    public final TextView submitBtn;

    protected DialogFeedbackBinding(View root, TextView cancelBtn, EditText feedbackEdit, TextView feedbackChoice1,
            TextView feedbackChoice2, TextView feedbackChoice3, TextView charCount, TextView other, TextView submitBtn) {
        super((Object) null, root, 0);
        this.cancelBtn = cancelBtn;
        this.feedbackEdit = feedbackEdit;
        this.feedbackChoice1 = feedbackChoice1;
        this.feedbackChoice2 = feedbackChoice2;
        this.feedbackChoice3 = feedbackChoice3;
        this.charCount = charCount;
        this.other = other;
        this.submitBtn = submitBtn;
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind; there is no dirty-flag state to reset, as the class keeps none.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the data-binding runtime that no variable id is recognised, so
        // every setVariable call is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
