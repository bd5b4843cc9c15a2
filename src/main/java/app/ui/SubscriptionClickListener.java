/*
 * Click handler for the subscription screen, whose action code picks the effect: 0 closes the
 * screen and routes onward, 1 selects plan 2, and any other code opens the privacy policy. The
 * close path first checks that the activity's utility repository is initialized. It then combines
 * the LangFirst preference, the native-ad live data, the subscription state and the network status
 * to choose between the language screen and the main screen.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LiveData;

import app.dialog.Prefs;
import app.dialog.StatusUtils;
import app.statuses.StatusRepository;

import com.wa.status.app.downloader.photo.video.status.view.Activity_languages;
import com.wa.status.app.downloader.photo.video.status.view.MainActivity;
import com.wa.status.app.downloader.photo.video.status.view.SubscriptionActivity;

public final class SubscriptionClickListener implements View.OnClickListener {
    private final int action;

    private final SubscriptionActivity activity;

    public SubscriptionClickListener(SubscriptionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                SubscriptionActivity activity = this.activity;
                int planNone = SubscriptionActivity.PLAN_NONE;

                // Throws if the stored activity is null, before any of its members are read.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Log.d("premiumClose::", String.valueOf(activity.getUtilsRepo().isInitialized()));

                // When the repository is not initialized, no screen is started and the activity
                // only finishes.
                if (activity.getUtilsRepo().isInitialized()) {
                    SharedPreferences prefs = Prefs.statusPrefs;
                    if (prefs == null) {
                        Prefs.statusPrefs = activity.getApplicationContext().getSharedPreferences("STATUS_DATA", 0);
                    }

                    prefs = Prefs.statusPrefs;
                    Intrinsics.checkNotNull(prefs);
                    String langFirst = prefs.getString("LangFirst", "No");

                    // The language-screen route is considered only when LangFirst is No, which
                    // includes a preference that was never written.
                    boolean isFirstLanguage = Intrinsics.areEqual(langFirst, "No");

                    if (isFirstLanguage) {
                        StatusRepository repository = activity.repo;
                        if (repository == null) {
                            // An unset repo field throws an error naming mediaRepository; the
                            // throw null after it is unreachable and only ends the branch.
                            Intrinsics.throwUninitializedPropertyAccessException("mediaRepository");
                            throw null;
                        }

                        // current value of the live data, null while it is not set
                        Object data = repository.getNativeAdLiveData().getValue();
                        if (data != null) {
                            boolean hasNetwork = StatusUtils.getNetworkStatus(activity) != 0;
                            // The non-short-circuit & still evaluates both sides. The language
                            // screen opens only for a user who is not subscribed and has a
                            // connection. For example, an unsubscribed user with network status 0
                            // goes on to MainActivity instead.
                            if (!activity.getBillingProcessorViewModel().isSubscribed() & hasNetwork) {
                                activity.startActivity(new Intent(activity, Activity_languages.class));
                                activity.finish();
                                // Returning here skips both the MainActivity start and the second
                                // finish below.
                                return;
                            }
                        }
                    }

                    activity.startActivity(new Intent(activity, MainActivity.class));
                }

                activity.finish();
                break;
            }

            case 1: {
                SubscriptionActivity activity = this.activity;
                int planNone = SubscriptionActivity.PLAN_NONE;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                // This listener selects plan 2; plan 1 is chosen by action 0 of
                // SubscriptionDialogClickListener.
                activity.selectPlan(2);
                break;
            }


            default : {
                SubscriptionActivity activity = this.activity;
                int planNone = SubscriptionActivity.PLAN_NONE;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                StatusUtils.openPrivacyPolicy(activity);
            }
        }
    }
}
