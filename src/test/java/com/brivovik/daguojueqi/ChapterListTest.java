/*
 * Checks the chapter lists reached from MainActivity: their rows, the extras a chapter tap sends
 * to ContentActivity, and that one XMLActivity reads any book. Its two static helpers are also how
 * the other tests reach the reader.
 */
package com.brivovik.daguojueqi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.brivovik.util.XMLActivity;

@RunWith(RobolectricTestRunner.class)
public class ChapterListTest {

	/** Opens book {@code book} from the main list, as a tap there does. */
	static ListOne openBook(int book, Class<? extends ListOne> type) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Main-list rows start at 0, so book n is row n - 1. The activity is built from whatever
		// intent that tap started.
		return Robolectric.buildActivity(type, MainActivityTest.tap(main, book - 1)).setup().get();
	}

	/** Taps chapter {@code chapter} in the list and returns the reader's intent. */
	static Intent tapChapter(ListOne list, int chapter) {
		((ListView) list.findViewById(R.id.bookListView)).performItemClick(null, chapter, chapter);
		// The shadow records the started intent instead of launching the reader.
		return shadowOf(list).getNextStartedActivity();
	}

	@Test
	public void bookTwoListsItsChapters() {
		ListView chapters = (ListView) openBook(2, ListTwo.class).findViewById(R.id.bookListView);
		// Book 2 has three chapters.
		assertEquals(3, chapters.getAdapter().getCount());
		TextView name = (TextView) chapters.getAdapter().getView(2, null, chapters).findViewById(R.id.title);
		assertEquals("第2本书 第3章", name.getText().toString());
	}

	@Test
	public void chapterTapStartsReaderWithItsExtras() {
		Intent intent = tapChapter(openBook(2, ListTwo.class), 1);
		assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
		Bundle extras = intent.getExtras();
		assertEquals("1", extras.getString("key"));
		assertEquals("第2本书 第2章", extras.getString("titleKey"));
		assertEquals(1, extras.getInt("positionKey"));
		assertEquals(2, extras.getInt("bookKey"));
		// 2 is the last index of book 2's three chapters.
		assertEquals(2, extras.getInt("listCount"));
	}

	@Test
	public void oneReaderOfTheIndexReadsEachBookAskedFor() {
		XMLActivity index = new XMLActivity();
		// Reading book 1 first shows that the following book-2 lookup is not answered from what
		// book 1 loaded.
		index.pageCount(RuntimeEnvironment.getApplication(), 1);
		assertEquals("第2本书 第3章", index.pageTitle(RuntimeEnvironment.getApplication(), 2).get(2));
	}
}
