/*
 * Checks BookMark end to end through the reader. The @Before adds two bookmarks in book 1 with
 * menu item 3, then builds BookMark. The tests check the rows, reopening at a marked page, the
 * book's ends seen from a bookmark, the cap of 20 marks, and clearing. The helpers from
 * ContentActivityTest reach the reader through the real main screen and chapter list.
 */
package com.brivovik.daguojueqi;

import static com.brivovik.daguojueqi.ContentActivityTest.chapterIntent;
import static com.brivovik.daguojueqi.ContentActivityTest.label;
import static com.brivovik.daguojueqi.ContentActivityTest.open;
import static com.brivovik.daguojueqi.ContentActivityTest.pages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookMarkTest {

	private BookMark marks;
	private ListView list;

	/** Book 1: a bookmark on page 1 of chapter 0, then one on page 2 of chapter 2. */
	@Before
	public void addTwoBookmarks() {
		// Chapter 0 opens on its first page, so mark 0 is page 1 of chapter 0.
		open(chapterIntent(0)).onOptionsItemSelected(new RoboMenuItem(3));
		ContentActivity reader = open(chapterIntent(2));
		// One page turn before marking makes row 1 read "(第2页)" and reopen at flipper child 1.
		reader.findViewById(R.id.buttonNext).performClick();
		reader.onOptionsItemSelected(new RoboMenuItem(3));
		// setup runs onResume, so showMarks reads both saved marks.
		marks = Robolectric.buildActivity(BookMark.class).setup().get();
		list = (ListView) marks.findViewById(R.id.bookmark);
	}

	/**
	 * Clicks row k, so BookMark reads the k-th keys, then opens the reader from the intent it
	 * started.
	 */
	private ContentActivity tapMark(int k) {
		list.performItemClick(null, k, k);
		return open(shadowOf(marks).getNextStartedActivity());
	}

	@Test
	public void listsBookmarksAndReopensAtTheirPage() {
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("第1本书 第3章(第2页)", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.time)).getText().toString().matches("\\d+年\\d+月\\d+日\\d+时\\d+分\\d+秒"));

		ContentActivity reader = tapMark(1);
		assertEquals("2/3", label(reader));
		assertEquals(1, pages(reader).getDisplayedChild());
	}

	@Test
	public void bookmarkOnFirstPageStopsBackwardSwipe() {
		ContentActivity reader = tapMark(0);
		// A rightward swipe on the first page of the first chapter has nowhere to go: the reader
		// shows a toast and stays open.
		ContentActivityTest.swipe(reader, 100, 500);
		assertEquals("已经是第一章了", ShadowToast.getTextOfLatestToast());
		assertFalse(reader.isFinishing());
	}

	@Test
	public void lastChapterFromBookmarkOffersNoNextChapter() {
		ContentActivity reader = tapMark(1);
		// Chapter 2 is the last of book 1's three chapters, so page 3/3 here is the book's end.
		ContentActivityTest.swipe(reader, 500, 100);
		assertEquals("3/3", label(reader));
		assertFalse(ContentActivityTest.shown(reader, R.id.buttonChapterNext));
		// Saves a third mark at index 2; BookMark is rebuilt so that tapMark uses a list that
		// holds it.
		reader.onOptionsItemSelected(new RoboMenuItem(3));
		marks = Robolectric.buildActivity(BookMark.class).setup().get();
		list = (ListView) marks.findViewById(R.id.bookmark);
		// Reopened from a bookmark, the last chapter still hides the next-chapter button, which
		// relies on the listCount that BookMark computes.
		assertFalse(ContentActivityTest.shown(tapMark(2), R.id.buttonChapterNext));
	}

	@Test
	public void twentyFirstBookmarkIsRefused() {
		ContentActivity reader = open(chapterIntent(0));
		// two from addTwoBookmarks, then nineteen more: the last is the 21st
		for (int k = 2; k <= 20; k++) {
			reader.onOptionsItemSelected(new RoboMenuItem(3));
		}
		assertEquals("书签已满", ShadowToast.getTextOfLatestToast());
		marks = Robolectric.buildActivity(BookMark.class).setup().get();
		assertEquals(20, ((ListView) marks.findViewById(R.id.bookmark)).getAdapter().getCount());
	}

	@Test
	public void clearForgetsBookmarksButKeepsFontSize() {
		// One press of item 0 raises the font size to 27 before the clear.
		open(chapterIntent(0)).onOptionsItemSelected(new RoboMenuItem(0));
		marks.findViewById(R.id.clearMark).performClick();
		// The same list is empty because the clear click rebuilds its adapter.
		assertEquals(0, list.getAdapter().getCount());
		// A new reader still uses 27, so clearing removed only the bookmark count.
		assertEquals(27, ((MWebView) pages(open(chapterIntent(0))).getChildAt(0)).getSettings().getDefaultFontSize());
	}
}
