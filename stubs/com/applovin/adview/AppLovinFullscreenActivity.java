// Stand-in for another ad network's SDK: its full-screen ad activity, which the app-open ad checks for.
package com.applovin.adview;

public class AppLovinFullscreenActivity extends android.app.Activity {
}
