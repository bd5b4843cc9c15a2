/*
 * Runs one of many unrelated actions on a stored target object, with the action chosen by an
 * integer kind fixed at construction. run() switches on that kind and casts the target to the type
 * that branch expects. It then either hands the target to a method of its class or does the work
 * inline: collapsing a toolbar's expanded item, showing the soft keyboard, sending pause and stop
 * events, resetting or recomputing tracked database data, cancelling a worker's job, sizing an
 * adaptive banner, or refreshing a banner container. A target of the wrong type for its kind fails
 * at the cast.
 */
package androidx.activity;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.p1_2;
import androidx.lifecycle.f0_2;
import androidx.work.CoroutineWorker;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.gms.ads.AdSize;
import com.google.firebase.installations.FirebaseInstallations;
import com.wa.status.app.downloader.photo.video.status.view.MainActivity;
import com.wa.status.app.downloader.photo.video.status.view.SplashActivity;
import com.wa.status.app.downloader.photo.video.status.view.InterstitialShowCoroutine;

import ui.binding.MainTabsBinding;
import checks.Intrinsics;
import crash.CrashLogger;
import database.ChangeTracker;
import database.ObserverRegistration;
import database.TrackerCallback;
import database.TrackingLiveData;
import futures.FutureBase;
import logging.AppLogger;
import results.UnitResult;
import taskdata.TaskRecord;
import tasks.TaskRunner;
import app.ui.AdContainerUpdater;
import app.ui.RecoveryFragment;
import app.dialog.StatusUtils;
import workers.TaskWorker;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;

// Runnable that performs one of several actions on its target, chosen by the kind given at construction.
public final class g implements Runnable {
   /**
    * Selects the branch in run(): the values 0 to 27 have their own cases, and any other value
    * falls to the default splash-screen branch.
    */
   public final int a;
   /**
    * The object every branch casts and acts on; its required type depends on a, so a caller must
    * pair the two correctly.
    */
   public final Object b;

   /**
    * The target comes first and the kind second, so new g(toolbar, 1) builds the toolbar-collapse
    * action.
    */
   public g(Object target, int kind) {
      this.a = kind;
      this.b = target;
   }

