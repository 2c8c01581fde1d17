// Stand-in for the Google Mobile Ads SDK: an interstitial ad. A load succeeds for a non-empty unit id; a show calls the callback's e() then b().
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.f;
import com.google.android.gms.ads.j;
import com.google.android.gms.ads.k;

public class a {
    private j callback;

    public static void a(Context context, String adUnitId, f adRequest, b loadCallback) {
        if (adUnitId.isEmpty()) {
            loadCallback.a(new k());
        } else {
            loadCallback.b(new a());
        }
    }

    public void b(j callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        if (callback != null) {
            callback.e();
            callback.b();
        }
    }
}
