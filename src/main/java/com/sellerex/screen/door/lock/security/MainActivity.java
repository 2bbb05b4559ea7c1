/*
 * Runs the combination screen. Tapping either of two image views cycles it through six pictures,
 * and the picture index shown on each forms a two-digit combination. The OK view works as a small
 * state machine chosen by the whichactivity extra. In flow 1st it takes a new combination and then
 * a confirmation. In flow 2nd it first checks the stored combination, then takes and confirms a
 * new one. A confirmed combination is written as two ints to AUTHENTICATION_FILE_NAME and the
 * screen closes. When the lock switch is on, it also starts LockScreenService and closes itself
 * once a call goes off hook.
 */
package com.sellerex.screen.door.lock.security;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mfzyzzyfnimpxdmujcwv.AdController;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.Random;

public class MainActivity extends Activity implements OnClickListener {
	ImageView firstSeekBar, secondSeekBar;
	MediaPlayer mediaPlayer, success, error;
	ImageView newdoor;
	/**
	 * In flow 1st, this is false while the first entry is awaited and true while its confirmation
	 * is awaited.
	 */
	boolean confirmPending;

	SharedPreferences preferences, prefs;
	public Integer[] arrayImages = { R.drawable.name_1, R.drawable.name_2,
			R.drawable.name_3, R.drawable.name_4, R.drawable.name_5,
			R.drawable.name_6 };
	/**
	 * Index of the picture the next tap will show on each image view. They start at 1 but are
	 * reset to 0 after each capture, so the first tap after a reset shows picture 0.
	 */
	int firstIndex = 1, secondIndex = 1, value = 0;
	/**
	 * Indices currently shown on the two image views, which form the entered combination; both
	 * stay 0 until a tap.
	 */
	int valueofseekBar[] = new int[2];
	TextView okButton, prompt;
	String flow;

	/**
	 * ok becomes true in flow 2nd once the old combination has matched; captureNew is explained
	 * where it is read.
	 */
	boolean captureNew, ok;
	Bundle extras;
	Random random;
	RelativeLayout relativeLayout1;
	/**
	 * Combination the entry is compared with: either the first entry of a new combination, or the
	 * stored one when checking the old combination.
	 */
	int matchvalueofseekBar[] = new int[2];
	StartAppAd startappad = new StartAppAd(this);
	StateListener phoneStateListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(MainActivity.this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", true);

		setContentView(R.layout.activity_main);

		StartAppAd.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID");
		StartAppAd.showSlider(this);
		startappad.showAd();
		startappad.loadAd();

		AdController MyAdController = new AdController(this, "YOUR_AIRPUSH_APP_ID");
		MyAdController.loadAd();

		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		confirmPending = false;
		captureNew = false;
		preferences = getSharedPreferences("AUTHENTICATION_FILE_NAME",
				Context.MODE_PRIVATE);
		prefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);

		final SharedPreferences.Editor editor = preferences.edit();
		firstSeekBar = findViewById(R.id.firstSeekBar);
		secondSeekBar = findViewById(R.id.secondSeekBar);
		relativeLayout1 = findViewById(R.id.relativeLayout1);
		newdoor = findViewById(R.id.newdoor);

		mediaPlayer = MediaPlayer.create(this, R.raw.click);
		success = MediaPlayer.create(this, R.raw.success);
		error = MediaPlayer.create(this, R.raw.error1);
		extras = getIntent().getExtras();
		okButton = findViewById(R.id.imageView1);
		prompt = findViewById(R.id.imageView3);

		if (extras != null) {
			// ok starts false so flow 2nd begins with the old-combination check; any value other
			// than 1st gets the old-combination prompt.
			flow = extras.getString("whichactivity");
			ok = false;

			if (flow.equals("1st")) {
				prompt.setText("Please Enter the New\nLock Combination");
			} else {
				prompt.setText("Please Enter the Old\nPassword Combination");
			}
		}
		firstSeekBar.setOnClickListener(this);
		secondSeekBar.setOnClickListener(this);
		valueofseekBar[0] = 0;
		valueofseekBar[1] = 0;
		if (getIntent() != null) {

			// A kill extra of 1 asks the screen to close at once, but finish() only schedules
			// that, so the rest of onCreate still runs.
			if (getIntent().hasExtra("kill")) {
				if (getIntent().getExtras().getInt("kill") == 1) {
					finish();
				}
			}
		}
		try {
			// A missing key counts as off, as on the settings screen. Any failure while starting the
			// service or the call listener is ignored, and the screen still opens.
			if (prefs.getBoolean("checkboxPref", false)) {
				startService(new Intent(MainActivity.this,
						LockScreenService.class));
				// The listener is kept in a field so onDestroy can unregister it.
				phoneStateListener = new StateListener();
				TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				telephonyManager.listen(phoneStateListener,
						PhoneStateListener.LISTEN_CALL_STATE);
			}
		} catch (Exception e) {
		}

		okButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (flow.equals("1st")) {
					if (confirmPending == false) {

						// On the first press the entry is kept as the value to confirm, and both
						// views and indices go back to picture 0 for the second entry.
						matchvalueofseekBar[0] = valueofseekBar[0];
						matchvalueofseekBar[1] = valueofseekBar[1];
						firstSeekBar.setBackgroundResource(R.drawable.name_1);
						secondSeekBar.setBackgroundResource(R.drawable.name_1);
						confirmPending = true;
						secondIndex = firstIndex = 0;
						valueofseekBar[0] = 0;
						valueofseekBar[1] = 0;

						prompt
								.setText("Please Conform the New\nLock Combination");
					} else {
						if (valueofseekBar[0] == matchvalueofseekBar[0]
								&& valueofseekBar[1] == matchvalueofseekBar[1]) {

							Toast.makeText(getApplicationContext(),
									"Password Match", Toast.LENGTH_SHORT)
									.show();
							// Both ints are put in one editor and written by a single commit
							// before the screen closes.
							editor.putInt("firstSeekBar", valueofseekBar[0]);
							editor.putInt("secondSeekBar", valueofseekBar[1]);
							success.start();

							editor.commit();

							finish();
						} else {
							// On a mismatch the first entry is discarded. With confirmPending
							// false, the next press captures a fresh entry rather than a second
							// confirmation.
							confirmPending = false;
							Toast.makeText(getApplicationContext(),
									"Password Not Match", Toast.LENGTH_SHORT)
									.show();
							firstSeekBar.setBackgroundResource(R.drawable.name_1);
							secondSeekBar
									.setBackgroundResource(R.drawable.name_1);
							secondIndex = firstIndex = valueofseekBar[0] = valueofseekBar[1] = 0;
							error.start();
						}
					}

				}

				else if (flow.equals("2nd")) {
					if (!ok) {
						// Reads the stored combination; a missing key falls back to the value
						// already held in matchvalueofseekBar.
						matchvalueofseekBar[0] = preferences.getInt(
								"firstSeekBar", matchvalueofseekBar[0]);
						matchvalueofseekBar[1] = preferences.getInt(
								"secondSeekBar", matchvalueofseekBar[1]);
						if (valueofseekBar[0] == matchvalueofseekBar[0]
								&& valueofseekBar[1] == matchvalueofseekBar[1]) {

							prompt
									.setText("Please Enter the New Lock\nCombination");
							Toast.makeText(getApplicationContext(),
									"Match old password", Toast.LENGTH_SHORT)

									.show();
							firstSeekBar.setBackgroundResource(R.drawable.name_1);
							secondSeekBar
									.setBackgroundResource(R.drawable.name_1);

							ok = true;
							captureNew = true;
							success.start();
						} else {
							Toast.makeText(getApplicationContext(),
									"Old Password Not Match", Toast.LENGTH_SHORT)
									.show();
							error.start();
						}
					} else if (ok == true) {
						// captureNew true means the next press captures the new combination, and
						// false means it confirms it. A mismatch sets captureNew true again so the
						// user re-enters the new one.
						if (captureNew == true) {
							// Same capture step as flow 1st: keep the entry, then clear the views
							// and indices for the confirmation.
							matchvalueofseekBar[0] = valueofseekBar[0];
							matchvalueofseekBar[1] = valueofseekBar[1];
							firstSeekBar.setBackgroundResource(R.drawable.name_1);
							secondSeekBar.setBackgroundResource(R.drawable.name_1);

							captureNew = false;
							prompt
									.setText("Please Conform the New\nLock Combination");

							secondIndex = firstIndex = 0;
							valueofseekBar[0] = 0;
							valueofseekBar[1] = 0;
						} else if (valueofseekBar[0] == matchvalueofseekBar[0]
								&& valueofseekBar[1] == matchvalueofseekBar[1]) {

							Toast.makeText(getApplicationContext(),
									"Your New Combination Lock has been set",

									Toast.LENGTH_SHORT).show();
							editor.putInt("firstSeekBar", valueofseekBar[0]);
							editor.putInt("secondSeekBar", valueofseekBar[1]);
							editor.commit();
							success.start();
							finish();

						} else {
							error.start();
							confirmPending = false;
							Toast.makeText(getApplicationContext(),
									"Password Not Match", Toast.LENGTH_SHORT)
									.show();
							firstSeekBar.setBackgroundResource(R.drawable.name_1);
							secondSeekBar
									.setBackgroundResource(R.drawable.name_1);
							secondIndex = firstIndex = valueofseekBar[0] = valueofseekBar[1] = 0;

							captureNew = true;

						}
					}
				}
			}
		});

	}

	/**
	 * Handles taps on the two image views. It shows picture index N, records N as that digit, then
	 * moves to N+1. From index 5, the tap shows picture 5, records 5, sets the index to -1, and
	 * the increment makes it 0. Digits therefore always stay in 0 to 5, and arrayImages is never
	 * indexed past its end.
	 */
	@Override
	public void onClick(View v) {

		mediaPlayer.start();
		switch (v.getId()) {
		case R.id.firstSeekBar:

			firstSeekBar.setBackgroundResource(arrayImages[firstIndex]);
			valueofseekBar[0] = firstIndex;
			if (firstIndex == 5) {

				firstIndex = -1;
			}
			firstIndex++;
			break;

		case R.id.secondSeekBar:
			secondSeekBar.setBackgroundResource(arrayImages[secondIndex]);
			valueofseekBar[1] = secondIndex;
			if (secondIndex == 5) {

				secondIndex = -1;
			}
			secondIndex++;
			break;

		}
	}

	@Override
	protected void onDestroy() {
		// A player still sounding as the screen closes is released when it ends.
		for (MediaPlayer player : new MediaPlayer[] { mediaPlayer, success, error }) {
			if (player.isPlaying()) {
				player.setOnCompletionListener(MediaPlayer::release);
			} else {
				player.release();
			}
		}
		// The call-state listener was only registered when the lock switch was on, hence the null
		// check; LISTEN_NONE stops its callbacks.
		if (phoneStateListener != null) {
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(
					phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		super.onDestroy();
	}

	/**
	 * Closes the screen as soon as a call goes off hook, whether the call was answered or placed;
	 * other call states are ignored.
	 */
	class StateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);

			switch (state) {
			case TelephonyManager.CALL_STATE_OFFHOOK:
				System.out.println("call Activity off hook");
				finish();

				break;
			default:
				break;

			}
		}

	}
}
