// Stand-in for the Google Mobile Ads SDK: the error of a failed load.
package com.google.android.gms.ads;

public class LoadAdError {
}
