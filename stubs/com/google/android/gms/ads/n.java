// Stand-in for the Google Mobile Ads SDK: initialising always succeeds and calls back at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.b;
import com.google.android.gms.ads.initialization.c;

public class n {
    public static void a(Context context, c listener) {
        listener.a(new b());
    }
}
