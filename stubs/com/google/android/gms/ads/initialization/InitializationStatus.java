// Stand-in for the Google Mobile Ads SDK (not served here; no ad network): the state handed on after initialization.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
