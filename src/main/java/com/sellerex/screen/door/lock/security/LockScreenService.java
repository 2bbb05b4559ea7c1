/*
 * A service that offers no binding and only holds a broadcast registration. The registration is
 * made in onCreate and dropped in onDestroy, so the receiver lives exactly as long as the service.
 */
package com.sellerex.screen.door.lock.security;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps a ScreenStateReceiver registered for as long as it runs, so the lock screen comes up when
 * the screen goes off.
 */
public class LockScreenService extends Service {
	private ScreenStateReceiver screenStateReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null refuses binding, so this service runs only when started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		screenStateReceiver = new ScreenStateReceiver();
		// Registered in code, because screen on and off broadcasts are not delivered to receivers
		// declared in the manifest.
		registerReceiver(screenStateReceiver, filter);
	}

	@Override
	public void onDestroy() {
		// Undoes the registration from onCreate so the receiver does not outlive the service.
		unregisterReceiver(screenStateReceiver);
		super.onDestroy();
	}
}
