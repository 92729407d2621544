/*
 * Exercises ContentActivity opened on book 1: page turns by buttons and swipes, moving between
 * chapters, the limits at the book's ends, font size and full screen kept across openings, menu
 * items and back. The static helpers build the intent through the real main screen and chapter
 * list, and read the page flipper, the page label and view visibility; BookMarkTest reuses them.
 */
package com.brivovik.daguojueqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

	/** The reader's intent for chapter {@code chapter} of book 1, from its chapter list. */
	static Intent chapterIntent(int chapter) {
		return ChapterListTest.tapChapter(ChapterListTest.openBook(1, ListOne.class), chapter);
	}

	static ContentActivity open(Intent intent) {
		// setup runs create, start and resume, so views are ready to query.
		return Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
	}

	static ViewFlipper pages(ContentActivity reader) {
		// Each page is a child of this flipper, and getDisplayedChild gives the 0-based page.
		return (ViewFlipper) reader.findViewById(R.id.viewFlipper);
	}

	static String label(ContentActivity reader) {
		// The label reads current page over total, such as "2/3".
		return ((TextView) reader.findViewById(R.id.page)).getText().toString();
	}

	static void click(ContentActivity reader, int button) {
		reader.findViewById(button).performClick();
	}

	static boolean shown(ContentActivity reader, int view) {
		return reader.findViewById(view).getVisibility() == View.VISIBLE;
	}

	/** A finger moving across the shown page, from x {@code fromX} to x {@code toX}. */
	static void swipe(ContentActivity reader, float fromX, float toX) {
		// Events go to the shown page, whose MWebView passes them to the reader's gesture
		// detector.
		View page = pages(reader).getCurrentView();
		long t = SystemClock.uptimeMillis();
		// Down, a move halfway and up, 20 ms apart at a fixed y. The tests use fromX greater than
		// toX to go forward a page and the opposite to go back.
		page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 300, 0));
		// Runs posted work, such as toasts, before the assertions.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void chapterOpensAsPagesTurnedByButtons() {
		ContentActivity reader = open(chapterIntent(2));
		assertEquals("第1本书 第3章", ((TextView) reader.findViewById(R.id.topTitle)).getText().toString());
		// Chapter index 2 opens on page 1 of its three pages.
		assertEquals("1/3", label(reader));
		assertEquals(3, pages(reader).getChildCount());
		for (int i = 0; i < 3; i++) {
			// Each page URL joins the chapter key "2" and the 1-based page number.
			assertEquals("file:///android_asset/Book1/2_" + (i + 1) + ".html",
					((MWebView) pages(reader).getChildAt(i)).getUrl());
		}
		click(reader, R.id.buttonNext);
		click(reader, R.id.buttonNext);
		assertEquals("3/3", label(reader));
		assertEquals(2, pages(reader).getDisplayedChild());
		// the book's last chapter offers no next chapter
		assertFalse(shown(reader, R.id.buttonChapterNext));
	}

	@Test
	public void lastPageOffersNextChapter() {
		ContentActivity reader = open(chapterIntent(0));
		// Chapter 0 has two pages, so one click reaches the last page, where next page gives way
		// to next chapter.
		click(reader, R.id.buttonNext);
		assertEquals("2/2", label(reader));
		assertFalse(shown(reader, R.id.buttonNext));
		assertTrue(shown(reader, R.id.buttonChapterNext));
		click(reader, R.id.buttonChapterNext);
		Intent next = shadowOf(reader).getNextStartedActivity();
		assertEquals("第1本书 第2章", next.getStringExtra("titleKey"));
		assertEquals("1", next.getStringExtra("key"));
		// The next chapter is index 1 with key "1", and this reader finishes as it starts that
		// chapter.
		assertEquals(1, next.getIntExtra("positionKey", -1));
		assertTrue(reader.isFinishing());
	}

	@Test
	public void swipeOnPageTurnsIt() {
		ContentActivity reader = open(chapterIntent(2));
		swipe(reader, 500, 100);
		assertEquals(1, pages(reader).getDisplayedChild());
		assertEquals("2/3", label(reader));
		swipe(reader, 100, 500);
		assertEquals(0, pages(reader).getDisplayedChild());
	}

	@Test
	public void swipesStopAtTheBooksEnds() {
		ContentActivity first = open(chapterIntent(0));
		swipe(first, 100, 500);
		assertEquals("已经是第一章了", ShadowToast.getTextOfLatestToast());
		assertFalse(first.isFinishing());

		// the last chapter, reached by the next-chapter button
		ContentActivity second = open(chapterIntent(1));
		// The next-chapter button leads from chapter 1 to chapter 2, the book's last chapter.
		click(second, R.id.buttonChapterNext);
		ContentActivity last = open(shadowOf(second).getNextStartedActivity());
		// Two forward swipes go from 1/3 to 3/3; a third meets the end of the book.
		swipe(last, 500, 100);
		swipe(last, 500, 100);
		assertEquals("3/3", label(last));
		swipe(last, 500, 100);
		assertEquals("已经是最后一章了", ShadowToast.getTextOfLatestToast());
		assertFalse(last.isFinishing());
	}

	@Test
	public void fontSizeKeepsApartFromBookmarksAndPersists() {
		Intent intent = chapterIntent(2);
		ContentActivity reader = open(intent);
		// Two presses give 29, and one press gives 27 in BookMarkTest, so each press adds 2. Item
		// 3 saves a bookmark in between to show that this does not disturb the size.
		reader.onOptionsItemSelected(new RoboMenuItem(0));
		reader.onOptionsItemSelected(new RoboMenuItem(0));
		reader.onOptionsItemSelected(new RoboMenuItem(3));
		for (int i = 0; i < 3; i++) {
			assertEquals(29, ((MWebView) pages(reader).getChildAt(i)).getSettings().getDefaultFontSize());
		}
		// A fresh reader opened with the same intent reads the stored size.
		ContentActivity again = open(intent);
		assertEquals(29, ((MWebView) pages(again).getChildAt(2)).getSettings().getDefaultFontSize());
	}

	@Test
	public void fullScreenHidesBarsAndPersists() {
		Intent intent = chapterIntent(0);
		// Item 2 turns on full screen, which a later reader applies by hiding both bars.
		open(intent).onOptionsItemSelected(new RoboMenuItem(2));
		ContentActivity again = open(intent);
		assertEquals(View.GONE, again.findViewById(R.id.title).getVisibility());
		assertEquals(View.GONE, again.findViewById(R.id.bottomTitle).getVisibility());
	}

	@Test
	public void menuOpensBookmarksAndAbout() {
		ContentActivity reader = open(chapterIntent(0));
		// Item 4 starts BookMark; item 5 shows the about dialog, whose negative button opens the
		// offers and so shows AppConnect's toast.
		reader.onOptionsItemSelected(new RoboMenuItem(4));
		assertEquals(BookMark.class.getName(),
				shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
		reader.onOptionsItemSelected(new RoboMenuItem(5));
		AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
		about.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("积分墙不可用", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backClosesReader() {
		ContentActivity reader = open(chapterIntent(0));
		// Back finishes the reader at once, unlike the main screen's two presses.
		reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(reader.isFinishing());
	}
}
