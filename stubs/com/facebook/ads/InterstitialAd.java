// Stand-in for the Facebook Audience Network SDK (not served here; no ad network): an interstitial that never fills.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** No ad network answers: the listener hears of no fill later on the main thread. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    /**
     * Always false in this stub, and show() does nothing, where the SDK returns true after a load
     * succeeds and then shows the ad.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}
