// Stand-in for the Google Mobile Ads SDK: the activity that full-screen ads show in.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
