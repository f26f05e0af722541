// Stand-in for the Facebook Audience Network SDK (not served here; no ad network): what a callback is about.
package com.facebook.ads;

public interface Ad {
}
