// Stand-in for the Google Mobile Ads SDK: the rewarded load callback, a(k) failed, b(ad) loaded.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.k;

public abstract class c {
    public void a(k loadAdError) {
    }

    public void b(b rewardedAd) {
    }
}
