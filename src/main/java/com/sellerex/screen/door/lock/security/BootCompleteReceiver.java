package com.sellerex.screen.door.lock.security;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class BootCompleteReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences	prefs = context.getSharedPreferences("AUTHENTICATION_FILE_NAME",0);
		
		 // A missing key counts as enabled, so this acts on boot even before any setting has been
		 // saved.
		 boolean checkboxPref = prefs.getBoolean("checkboxPref", true);
		if (checkboxPref == true) {
			Intent i = new Intent(context, StartActivity.class);
			context.startService(i);
		}
	}
}
