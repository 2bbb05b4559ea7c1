// Stand-in for the Google Mobile Ads SDK's AdListener: never called, as no ad is served.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
