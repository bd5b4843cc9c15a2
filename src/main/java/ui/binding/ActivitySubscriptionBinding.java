/*
 * Binds the subscription layout's LinearLayout root and fifteen child views into final fields.
 * inflate inflates the layout and hands the result to bind. bind resolves every id, throws on the
 * first one missing, and only then calls the constructor, so a returned object always has every
 * field filled. The views form a monthly block (container, selector image, title, price) and a
 * yearly block, plus the close image, premium image, popular tag, continue view and three more
 * text views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.wa.status.app.downloader.photo.video.status.R;

/**
 * Views of activity_subscription.xml.
 */
public final class ActivitySubscriptionBinding {
    /**
     * Top-level view of the layout; bind gets it by casting the view it is given, not by id
     * lookup.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView closePremium;
    @NonNull
    public final ImageView premiumImageID;
    /**
     * packageMonthly, selectImg1, monthlyTitle and monthlyPrice form the monthly block in field,
     * parameter and lookup order; the yearly block mirrors it with selectImg2.
     */
    @NonNull
    public final LinearLayout packageMonthly;
    @NonNull
    public final ImageView selectImg1;
    @NonNull
    public final TextView monthlyTitle;
    @NonNull
    public final TextView monthlyPrice;
    @NonNull
    public final LinearLayout packageYearly;
    @NonNull
    public final ImageView selectImg2;
    @NonNull
    public final TextView yearlyTitle;
    @NonNull
    public final TextView yearlyPrice;
    @NonNull
    public final TextView popularTag;
    @NonNull
    public final TextView continueButtonID;
    @NonNull
    public final TextView subscriptionTextId;
    @NonNull
    public final TextView termsTextId;
    @NonNull
    public final TextView privacyTextId;

    /**
     * Takes the sixteen views by position in field order; most are TextView or ImageView, so two
     * swapped arguments of one type still compile, and bind's argument order must match.
     */
    public ActivitySubscriptionBinding(@NonNull LinearLayout root, @NonNull ImageView closePremium, @NonNull ImageView premiumImageID, @NonNull LinearLayout packageMonthly, @NonNull ImageView selectImg1, @NonNull TextView monthlyTitle, @NonNull TextView monthlyPrice, @NonNull LinearLayout packageYearly, @NonNull ImageView selectImg2, @NonNull TextView yearlyTitle, @NonNull TextView yearlyPrice, @NonNull TextView popularTag, @NonNull TextView continueButtonID, @NonNull TextView subscriptionTextId, @NonNull TextView termsTextId, @NonNull TextView privacyTextId) {
        this.root = root;
        this.closePremium = closePremium;
        this.premiumImageID = premiumImageID;
        this.packageMonthly = packageMonthly;
        this.selectImg1 = selectImg1;
        this.monthlyTitle = monthlyTitle;
        this.monthlyPrice = monthlyPrice;
        this.packageYearly = packageYearly;
        this.selectImg2 = selectImg2;
        this.yearlyTitle = yearlyTitle;
        this.yearlyPrice = yearlyPrice;
        this.popularTag = popularTag;
        this.continueButtonID = continueButtonID;
        this.subscriptionTextId = subscriptionTextId;
        this.termsTextId = termsTextId;
        this.privacyTextId = privacyTextId;
    }

    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; parent only supplies layout params, and attaching is
        // left to addView below, which needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.activity_subscription, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs whether or not the view was attached, so a missing id throws after addView has
        // already added the view to parent.
        return bind(view);
    }

    /** Looks up each view by id; a missing one fails with its resource name. */
    @NonNull
    public static ActivitySubscriptionBinding bind(@NonNull View view) {
        // findChildViewById searches below the given view, not the view itself, and its generic
        // result is cast at this assignment, so an id on a view of another class throws
        // ClassCastException rather than the message below.
        ImageView closePremium = ViewBindings.findChildViewById(view, R.id.closePremium);
        if (closePremium == null) {
            // getResourceName gives the full package:type/name form, so the message names the
            // missing id even though only its integer is known here.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.closePremium));
        }
        ImageView premiumImageID = ViewBindings.findChildViewById(view, R.id.premiumImageID);
        if (premiumImageID == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.premiumImageID));
        }
        LinearLayout packageMonthly = ViewBindings.findChildViewById(view, R.id.packageMonthly);
        if (packageMonthly == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.packageMonthly));
        }
        ImageView selectImg1 = ViewBindings.findChildViewById(view, R.id.selectImg1);
        if (selectImg1 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.selectImg1));
        }
        TextView monthlyTitle = ViewBindings.findChildViewById(view, R.id.monthlyTitle);
        if (monthlyTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.monthlyTitle));
        }
        // Lookups run in field order and stop at the first failure, so with both monthlyPrice and
        // yearlyPrice missing only monthlyPrice is reported.
        TextView monthlyPrice = ViewBindings.findChildViewById(view, R.id.monthlyPrice);
        if (monthlyPrice == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.monthlyPrice));
        }
        LinearLayout packageYearly = ViewBindings.findChildViewById(view, R.id.packageYearly);
        if (packageYearly == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.packageYearly));
        }
        ImageView selectImg2 = ViewBindings.findChildViewById(view, R.id.selectImg2);
        if (selectImg2 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.selectImg2));
        }
        TextView yearlyTitle = ViewBindings.findChildViewById(view, R.id.yearlyTitle);
        if (yearlyTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.yearlyTitle));
        }
        TextView yearlyPrice = ViewBindings.findChildViewById(view, R.id.yearlyPrice);
        if (yearlyPrice == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.yearlyPrice));
        }
        TextView popularTag = ViewBindings.findChildViewById(view, R.id.popularTag);
        if (popularTag == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.popularTag));
        }
        // continueButtonID is bound as a TextView, so any TextView subclass in the layout, such as
        // Button, passes the cast.
        TextView continueButtonID = ViewBindings.findChildViewById(view, R.id.continueButtonID);
        if (continueButtonID == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.continueButtonID));
        }
        TextView subscriptionTextId = ViewBindings.findChildViewById(view, R.id.subscriptionTextId);
        if (subscriptionTextId == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.subscriptionTextId));
        }
        TextView termsTextId = ViewBindings.findChildViewById(view, R.id.termsTextId);
        if (termsTextId == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.termsTextId));
        }
        // Last lookup; reaching the next line means all fifteen children were found.
        TextView privacyTextId = ViewBindings.findChildViewById(view, R.id.privacyTextId);
        if (privacyTextId == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.privacyTextId));
        }
        // The root cast happens only after all child lookups, so a wrong root type surfaces as
        // ClassCastException even when every id exists.
        return new ActivitySubscriptionBinding((LinearLayout) view, closePremium, premiumImageID, packageMonthly, selectImg1, monthlyTitle, monthlyPrice, packageYearly, selectImg2, yearlyTitle, yearlyPrice, popularTag, continueButtonID, subscriptionTextId, termsTextId, privacyTextId);
    }
}
