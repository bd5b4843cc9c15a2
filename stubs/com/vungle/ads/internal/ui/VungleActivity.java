// Stand-in for another ad network's SDK: its full-screen ad activity, which the app-open ad checks for.
package com.vungle.ads.internal.ui;

public class VungleActivity extends android.app.Activity {
}
