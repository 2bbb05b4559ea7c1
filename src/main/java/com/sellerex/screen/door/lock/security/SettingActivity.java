/*
 * Settings screen for the lock. A checkbox stored as checkboxPref turns LockScreenService on or
 * off, a reset row opens MainActivity in flow 2nd to change the combination, and a sound icon
 * flips the sound preference. The first time the checkbox changes, firstvalue is still unset, so
 * MainActivity opens in flow 1st to set a combination instead of touching the service. All
 * settings live in the SettingPreference file, which BootCompleteReceiver and MainActivity also
 * read.
 */
package com.sellerex.screen.door.lock.security;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.mfzyzzyfnimpxdmujcwv.AdController;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class SettingActivity extends Activity implements
OnCheckedChangeListener, OnClickListener {
	CheckBox openscreenlock;
	RelativeLayout password, resetPassword;
	SharedPreferences prefs;
	
	int againCheck = 0;
	ImageView sound;
	RelativeLayout barview, relativeopenscreenlock, doorView;
	Boolean lockScreenOn;
	private PublisherInterstitialAd interstitialAd;
	StartAppAd startappad = new StartAppAd(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
	    StartAppSDK.init(this,"YOUR_STARTAPP_DEV_ID","YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.activity_setting);
		StartAppAd.init(this,"YOUR_STARTAPP_DEV_ID","YOUR_STARTAPP_APP_ID");
		StartAppAd.showSlider(this);
		startappad.showAd();
		startappad.loadAd();
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		AdController MyAdController = new AdController(this, "YOUR_AIRPUSH_APP_ID");
		MyAdController.loadAd();
		
		InterstitialAdmob();
		prefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);

		barview = findViewById(R.id.barview);
		relativeopenscreenlock = findViewById(R.id.openscreenlock);
		password = findViewById(R.id.password);
		openscreenlock = findViewById(R.id.checkBox1);
		resetPassword = findViewById(R.id.reset);
		sound = findViewById(R.id.sound);
		sound.setOnClickListener(this);
		resetPassword.setOnClickListener(this);
		doorView = findViewById(R.id.doorView);

		// The listener is attached before setChecked. If checkboxPref is saved as true, the change
		// from unchecked fires onCheckedChanged, which saves true again and, once firstvalue is
		// set, starts the service. The later setChecked calls pass the value already set and fire
		// nothing.
		openscreenlock.setOnCheckedChangeListener(this);
		lockScreenOn = prefs.getBoolean("checkboxPref", false);
		openscreenlock.setChecked(lockScreenOn);
		
		if (prefs.getBoolean("checkboxPref", false) == false) {
			openscreenlock.setChecked(false);
		} else {
			openscreenlock.setChecked(true);
		}
		// The on picture is shown when sound is false, and the off picture when it is true or
		// unset; onClick keeps the same mapping.
		if (!prefs.getBoolean("sound", true)) {
			sound.setBackgroundResource(R.drawable.on);

		} else {
			sound.setBackgroundResource(R.drawable.off);
		}

	}

	/**
	 * Shows the interstitial ad as soon as it finishes loading.
	 */
	public void InterstitialAdmob() {
		interstitialAd = new PublisherInterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		PublisherAdRequest adRequestInter = new PublisherAdRequest.Builder()
				.build();
		interstitialAd.loadAd(adRequestInter);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		});
	}

	@Override
	public void onResume() {
		
		super.onResume();
		startappad.onResume();
	}

	 

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {

		case R.id.checkBox1:

			// On the first change ever, this opens the flow that sets a new combination, saves the
			// checkbox state and marks firstvalue so later changes take the other branch. The
			// service is not started or stopped here.
			if (!prefs.getBoolean("firstvalue", false)) {
				Intent i = new Intent(getApplicationContext(),
						MainActivity.class);
				i.putExtra("whichactivity", "1st");
				startActivity(i);
				SharedPreferences.Editor e = prefs.edit();
				e.putBoolean("checkboxPref", isChecked);
				e.commit();
				SharedPreferences.Editor e1 = prefs.edit();
				e1.putBoolean("firstvalue", true);
				e1.commit();
			} else if (prefs.getBoolean("firstvalue", false)) {
				SharedPreferences.Editor e = prefs.edit();
				e.putBoolean("checkboxPref", isChecked);
				e.commit();
				// Runs after the commit, because turnOnOffLockScreen reads checkboxPref back from
				// prefs.
				turnOnOffLockScreen();
				
			}
			break;
		}

	}

	/**
	 * Starts or stops LockScreenService to match the saved checkboxPref; a missing key means stop.
	 */
	public void turnOnOffLockScreen() {
		if (prefs.getBoolean("checkboxPref", false)) {
			startService(new Intent(this, LockScreenService.class));
		} else {
			stopService(new Intent(this, LockScreenService.class));
		}
	}

	@Override
	public void onBackPressed() {
		startappad.onBackPressed();
		finish();
		super.onBackPressed();
	}

	 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.reset:
			Intent i = new Intent(getApplicationContext(), MainActivity.class);
			i.putExtra("whichactivity", "2nd");
			startActivity(i);
			break;
		case R.id.sound:
			// Flips the sound preference, treating a missing key as true, and swaps the icon to
			// match.
			if (prefs.getBoolean("sound", true)) {
				sound.setBackgroundResource(R.drawable.on);
				SharedPreferences.Editor e = prefs.edit();
				e.putBoolean("sound", false);
				e.commit();
			} else {
				sound.setBackgroundResource(R.drawable.off);
				SharedPreferences.Editor e = prefs.edit();
				e.putBoolean("sound", true);
				e.commit();
			}
			break;
		}

	}

	@Override
	protected void onDestroy() {
	
		super.onDestroy();
	}
}
