// Stand-in for the analytics service's agent, which can't be had here: it records nothing.
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {

	public static void update(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
