/*
 * Covers the main book list: its eight rows, which books open their chapter lists at once and
 * which must be unlocked with points, the menu, and pressing back twice to exit. setPoints sets
 * AppConnect's balance, and the @After puts it back to zero so the next test starts unpaid. tap
 * clicks a row and returns the intent it started, or null.
 */
package com.brivovik.daguojueqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.waps.AppConnect;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;
	private ListView list;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		list = (ListView) activity.findViewById(R.id.mainListView);
	}

	@After
	public void unpaid() throws Exception {
		// AppConnect keeps one static instance, so a balance set here would outlive this test.
		setPoints(0);
	}

	/** Test code alone sets the stand-in's balance, as a paid user's would be. */
	static void setPoints(int points) throws Exception {
		// Reflection is needed because AppConnect's points field is private and has no setter.
		Field field = AppConnect.class.getDeclaredField("points");
		field.setAccessible(true);
		// getInstance creates its instance without using the context, and returns the same object
		// MainActivity gets.
		field.setInt(AppConnect.getInstance(null), points);
	}

	static Intent tap(MainActivity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.mainListView);
		list.performItemClick(null, position, position);
		// Lets the points callbacks and dialogs run before the started intent is read.
		ShadowLooper.idleMainLooper();
		// This is null when the tap started nothing, as with a locked book.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void listShowsEightBooksWithTitleIntroAndCover() {
		assertEquals(8, list.getAdapter().getCount());
		// Row 7 is the eighth book, with cover a8.
		View row = list.getAdapter().getView(7, null, list);
		assertEquals("【新国新梦:美国】", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.info)).getText().toString().startsWith("【1620年"));
		ImageView cover = (ImageView) row.findViewById(R.id.img);
		assertEquals(R.drawable.a8, shadowOf(cover.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void booksOneToFiveOpenTheirChapterListsUnpaid() {
		// Rows 0 to 4 open their lists straight away; ListForm is book 4.
		Class<?>[] lists = { ListOne.class, ListTwo.class, ListThree.class, ListForm.class, List5.class };
		for (int position = 0; position < lists.length; position++) {
			assertEquals(lists[position].getName(), tap(activity, position).getComponent().getClassName());
		}
	}

	@Test
	public void lockedBookUnpaidOffersPoints() {
		// Row 5 is book 6: with 0 points it starts nothing and shows the failure text from
		// spendPoints.
		assertEquals(null, tap(activity, 5));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("积分不足"));
		// The positive button opens the offers, which only shows a toast.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("积分墙不可用", ShadowToast.getTextOfLatestToast());
		// Still locked, since the offers left the balance at 0.
		assertEquals(null, tap(activity, 5));
	}

	@Test
	public void lockedBooksUnlockOneByOneWithPoints() throws Exception {
		// Each locked book costs 5 points. The first tap spends them and reports the balance (10,
		// 5, then 0, which is 10 - 5 * i), and a second tap opens the list because the unlock is
		// kept.
		setPoints(15);
		Class<?>[] lists = { List6.class, List7.class, List8.class };
		for (int i = 0; i < lists.length; i++) {
			assertEquals(null, tap(activity, 5 + i));
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertTrue(shadowOf(dialog).getMessage().toString().endsWith("余额为:" + (10 - 5 * i)));
			assertEquals(lists[i].getName(), tap(activity, 5 + i).getComponent().getClassName());
		}
		// This is the value MainActivity leaves in its SETTING_style preferences after all three
		// unlocks.
		assertEquals(25, activity.getSharedPreferences("SETTING_style", Context.MODE_PRIVATE)
				.getInt("jifen_style2", 0));
	}

	@Test
	public void menuOpensBookmarksAboutAndOffers() {
		// Menu items 0, 1 and 2 open BookMark, the about dialog titled with the book name, and the
		// offers.
		activity.onOptionsItemSelected(new RoboMenuItem(0));
		assertEquals(BookMark.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity.onOptionsItemSelected(new RoboMenuItem(1));
		AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.book_name), shadowOf(about).getTitle().toString());

		activity.onOptionsItemSelected(new RoboMenuItem(2));
		assertEquals("积分墙不可用", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backTwiceExits() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first press only warns; the second press, right after it, finishes the activity.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());
	}
}
