// Stand-in for the StartApp ad SDK's StartAppAd: it loads and shows no ad, and passes no event on.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public static void init(Context context, String developerId, String appId) {
	}

	public static void showSlider(Activity activity) {
	}

	public void loadAd() {
	}

	public void showAd() {
	}

	public void onResume() {
	}

	public void onBackPressed() {
	}
}
