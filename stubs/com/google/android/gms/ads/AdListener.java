// Stand-in for the AdMob SDK's ad listener, which no registry serves: the stand-in ads never call it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
