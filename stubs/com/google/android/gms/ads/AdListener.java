// Stand-in for the ads SDK's listener, which no registry here serves.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * Only onAdLoaded exists here; the SDK's AdListener also has failure, open and close
     * callbacks.
     */
    public void onAdLoaded() {
    }
}
