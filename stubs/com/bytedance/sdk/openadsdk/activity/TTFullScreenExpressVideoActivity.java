// Stand-in for another ad network's SDK: its full-screen ad activity, which the app-open ad checks for.
package com.bytedance.sdk.openadsdk.activity;

public class TTFullScreenExpressVideoActivity extends android.app.Activity {
}
