/*
 * Stand-in for Google Mobile Ads' ad listener (an ad service, not rebuilt here). Since no ad
 * ever loads, nothing calls it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
