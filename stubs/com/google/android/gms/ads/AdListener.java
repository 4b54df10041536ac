// Stand-in for the ads SDK, which no registry here serves: only what Utils calls.
package com.google.android.gms.ads;

/** Told when an interstitial has loaded. */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
