/*
 * Updates a battery display from ACTION_BATTERY_CHANGED broadcasts. It writes the level as a
 * percentage into the text view and picks one of five battery pictures from that level. When
 * PowerUtil.isConnected reports a connection and the level is below 100, it plays the charging
 * animation instead.
 */
package com.sellerex.screen.door.lock.security;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PowerChangeReceiver extends BroadcastReceiver {
	Context context;
	private TextView tvPower;
	private RelativeLayout batteryImg;
	private ImageView power;

	public PowerChangeReceiver(TextView tvPower, RelativeLayout batteryImg,
			ImageView power) {
		this.tvPower = tvPower;
		this.batteryImg = batteryImg;
		this.power = power;
	}

	private int[] imageArray = { R.drawable.bet_1, R.drawable.bet_2,
			R.drawable.bet_3, R.drawable.bet_4, R.drawable.bet_5

	};

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
			int rawlevel = intent.getIntExtra("level", 0);
			String level = rawlevel + "%";
			tvPower.setText(level);
			// Picks one of five pictures. For 45%, 45/20 = 2, minus 1 = 1, giving bet_2. For 100%,
			// 5 - 1 = 4, giving bet_5. Anything below 20% stays at 0, giving bet_1.
			int index = rawlevel / 20;
			if (index > 0) {

				index = index - 1;
			}
			if (PowerUtil.isConnected(context)) {
				power.setVisibility(View.VISIBLE);

				
				if (rawlevel == 100) {
					batteryImg.setBackgroundResource(R.drawable.bet_5);
				} else {
					animationFunction();
				}

			} else {
				
				power.setVisibility(View.GONE);
				batteryImg.setBackgroundResource(imageArray[index]);
			}
		}
	}

	void animationFunction() {
		batteryImg.setBackgroundResource(R.anim.movie);
		AnimationDrawable animation = (AnimationDrawable) batteryImg
				.getBackground();
		animation.start();

	}
}
