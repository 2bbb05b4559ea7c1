/*
 * Robolectric test of the lock service's lifetime. A screen-off broadcast must launch
 * StartActivity while the service exists, and must launch nothing once the service is destroyed.
 */
package com.sellerex.screen.door.lock.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LockScreenServiceTest {

	@Test
	public void screenOffBringsUpTheLockOnlyWhileTheServiceRuns() {
		Application app = RuntimeEnvironment.getApplication();
		// create() runs onCreate, which registers the receiver; no start command is needed.
		ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class).create();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Broadcasts are delivered on the main looper, so it must idle before the started activity
		// can be read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(StartActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// destroy() runs onDestroy, which unregisters the receiver, so the next broadcast reaches
		// no one.
		service.destroy();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		// The earlier call already took StartActivity off the queue, so null here means the second
		// broadcast started nothing.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
