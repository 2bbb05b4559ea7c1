/*
 * Runs a full-screen lock screen that opens only when two tap-cycled pictures match the pair of
 * indexes saved under "firstSeekBar" and "secondSeekBar". onCreate wires the views, ads, sounds
 * and two broadcast receivers that keep the clock, date and battery display current. onClick moves
 * each picture on and records its index in valueofseekBar. onTouch on the lock image compares
 * those indexes with the saved ones and either animates the doors open and finishes, or plays an
 * error sound. Keys, back, menu and search are swallowed, onPause finishes when another app's task
 * is on top, and onDestroy unregisters receivers and releases the players.
 */
package com.sellerex.screen.door.lock.security;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.List;

public class StartActivity extends Activity implements View.OnTouchListener,
		View.OnClickListener {

	ImageView openscreenLock, firstSeekBar, secondSeekBar, doorView;

	private RelativeLayout rightDoor, leftDoor, betry;

	/**
	 * Index currently chosen on each of the two pickers, written by onClick; both are 0 until a
	 * picker is tapped.
	 */
	int[] valueofseekBar = new int[2];
	/**
	 * Saved indexes, re-read on every lock touch; each read falls back to the previous value, so
	 * with no saved pair both stay 0.
	 */
	int[] matchvalueofseekBar = new int[2];

	private TextView tvTime, tvPower, tvDate, tvIslamicDate;

	private RelativeLayout batteryImg, date_time_bg;

	private TimeChangeReceiver timeChangeReceiver;
	private PowerChangeReceiver powerChangeReceiver;
	ImageView power;

	/**
	 * Index of the picture the next tap on each picker will show; starting at 1 means the first
	 * tap shows the second image and records 1.
	 */
	private int firstImageIndex = 1;
	private int secondImageIndex = 1;
	private int spareCounterOne = 1;
	private int spareCounterTwo = 1;
	DateHijri dateHijri;
	MediaPlayer mediaPlayer, error, creakingDoor,mediaPlayer3;

	/**
	 * These flags make onDestroy unregister only receivers that onCreate actually registered.
	 */
	private boolean isTimeReceiverRegistered;
	private boolean isPowerReceiverRegistered;

	SharedPreferences prefs, preferences;

	StartAppAd startappad = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		StartAppSDK.init(StartActivity.this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		setContentView(R.layout.activity_start);
		
		AdView adView = findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);

		StartAppAd.init(StartActivity.this,"YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		StartAppAd.showSlider(this);
		startappad.showAd(); // show the ad
		startappad.loadAd();
		dateHijri = new DateHijri();
		doorView = findViewById(R.id.doorView);
		prefs = this.getSharedPreferences("SettingPreference", MODE_PRIVATE);
		openscreenLock = findViewById(R.id.openscreenLock);
		date_time_bg = findViewById(R.id.datetime);
		rightDoor = findViewById(R.id.rightDoor);
		leftDoor = findViewById(R.id.leftDoor);

		betry = findViewById(R.id.betry);
		tvTime = findViewById(R.id.tv_time);
		tvPower = findViewById(R.id.tv_power);
		tvDate = findViewById(R.id.tv_date);
		tvIslamicDate = findViewById(R.id.tv_date1);
		power = findViewById(R.id.power);

		tvTime.setBackgroundResource(R.drawable.date_bg);
		tvDate.setBackgroundResource(R.drawable.date_bg);
		power.setImageResource(R.drawable.power);
		openscreenLock.setImageResource(R.drawable.lock);
		preferences = this.getSharedPreferences("AUTHENTICATION_FILE_NAME",
				Context.MODE_PRIVATE);
		openscreenLock.setOnTouchListener(this);

		mediaPlayer = MediaPlayer.create(this, R.raw.click);
		error = MediaPlayer.create(this, R.raw.error1);
		creakingDoor = MediaPlayer.create(this, R.raw.creakingdoor);

		firstSeekBar = findViewById(R.id.firstSeekBar);
		secondSeekBar = findViewById(R.id.secondSeekBar);

		firstSeekBar.setOnClickListener(this);
		secondSeekBar.setOnClickListener(this);

		valueofseekBar[0] = 0;
		valueofseekBar[1] = 0;

		batteryImg = findViewById(R.id.batteryImg);

		// Initialize the fonts
		Typeface tf_forte = Typeface.createFromAsset(getAssets(), "FORTE.TTF");
		Typeface tf_comic = Typeface.createFromAsset(getAssets(), "comic.ttf");

		// Set the time
		tvTime.setTypeface(tf_forte);
		tvTime.setTextColor(Color.WHITE);
		tvTime.setTextSize(40);
		tvTime.setTextColor(Color.BLACK);

		// Set the Islamic date
		tvIslamicDate.setTypeface(tf_comic);
		tvIslamicDate.setTextSize(15);
		tvIslamicDate.setTextColor(Color.BLACK);
		tvIslamicDate.setText(DateHijri.writeIslamicDate());
		tvDate.setTypeface(tf_comic);
		tvDate.setTextSize(15);
		tvDate.setTextColor(Color.BLACK);

		// Set the power text
		tvPower.setTypeface(tf_forte);
		tvPower.setTextColor(Color.BLACK);
		tvPower.setTextSize(22);

		// Register the time receiver
		IntentFilter timeFilter = new IntentFilter();
		// ACTION_TIME_TICK arrives once a minute, so the views would stay empty until the next
		// minute without the immediate TimeAndDateSetter call below.
		timeFilter.addAction(Intent.ACTION_TIME_TICK);
		timeChangeReceiver = new TimeChangeReceiver(tvTime, tvDate);
		registerReceiver(timeChangeReceiver, timeFilter);
		isTimeReceiverRegistered = true;
		TimeAndDateSetter timeAndDateSetter = new TimeAndDateSetter(tvTime,
				tvDate);
		timeAndDateSetter.setTimeAndDate();

		IntentFilter powerFilter = new IntentFilter();
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the latest battery
		// state straight away.
		powerFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		powerChangeReceiver = new PowerChangeReceiver(tvPower, batteryImg,
				power);
		registerReceiver(powerChangeReceiver, powerFilter);
		isPowerReceiverRegistered = true;

	}

	/**
	 * Returns true only when the base activity of the top running task belongs to another package;
	 * an empty task list or any exception gives false, so the screen stays open when this cannot
	 * be determined.
	 */
	public boolean isApplicationSentToBackground(final Context context) {
		try {
			ActivityManager am = (ActivityManager) context
					.getSystemService(ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> tasks = am
					.getRunningTasks(1);
			if (!tasks.isEmpty()) {
				ComponentName topActivity = tasks.get(0).baseActivity;
				if (!topActivity.getPackageName().equals(context.getPackageName())) {
					return true;
				}
			}
		} catch (Exception e) {
			e.toString();
		}
		return false;
	}
	@Override
	public void onPause() {
		// When another app has come to the front, the lock screen finishes instead of waiting
		// behind it.
		if(isApplicationSentToBackground(this))
		{
			finish();
		}
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Swallow every key press while the lock screen is shown
		return true;
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {

		// Returning false keeps the options menu from opening.
		return false;
	}

	@Override
	public void onBackPressed() {

	}

	/**
	 * Empty body above keeps the back key from closing the lock screen.
	 */
	@Override
	public boolean onSearchRequested() {

		// Returning false cancels the search request.
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (isTimeReceiverRegistered) {
			unregisterReceiver(timeChangeReceiver);
		}

		if (isPowerReceiverRegistered) {
			unregisterReceiver(powerChangeReceiver);
		}

		// The door sound may still be playing as the doors close the screen; it is released when it
		// ends.
		for (MediaPlayer player : new MediaPlayer[] { mediaPlayer, error, creakingDoor }) {
			if (player.isPlaying()) {
				player.setOnCompletionListener(MediaPlayer::release);
			} else {
				player.release();
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {

		case R.id.openscreenLock:
			// Example: with a saved pair of 3 and 0, the first picker needs three taps (recording
			// 1, 2, 3) and the second must be untouched or tapped six times (1 to 5, then back to
			// 0).
			matchvalueofseekBar[0] = preferences.getInt("firstSeekBar",
					matchvalueofseekBar[0]);
			matchvalueofseekBar[1] = preferences.getInt("secondSeekBar",
					matchvalueofseekBar[1]);

			if (matchvalueofseekBar[0] == valueofseekBar[0]
					&& matchvalueofseekBar[1] == valueofseekBar[1]) {
				Toast.makeText(getApplicationContext(), "Password Match",
						Toast.LENGTH_SHORT).show();

				if (!prefs.getBoolean("sound", true)) {

					creakingDoor.start();

				}

				// Only the right door's animation gets a listener, so the end of that animation is
				// what closes the activity.
				Animation rightDoorAnimation = AnimationUtils.loadAnimation(this,
						R.anim.animation);
				Animation leftDoorAnimation = AnimationUtils.loadAnimation(this,
						R.anim.animationleftdoor);

				leftDoor.startAnimation(leftDoorAnimation);

				openscreenLock.setVisibility(View.GONE);
				leftDoor.setVisibility(View.GONE);

				rightDoorAnimation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationEnd(Animation animation) {
						finish();
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationStart(Animation animation) {

					}
				});
				rightDoor.startAnimation(rightDoorAnimation);
				rightDoor.setVisibility(View.GONE);
			} else {
				Toast.makeText(getApplicationContext(), "Password Not Match",
						Toast.LENGTH_SHORT).show();
				// A failed attempt changes no state; the pickers keep their indexes for the next
				// try.
				error.start();
			}
			break;

		}
		// Returning false leaves the touch event unconsumed.
		return false;
	}

	/**
	 * Six drawables, indexed 0 to 5 by the picker counters; an index of 6 would overrun this
	 * array.
	 */
	public Integer[] arrayImages = { R.drawable.name_1, R.drawable.name_2,
			R.drawable.name_3, R.drawable.name_4, R.drawable.name_5,
			R.drawable.name_6 };

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.firstSeekBar:
			firstSeekBar.setBackgroundResource(arrayImages[firstImageIndex]);
			valueofseekBar[0] = firstImageIndex;

			// Wrap around to the first image after the last one
			if (firstImageIndex == 5) {
				// Example: index 5 shows name_6 and records 5, then becomes -1, and the increment
				// below makes the next tap show name_1 and record 0.
				firstImageIndex = -1;
			}
			
			mediaPlayer.start();
			firstImageIndex++;
			break;

		case R.id.secondSeekBar:
			secondSeekBar.setBackgroundResource(arrayImages[secondImageIndex]);
			valueofseekBar[1] = secondImageIndex;
			

			// Same wrap as the first picker: after index 5 the next tap shows index 0.
			if (secondImageIndex == 5) {
				secondImageIndex = -1;
			}
			mediaPlayer.start();
			secondImageIndex++;
			break;
		}
	}
}
