package com.wa.status.app.downloader.photo.video.status.data.di;

import com.google.android.gms.ads.internal.client.zzej;
import com.wa.status.app.downloader.photo.video.status.ads.AppOpenManager;

import app.AdsInitializationListener;
import app.BaseApplication;

import utils.AppUtils;

@SuppressWarnings("all")
public final class MyApplication extends BaseApplication {
    /**
     * Public so other components can reach the open-ad manager; it stays null until onCreate has
     * run.
     */
    public AppOpenManager appOpenManager;
    public static final int INITIAL_VALUE = 0;

    @Override
    public void onCreate() {
        // Base application setup runs before any ads objects are created below.
        super.onCreate();
        AppUtils.log("onCreate MyApplication");

        // mobile ads initialization
        AdsInitializationListener listener = new AdsInitializationListener();
        zzej adsManager = zzej.c();
        adsManager.d(this, listener);

        // open ad manager initialization
        appOpenManager = new AppOpenManager(this);
    }
}
