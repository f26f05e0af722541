// Stand-in for the Facebook Audience Network SDK (not served here; no ad network): why a load failed.
package com.facebook.ads;

public class AdError {
    /**
     * Carries no code or message in this stub, unlike the SDK's AdError, whose getErrorCode() and
     * getErrorMessage() describe the failure.
     */
    public static final AdError NO_FILL = new AdError();
}
