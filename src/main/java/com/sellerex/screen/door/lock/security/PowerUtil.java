/*
 * Answers whether the device is plugged into power, without leaving any listener registered.
 */
package com.sellerex.screen.door.lock.security;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class PowerUtil {

	/**
	 * Whether the device is on a charger, read from the last battery broadcast.
	 */
	public static boolean isConnected(Context context) {
		// A null receiver just returns the last sticky battery intent and registers nothing.
		Intent intent = context.registerReceiver(null, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		// EXTRA_PLUGGED is 0 on battery and a nonzero source flag otherwise; a missing intent or
		// extra counts as unplugged.
		return intent != null
				&& intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
	}
}
