// Stand-in for the Google Mobile Ads SDK: a rewarded ad. A load succeeds for a non-empty unit id; a show calls the callback's e(), the reward, then b().
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.f;
import com.google.android.gms.ads.j;
import com.google.android.gms.ads.k;
import com.google.android.gms.ads.q;

public class b {
    private j callback;

    public static void a(Context context, String adUnitId, f adRequest, c loadCallback) {
        if (adUnitId.isEmpty()) {
            loadCallback.a(new k());
        } else {
            loadCallback.b(new b());
        }
    }

    public void b(j callback) {
        this.callback = callback;
    }

    public void c(Activity activity, q rewardListener) {
        if (callback != null) {
            callback.e();
        }
        rewardListener.b(new a());
        if (callback != null) {
            callback.b();
        }
    }
}
