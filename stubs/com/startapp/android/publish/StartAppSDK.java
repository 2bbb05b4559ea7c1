// Stand-in for the StartApp ad SDK: initialising it does nothing, as no ad is served.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
