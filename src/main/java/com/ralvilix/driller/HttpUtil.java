package com.ralvilix.driller;

import android.app.Activity;

/**
 * Lazily created singleton that returns the current GameActivity and fixed strings: the value
 * marking a provider as switched off, the failed-interstitial event key, and the first and last
 * pieces of the sign key.
 */
public class HttpUtil {
    public static HttpUtil sInstance = null;
    public static HttpUtil getInstance() {
        if (sInstance == null) {
            sInstance = new HttpUtil();
        }
        return sInstance;
    }

    public Activity getActivity() {
        return GameActivity.getInstance();
    }

    // Config values equal to this mark a provider as switched off.
    public String getNoneValue() {
        return "none";
    }

    public String getInterstitialFailedKey() {
        return "InterstitialFailed";
    }

    public String getStoreUrlPrefix() {
        return "StoreUrl";
    }

    public String getNameKey() {
        return "Name";
    }
}
