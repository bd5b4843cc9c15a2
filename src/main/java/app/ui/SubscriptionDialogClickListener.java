/*
 * Click handler for the subscription screen's plan, info and purchase controls, switched on the
 * action code fixed at construction. Code 0 selects plan 1, 1 shows an informational dialog
 * dismissed by its gotIt view, 2 opens the privacy policy, and any other code starts a purchase.
 * The purchase path turns the activity's selectedPlan into a product id from string resources,
 * monthly for plan 1 and yearly otherwise, and passes it with the activity to the coroutine
 * purchase flow.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.wa.status.app.downloader.photo.video.status.R;

import app.dialog.DismissClickListener;
import app.dialog.StatusUtils;

import com.wa.status.app.downloader.photo.video.status.view.SubscriptionActivity;

public final class SubscriptionDialogClickListener implements View.OnClickListener {
    private final int action;

    private final SubscriptionActivity activity;

    public SubscriptionDialogClickListener(SubscriptionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                SubscriptionActivity subscriptionActivity = this.activity;
                int planNone = SubscriptionActivity.PLAN_NONE;

                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                // Plan 1 is the value the purchase branch below maps to the monthly product.
                subscriptionActivity.selectPlan(1);
                break;
            case 1: {
                SubscriptionActivity dialogActivity = this.activity;
                int dialogPlanNone = SubscriptionActivity.PLAN_NONE;

                Intrinsics.checkNotNullParameter(dialogActivity, "this$0");
                Dialog dialog = new Dialog(dialogActivity);
                dialog.setContentView(R.layout.custom_dialog);

                // The null check covers a layout without a gotIt view; the dialog then shows with
                // no dismiss button of its own.
                TextView okButton = (TextView)dialog.findViewById(com.wa.status.app.downloader.photo.video.status.R.id.gotIt);
                if (okButton != null) {
                    okButton.setOnClickListener(new DismissClickListener(dialog, 5));
                }

                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(17170445);
                }

                // A new dialog is built on every click, so repeated taps can stack several copies.
                dialog.show();
                break;
            }

            case 2: {
                SubscriptionActivity policyActivity = this.activity;
                int policyPlanNone = SubscriptionActivity.PLAN_NONE;

                Intrinsics.checkNotNullParameter(policyActivity, "this$0");
                StatusUtils.openPrivacyPolicy(policyActivity);
                break;
            }

            default: {
                SubscriptionActivity purchaseActivity = this.activity;
                int purchasePlanNone = SubscriptionActivity.PLAN_NONE;

                Intrinsics.checkNotNullParameter(purchaseActivity, "this$0");
                String productId;
                // Only selectedPlan 1 buys the monthly product; any other value, such as the 2 set
                // by SubscriptionClickListener, buys the yearly one.
                if (1 == purchaseActivity.selectedPlan) {
                    productId = purchaseActivity.getString(com.wa.status.app.downloader.photo.video.status.R.string.monthly_subscription_value);
                } else {
                    productId = purchaseActivity.getString(com.wa.status.app.downloader.photo.video.status.R.string.yearly_subscription_value);
                }

                // Throws if getString returned null; the message text only labels that check.
                Intrinsics.checkNotNullExpressionValue(productId, "if (PackageType.MONTH_SU\u2026tion_value)\n            }");
                // Product id first, then the activity that hosts the purchase flow.
                PurchaseFlowCoroutineKt.startPurchaseFlow(productId, purchaseActivity);
            }
        }
    }
}
