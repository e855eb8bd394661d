// Stand-in for Google Mobile Ads' AdListener, an ad service that is not rebuilt here: the
// callbacks Room overrides, doing nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
