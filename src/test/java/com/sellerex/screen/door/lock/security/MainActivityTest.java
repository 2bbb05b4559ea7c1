/*
 * Robolectric tests for MainActivity's combination screen, driven through its public wheel and
 * button fields and checked against the preferences file the activity writes. The whichactivity
 * extra picks the flow: "1st" sets a combination with one confirmation, while "2nd" first asks for
 * the stored one. Each enter call is one OK press, so consecutive calls in a test are consecutive
 * steps of one flow.
 */
package com.sellerex.screen.door.lock.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private Application app;
	private SharedPreferences combination;

	@Before
	public void setUp() {
		// Robolectric's MediaPlayer throws on a data source it has no info for. This gives every
		// source 100 ms of length and no preparation delay, so the activity's player can be used.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		app = RuntimeEnvironment.getApplication();
		// Same file and keys the activity uses, read directly so assertions see what was
		// committed. Robolectric gives each test a fresh copy.
		combination = app.getSharedPreferences("AUTHENTICATION_FILE_NAME", Context.MODE_PRIVATE);
	}

	private MainActivity open(String whichactivity) {
		Intent intent = new Intent(app, MainActivity.class).putExtra("whichactivity", whichactivity);
		// setup() runs create, start, resume and visible, so the views are laid out and clickable.
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	/** Taps each wheel the given number of times, then OK. */
	private void enter(MainActivity activity, int firstTaps, int secondTaps) {
		for (int i = 0; i < firstTaps; i++) {
			activity.firstSeekBar.performClick();
		}
		for (int i = 0; i < secondTaps; i++) {
			activity.secondSeekBar.performClick();
		}
		activity.okButton.performClick();
	}

	private void assertStored(int first, int second) {
		// A default of -1 makes a missing key fail against any wheel value from 0 to 5.
		assertEquals(first, combination.getInt("firstSeekBar", -1));
		assertEquals(second, combination.getInt("secondSeekBar", -1));
	}

	@Test
	public void newCombinationIsConfirmedAndStored() {
		MainActivity activity = open("1st");
		enter(activity, 1, 2);
		// After the first entry the screen asks for confirmation instead of saving.
		assertEquals("Please Conform the New\nLock Combination", activity.prompt.getText().toString());
		// The assertions require taps made after a first entry to read one less, so 2,3 reads as
		// 1,2 and confirms it.
		enter(activity, 2, 3);
		assertEquals("Password Match", ShadowToast.getTextOfLatestToast());
		assertStored(1, 2);
		// A saved combination closes the screen.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wheelWrapsFromTheLastImageToTheFirst() {
		MainActivity activity = open("1st");
		// Five taps from the first image reach the sixth and last, name_6; the sixth tap wraps to
		// name_1, so each wheel has six positions, 0 to 5.
		for (int i = 0; i < 5; i++) {
			activity.firstSeekBar.performClick();
		}
		assertEquals(R.drawable.name_6, shadowOf(activity.firstSeekBar.getBackground()).getCreatedFromResId());
		activity.firstSeekBar.performClick();
		assertEquals(R.drawable.name_1, shadowOf(activity.firstSeekBar.getBackground()).getCreatedFromResId());
		// Six taps on the first wheel read as 0, so 0,0 is entered, and 1,1 then confirms it under
		// the one-less rule.
		enter(activity, 0, 0);
		enter(activity, 1, 1);
		assertStored(0, 0);
	}

	@Test
	public void oldCombinationMustMatchBeforeANewOneIsSet() {
		// Old combination 1,2 is committed before the activity opens, so the "2nd" flow has
		// something to compare against.
		combination.edit().putInt("firstSeekBar", 1).putInt("secondSeekBar", 2).commit();
		MainActivity activity = open("2nd");
		// A fresh screen reads taps as they are, so 1,1 differs from 1,2.
		enter(activity, 1, 1);
		assertEquals("Old Password Not Match", ShadowToast.getTextOfLatestToast());
		// The wheels keep their place after the mismatch, so one more tap on the second wheel
		// brings 1,1 to 1,2.
		enter(activity, 0, 1);
		assertEquals("Match old password", ShadowToast.getTextOfLatestToast());
		// They keep it after the old match too: 1,1 more taps make the new entry 2,3, and the
		// confirmation 3,4 reads as 2,3.
		enter(activity, 1, 1);
		enter(activity, 3, 4);
		assertEquals("Your New Combination Lock has been set", ShadowToast.getTextOfLatestToast());
		assertStored(2, 3);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void confirmationThatDiffersIsRefused() {
		MainActivity activity = open("1st");
		enter(activity, 1, 2);
		// After a first entry 2,2 reads as 1,1, not the 1,2 just entered.
		enter(activity, 2, 2);
		assertEquals("Password Not Match", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// Nothing is written until a confirmation matches.
		assertFalse(combination.contains("firstSeekBar"));
		// The wheels start over from the first image, as the values recorded.
		enter(activity, 1, 1);
		enter(activity, 1, 1);
		assertStored(0, 0);

		combination.edit().putInt("firstSeekBar", 1).putInt("secondSeekBar", 2).commit();
		activity = open("2nd");
		enter(activity, 1, 2);
		// With no taps the new entry stays 1,2 from the old-match step. Then 2,2 reads as 1,1, so
		// the change is refused and the old value stays.
		enter(activity, 0, 0);
		enter(activity, 2, 2);
		assertEquals("Password Not Match", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertStored(1, 2);
		// A refusal starts a fresh pair again, so 1,1 then 1,1 sets 0,0.
		enter(activity, 1, 1);
		enter(activity, 1, 1);
		assertStored(0, 0);
	}

	@Test
	public void lockOnStartsTheServiceAndACallClosesTheScreen() {
		// Marks the lock as on in the settings file, which makes opening MainActivity start the
		// lock service.
		app.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE).edit().putBoolean("checkboxPref", true).commit();
		// Granted before the activity is built, so it holds the phone-state permission from
		// creation.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		MainActivity activity = open("2nd");
		assertEquals(LockScreenService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		// Robolectric's TelephonyManager notifies registered listeners when the state is set, so
		// an off-hook call finishes the activity without idling.
		shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertTrue(activity.isFinishing());
	}
}
