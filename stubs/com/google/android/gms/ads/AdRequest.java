// Stand-in for the Google Mobile Ads SDK (not served here; no ad network): an ad request.
package com.google.android.gms.ads;

public class AdRequest {
    /** The SDK's code for a request that no ad filled. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
