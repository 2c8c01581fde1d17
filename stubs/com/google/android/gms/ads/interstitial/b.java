// Stand-in for the Google Mobile Ads SDK: the interstitial load callback, a(k) failed, b(ad) loaded.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.k;

public abstract class b {
    public void a(k loadAdError) {
    }

    public void b(a interstitialAd) {
    }
}
