// Stand-in for the Google Mobile Ads SDK: the reward a rewarded ad earned.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
