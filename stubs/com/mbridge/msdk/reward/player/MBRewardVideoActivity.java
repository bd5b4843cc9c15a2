// Stand-in for another ad network's SDK: its full-screen ad activity, which the app-open ad checks for.
package com.mbridge.msdk.reward.player;

public class MBRewardVideoActivity extends android.app.Activity {
}