   @Override
   public final void run() {
      // Each case casts b to its own type and shares no state with the others, so one call runs
      // exactly one action.
      switch (this.a) {
         case 0:
            // Cases 0, 2 and 4 only hand the target to a method of its own class, with no extra
            // logic here.
            h_2.a((h_2) this.b);
            break;
         case 1:
            // Either the presenter N or its expanded item b may be null, and then nothing is
            // collapsed.
            Toolbar.f_2 presenter = ((Toolbar) this.b).N;
            androidx.appcompat.view.menu.h_2 expandedItem = null;
            if (presenter != null) {
               expandedItem = presenter.b;
            }

            if (expandedItem != null) {
               expandedItem.collapseActionView();
            }
            break;
         case 2:
            ((p1_2) this.b).a();
            break;
         case 3:
            View view = (View) this.b;
            ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
            break;
         case 4:
            ((androidx.emoji2.text.l_2.b_2) this.b).c();
            break;
         case 5:
            f0_2 processOwner = (f0_2) this.b;
            f0_2 instance = f0_2.j;
            Intrinsics.checkNotNullParameter(processOwner, "this$0");
            // ON_PAUSE is sent only when field b is 0, and c is set to record it; ON_STOP then
            // needs both a at 0 and c set, so stop is never sent without a recorded pause, and d
            // is set once it has gone out.
            if (processOwner.b == 0) {
               processOwner.c = true;
               processOwner.g.f(androidx.lifecycle.k_2.a_2.ON_PAUSE);
            }

            if (processOwner.a == 0 && processOwner.c) {
               processOwner.g.f(androidx.lifecycle.k_2.a_2.ON_STOP);
               processOwner.d = true;
            }
            break;
         case 6:
            CrashLogger.log(this.b);
            Intrinsics.checkNotNullParameter(null, "this$0");
            throw null;
         case 7:
            ChangeTracker tracker = (ChangeTracker) this.b;
            // The locks are taken as tracker.lock first and then the state object, so any other
            // code that takes both must use the same order to avoid deadlock.
            synchronized (tracker.lock) {
               tracker.active = false;
               ChangeTracker.ObservedState state = tracker.observedState;
               synchronized (state) {
                  // Clears every observed flag and marks the state dirty, so all tracked entries
                  // count as unobserved until they are observed again.
                  Arrays.fill(state.flags, false);
                  state.dirty = true;
                  UnitResult unit = UnitResult.INSTANCE;
               }

               Closeable handle = tracker.openHandle;
               if (handle != null) {
                  try {
                     // The handle is closed while tracker.lock is still held, so no other holder
                     // of that lock sees an inactive tracker with a live handle.
                     handle.close();
                  } catch (IOException e) {
                     // run() cannot declare IOException, so the original exception is thrown as is
                     // through rethrowUnchecked instead of being wrapped.
                     throw rethrowUnchecked(e);
                  }
               }
            }
            break;
         case 8:
            ObserverRegistration registration = (ObserverRegistration) this.b;
            Intrinsics.checkNotNullParameter(registration, "this$0");
            // Detaches this registration's observer from the tracker that holds it.
            registration.tracker.removeObserver(registration.observer);
            break;
         case 9:
            TrackerCallback callback = (TrackerCallback) this.b;
            Intrinsics.checkNotNullParameter(callback, "this$0");
            callback.getClass();
            throw null;
         case 10:
            TrackingLiveData liveData = (TrackingLiveData) this.b;
            int version = TrackingLiveData.VERSION;
            Intrinsics.checkNotNullParameter(liveData, "this$0");
            // The compareAndSet lets only the first run register the observer, even when several
            // threads run this at once.
            if (liveData.observerRegistered.compareAndSet(false, true)) {
               ChangeTracker liveTracker = liveData.database.tracker;
               liveTracker.addObserver(new ChangeTracker.ObserverWrapper(liveTracker, liveData.observer));
            }

            // Recompute while the data is marked invalid and no other thread is already computing it.
            boolean computed;
            do {
               // Only the thread that switches computing from false to true does the work; any
               // other thread sets computed to false and leaves the loop at once.
               if (liveData.computing.compareAndSet(false, true)) {
                  try {
                     computed = false;
                     Object value = null;
                     // Each pass consumes one invalidation, so an invalidation that arrives during
                     // call() causes another computation, and only the last value is posted.
                     while (liveData.invalid.compareAndSet(true, false)) {
                        try {
                           value = liveData.computeFunction.call();
                           computed = true;
                        } catch (Exception e) {
                           throw new RuntimeException("Exception while computing database live data.", e);
                        }
                     }

                     if (computed) {
                        liveData.postValue(value);
                     }
                  } finally {
                     // Cleared in finally, so a failed computation does not block later runs.
                     liveData.computing.set(false);
                  }
               } else {
                  computed = false;
               }
            } while (computed && liveData.invalid.get());
            break;
         case 11:
            CoroutineWorker worker = (CoroutineWorker) this.b;
            Intrinsics.checkNotNullParameter(worker, "this$0");
            Object futureState = worker.b.value;
            if (futureState instanceof FutureBase.Cancellation) {
               // When the value of worker.b is a cancellation, worker.a_5 is cancelled as well,
               // with no cause.
               worker.a_5.cancel(null);
            }
            break;
         case 12:
            // Kinds 12 to 19 and 22 to 25 likewise pass the target as the only argument to a
            // static method and do nothing else here.
            AppLovinFullscreenActivity.b((AppLovinFullscreenActivity) this.b);
            break;
         case 13:
            com.applovin.exoplayer2.ui.b_2.b((com.applovin.exoplayer2.ui.b_2) this.b);
            break;
         case 14:
            com.applovin.exoplayer2.ui.d_2.u((com.applovin.exoplayer2.ui.d_2) this.b);
            break;
         case 15:
            MessagingServiceImpl.b((AppLovinCommunicatorMessage) this.b);
            break;
         case 16:
            com.applovin.impl.mediation.g.l((com.applovin.impl.mediation.g) this.b);
            break;
         case 17:
            com.applovin.impl.sdk.f_2.a((com.applovin.impl.sdk.f_2) this.b);
            break;
         case 18:
            com.applovin.impl.sdk.k_2.a((com.applovin.impl.sdk.k_2) this.b);
            break;
         case 19:
            MaxNativeAdView.c((MaxNativeAdView) this.b);
            break;
         case 20:
            WorkInitializer workInitializer = (WorkInitializer) this.b;
            workInitializer.d.b(new com.applovin.impl.sdk.ad.e_2(workInitializer, 3));
            break;
         case 21:
            DefaultAnalyticsCollector collector = (DefaultAnalyticsCollector) this.b;
            AnalyticsListener.EventTime eventTime = collector.d0();
            // The same eventTime goes to i0 and is captured by the a_2 callback, so both use one
            // timestamp.
            collector.i0(eventTime, 1028, new com.google.android.exoplayer2.analytics.a_2(2, eventTime));
            collector.g.e();
            break;
         case 22:
            FirebaseInstallations.b((FirebaseInstallations) this.b);
            break;
         case 23:
            TaskRunner.runTask((TaskRecord) this.b);
            break;
         case 24:
            com.vungle.ads.a_2.b((com.vungle.ads.a_2) this.b);
            break;
         case 25:
            TaskWorker.process((TaskWorker) this.b);
            break;
         case 26:
            MainActivity mainActivity = (MainActivity) this.b;
            int defaultValue = MainActivity.defaultValue;
            Intrinsics.checkNotNullParameter(mainActivity, "this$0");
            Display display = mainActivity.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            float density = metrics.density;
            Float width = null;
            MainTabsBinding tabsBinding = RecoveryFragment.binding;
            // Width starts as the pixel width of the content frame in the shared RecoveryFragment
            // binding; if the binding or the frame is null, width stays null.
            if (tabsBinding != null) {
               View contentView = tabsBinding.contentFrame;
               if (contentView != null) {
                  width = (float) contentView.getWidth();
               }
            }

            boolean useScreenWidth;
            // Only a frame width of exactly 0 switches to the full screen width in pixels; a null
            // width is left as it is.
            if (width != null && width == 0.0F) {
               useScreenWidth = true;
            } else {
               useScreenWidth = false;
            }

            if (useScreenWidth) {
               width = (float) metrics.widthPixels;
            }

            int adWidth = 0;
            if (width != null) {
               width.floatValue();
               // Pixels are divided by density and truncated to whole dp: a frame of width 0 on a
               // 1080-pixel screen with density 2.75 gives 1080 / 2.75 = 392.7, which becomes 392;
               // a null width leaves adWidth at 0.
               adWidth = (int) (width / density);
            }

            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mainActivity, adWidth);
            Intrinsics.checkNotNullExpressionValue(adSize, "getCurrentOrientationAnc…nnerAdSize(this, adWidth)");
            // The size computed for the current orientation is stored on the activity as
            // bannerAdSize.
            mainActivity.bannerAdSize = adSize;
            break;
         case 27:
            RecoveryFragment fragment = (RecoveryFragment) this.b;
            MainTabsBinding bannerBinding = RecoveryFragment.binding;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            AppLogger.log("BannerAd: 1.1");
            // The container is updated only when the view model already holds a banner and both
            // the static binding and its content frame are present; the log lines only mark how
            // far the checks got.
            if (fragment.getAdViewModel().adState.bannerAd != null) {
               AppLogger.log("BannerAd: 2");
               bannerBinding = RecoveryFragment.binding;
               if (bannerBinding != null) {
                  FrameLayout container = bannerBinding.contentFrame;
                  if (container != null) {
                     AppLogger.log(android.support.v4.media.a_2.m("BannerAd: 3 ").append(fragment.getAdViewModel().adState.bannerAd).toString());
                     // The update runs through runIfFragmentActive, so AdContainerUpdater is tied
                     // to this fragment and this container.
                     StatusUtils.runIfFragmentActive(fragment, new AdContainerUpdater(container, fragment));
                  }
               }
            }
            break;
         default:
            SplashActivity splashActivity = (SplashActivity) this.b;
            // Hands a new InterstitialShowCoroutine for this activity to n_2.x(activity).i.
            n_2.x(splashActivity).i(new InterstitialShowCoroutine(splashActivity, null));
      }

   }

   // Rethrows a checked exception unchanged without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the throwable is thrown unchanged; the
      // RuntimeException return type lets callers write throw rethrowUnchecked(e).
      throw (T) thrown;
   }
}
