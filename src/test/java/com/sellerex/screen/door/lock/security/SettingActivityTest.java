/*
 * Robolectric tests for the settings screen opened from the launcher, checked through its
 * SettingPreference file: the lock checkbox, the sound toggle and the reset button. Service and
 * activity starts are read from Robolectric's queues. A boot broadcast checks that the stored
 * checkbox state decides whether the lock service comes back.
 */
package com.sellerex.screen.door.lock.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	private Application app;
	private SharedPreferences settings;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Holds checkboxPref, firstvalue and sound as SettingActivity writes them.
		settings = app.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
	}

	/** Opens the manifest's launcher activity as Android does. */
	private SettingActivity launch() {
		// Resolves the launcher from the manifest, so the test fails if another activity becomes
		// the launcher.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SettingActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(SettingActivity.class, launcher).setup().get();
	}

	private int soundIcon(SettingActivity activity) {
		return shadowOf(activity.sound.getBackground()).getCreatedFromResId();
	}

	private String nextStartedService() {
		Intent started = shadowOf(app).getNextStartedService();
		// Entries are consumed as they are read, and null means no service start is left in the
		// queue.
		return started == null ? null : started.getComponent().getClassName();
	}

	private void boot() {
		// Robolectric hands this broadcast to receivers declared in the manifest; idling the main
		// looper delivers it before the assertion.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launcherOpensTheSettingsScreen() {
		SettingActivity activity = launch();
		// On a first launch the lock is off and the sound icon shows off.
		assertFalse(activity.openscreenlock.isChecked());
		assertEquals(R.drawable.off, soundIcon(activity));
	}

	@Test
	public void lockTurnedOffStaysOffAfterABoot() {
		SettingActivity activity = launch();
		// The first check opens MainActivity in "1st" mode to set a combination, and stores the
		// lock as on and firstvalue as true.
		activity.openscreenlock.performClick();
		Intent main = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("1st", main.getStringExtra("whichactivity"));
		assertTrue(settings.getBoolean("checkboxPref", false));
		assertTrue(settings.getBoolean("firstvalue", false));

		// Unchecking stops the lock service.
		activity.openscreenlock.performClick();
		assertEquals(LockScreenService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
		// Checking again starts the service.
		activity.openscreenlock.performClick();
		assertEquals(LockScreenService.class.getName(), nextStartedService());
		activity.openscreenlock.performClick();
		assertFalse(settings.getBoolean("checkboxPref", true));
		// With checkboxPref false, the boot broadcast starts nothing.
		boot();
		assertNull(nextStartedService());
	}

	@Test
	public void soundTapFlipsTheStoredValueAndTheIcon() {
		SettingActivity activity = launch();
		int before = soundIcon(activity);
		// The first tap shows the on icon and stores sound as false; the second shows off and
		// stores true, so the icon and the stored value always flip together.
		activity.sound.performClick();
		assertEquals(R.drawable.on, soundIcon(activity));
		assertTrue(before != soundIcon(activity));
		assertFalse(settings.getBoolean("sound", true));
		activity.sound.performClick();
		assertEquals(R.drawable.off, soundIcon(activity));
		assertTrue(settings.getBoolean("sound", false));
	}

	@Test
	public void resetOpensTheChangeScreenWithoutStartingTheLock() {
		launch().findViewById(R.id.reset).performClick();
		Intent main = shadowOf(app).getNextStartedActivity();
		assertEquals("2nd", main.getStringExtra("whichactivity"));
		// Building the "2nd" screen with the lock never turned on starts no service, unlike
		// MainActivityTest, where checkboxPref is true.
		Robolectric.buildActivity(MainActivity.class, main).setup();
		assertNull(nextStartedService());
	}

	@Test
	public void bootStartsTheLockServiceWhenTheLockIsOn() {
		SettingActivity activity = launch();
		// One check turns the lock on before the boot.
		activity.openscreenlock.performClick();
		boot();
		assertEquals(LockScreenService.class.getName(), nextStartedService());
	}
}
