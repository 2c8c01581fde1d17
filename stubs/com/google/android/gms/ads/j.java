// Stand-in for the Google Mobile Ads SDK: the full-screen callback, told when an ad is shown (e), dismissed (b) or fails to show (c).
package com.google.android.gms.ads;

public abstract class j {
    public void b() {
    }

    public void c(a adError) {
    }

    public void e() {
    }
}
