// Stand-in for the Airpush ad SDK's AdController: it loads no ad.
package com.mfzyzzyfnimpxdmujcwv;

import android.content.Context;

public class AdController {

	public AdController(Context context, String appId) {
	}

	public void loadAd() {
	}
}
