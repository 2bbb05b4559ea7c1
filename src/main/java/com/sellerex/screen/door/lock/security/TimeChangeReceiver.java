/*
 * A broadcast receiver that owns a TimeAndDateSetter bound to the two views it was built with, and
 * asks it to redraw them on the minute tick.
 */
package com.sellerex.screen.door.lock.security;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

/**
 * Refreshes the time and date text views every minute.
 */
public class TimeChangeReceiver extends BroadcastReceiver {
	private TimeAndDateSetter timeAndDateSetter;

	public TimeChangeReceiver(TextView tvTime, TextView tvDate) {
		timeAndDateSetter = new TimeAndDateSetter(tvTime, tvDate);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Other actions are ignored. ACTION_TIME_TICK reaches only receivers registered at run
		// time, and a null action would make equals throw.
		if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
			timeAndDateSetter.setTimeAndDate();
		}
	}
}
