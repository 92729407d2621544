package com.brivovik.daguojueqi;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A page of the reader: a WebView whose touch events also go to the reader's gesture detector,
 * so a swipe on the page turns it.
 */
public class MWebView extends WebView {

	private GestureDetector detector;

	public MWebView(Context context) {
		super(context);
	}

	public void setGestureDetector(GestureDetector detector) {
		this.detector = detector;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (detector != null) {
			detector.onTouchEvent(event);
		}
		return super.onTouchEvent(event);
	}
}
