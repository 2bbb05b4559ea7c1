/*
 * Robolectric tests for the StartActivity lock screen. A combination of 1,2 is stored first, then
 * the wheels are tapped and the lock image touched to try an entry. Other tests feed time-tick and
 * sticky battery broadcasts through the main looper and read back the text views and the battery
 * icon's resource id.
 */
package com.sellerex.screen.door.lock.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
	private Application app;
	private StartActivity activity;

	@Before
	public void setUp() {
		// Gives every media source a 100 ms length and no preparation delay, so Robolectric's
		// MediaPlayer accepts the door sound.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		app = RuntimeEnvironment.getApplication();
		// Written before the activity is built, so the lock has 1,2 to compare against.
		app.getSharedPreferences("AUTHENTICATION_FILE_NAME", Context.MODE_PRIVATE).edit().putInt("firstSeekBar", 1)
				.putInt("secondSeekBar", 2).commit();
		activity = Robolectric.buildActivity(StartActivity.class).setup().get();
	}

	/** Taps each wheel the given number of times, then touches the lock. */
	private void unlock(int firstTaps, int secondTaps) {
		for (int i = 0; i < firstTaps; i++) {
			activity.firstSeekBar.performClick();
		}
		for (int i = 0; i < secondTaps; i++) {
			activity.secondSeekBar.performClick();
		}
		// Only an ACTION_DOWN is sent. The obtain arguments are down time, event time, action, x,
		// y and meta state, all zero except the action.
		activity.openscreenLock.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	private TextView text(int id) {
		return (TextView) activity.findViewById(id);
	}

	private void sendBattery(int level, int plugged) {
		// Sent as sticky, so a later registerReceiver with a null receiver, as in PowerUtil, also
		// returns this intent.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level)
				.putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int batteryIcon() {
		return shadowOf(activity.findViewById(R.id.batteryImg).getBackground()).getCreatedFromResId();
	}

	@Test
	public void storedCombinationOpensTheDoors() {
		// Sound is stored as false, and the assertions below still expect the door sound to play.
		app.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE).edit().putBoolean("sound", false).commit();
		unlock(1, 2);
		assertEquals("Password Match", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.creakingDoor.isPlaying());
		assertEquals(View.GONE, activity.findViewById(R.id.rightDoor).getVisibility());
		assertFalse(activity.isFinishing());
		// The screen stays until two seconds of looper time pass, and only then finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wrongCombinationKeysAndBackKeepItLocked() {
		unlock(1, 1);
		// 1,1 against the stored 1,2 is refused, and the right door stays.
		assertEquals("Password Not Match", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rightDoor).getVisibility());
		// The back key, sent both as key events and through onBackPressed, must not close the
		// lock.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
	}

	@Test
	public void timeTickRefreshesTimeAndDate() {
		// Cleared first, so any text seen afterwards can only come from the tick.
		text(R.id.tv_time).setText("");
		text(R.id.tv_date).setText("");
		// Computed on both sides of the broadcast, so a minute boundary passing during it still
		// matches one of the two.
		String before = new SimpleDateFormat("HH:mm EEEE\n d MMMM", Locale.US).format(new Date());
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		String after = new SimpleDateFormat("HH:mm EEEE\n d MMMM", Locale.US).format(new Date());
		// Only the joined text is checked: HH:mm, a space, the weekday, a newline, a space, the
		// day and the month name in US English.
		String shown = text(R.id.tv_time).getText() + " " + text(R.id.tv_date).getText();
		assertTrue(shown, Arrays.asList(before, after).contains(shown));
	}

	@Test
	public void batteryShowsLevelAndIcon() {
		// At 45 the screen shows 45% and bet_2, and the plug image is gone without a charger.
		sendBattery(45, 0);
		assertEquals("45%", text(R.id.tv_power).getText().toString());
		assertEquals(R.drawable.bet_2, batteryIcon());
		assertEquals(View.GONE, activity.findViewById(R.id.power).getVisibility());
	}

	@Test
	public void batteryIconsAtTheEdges() {
		// 0 and 39 both give bet_1 and 100 gives bet_5, so bet_1 covers at least 0 to 39.
		sendBattery(0, 0);
		assertEquals(R.drawable.bet_1, batteryIcon());
		sendBattery(39, 0);
		assertEquals(R.drawable.bet_1, batteryIcon());
		sendBattery(100, 0);
		assertEquals(R.drawable.bet_5, batteryIcon());
	}

	@Test
	public void chargerShowsPlugAndAnimationUntilFull() {
		// Plugged in below full, the plug shows and the battery image becomes an animation.
		sendBattery(50, BatteryManager.BATTERY_PLUGGED_AC);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.power).getVisibility());
		assertTrue(activity.findViewById(R.id.batteryImg).getBackground() instanceof AnimationDrawable);
		// At 100 the static bet_5 icon is back, even while charging over USB.
		sendBattery(100, BatteryManager.BATTERY_PLUGGED_USB);
		assertEquals(R.drawable.bet_5, batteryIcon());
	}
}
