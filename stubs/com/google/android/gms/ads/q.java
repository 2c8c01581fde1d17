// Stand-in for the Google Mobile Ads SDK: told of the reward a rewarded ad earned.
package com.google.android.gms.ads;

public interface q {
    void b(com.google.android.gms.ads.rewarded.a rewardItem);
}
