/*
 * Stand-in for the ads SDK's AdListener: no ad network is reached here. The callbacks do nothing
 * until an app overrides them.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
