// Stand-in for the Facebook Audience Network SDK (not served here; no ad network): a banner that never fills, empty and so of no size.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private AdListener listener;

    /**
     * Placement ID and size are ignored, so no ad ever loads into this view, unlike the SDK's
     * banner.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** No ad network answers: the listener hears of no fill later on the main thread. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(AdView.this, AdError.NO_FILL);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
