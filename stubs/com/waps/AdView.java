// Stand-in for the ad banner, which can't be had here: it shows a plain labelled placeholder.
package com.waps;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdView {

	private final Context context;
	private final LinearLayout layout;

	public AdView(Context context, LinearLayout layout) {
		this.context = context;
		this.layout = layout;
	}

	public void DisplayAd(int seconds) {
		TextView placeholder = new TextView(context);
		placeholder.setText("广告位");
		layout.addView(placeholder);
	}
}
