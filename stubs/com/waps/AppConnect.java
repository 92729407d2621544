// Stand-in for the points (billing) service, which can't be had here. It keeps a local balance
// that starts at 0 and that nothing here adds to, so the app always runs unpaid; the offer wall
// that would earn points is a plain notice.
package com.waps;

import android.content.Context;
import android.widget.Toast;

public class AppConnect {

	private static AppConnect instance;

	private int points;

	public static AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints("积分", points);
	}

	public void spendPoints(int amount, UpdatePointsNotifier notifier) {
		if (points < amount) {
			notifier.getUpdatePointsFailed("积分不足");
			return;
		}
		points -= amount;
		notifier.getUpdatePoints("积分", points);
	}

	public void showOffers(Context context) {
		Toast.makeText(context, "积分墙不可用", Toast.LENGTH_SHORT).show();
	}

	public void finalize() {
		// The collector may finalize an instance already released; only the current one is dropped.
		if (instance == this) {
			instance = null;
		}
	}
}
