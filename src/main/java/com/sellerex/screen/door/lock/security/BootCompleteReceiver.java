/*
 * Starts LockScreenService when a broadcast arrives, but only if the lock switch saved as
 * checkboxPref in SettingPreference is on. The intent's action is not checked, so every broadcast
 * this receiver gets has the same effect.
 */
package com.sellerex.screen.door.lock.security;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class BootCompleteReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences	prefs = context.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
		
		 // A missing key counts as off, as on the settings screen.
		 boolean checkboxPref = prefs.getBoolean("checkboxPref", false);
		if (checkboxPref == true) {
			Intent i = new Intent(context, LockScreenService.class);
			context.startService(i);
		}
	}
}
