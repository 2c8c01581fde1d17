// Stand-in for the Google Mobile Ads SDK: an ad request and its builder.
package com.google.android.gms.ads;

public class f {
    public static class a {
        public f c() {
            return new f();
        }
    }
}
