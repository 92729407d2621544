/*
 * Shows a book's chapter list from XMLActivity's index and, on a tap, starts ContentActivity with
 * that chapter's page key, title, position, book number and last chapter index. Subclasses only
 * assign `book` in their constructors; that runs after this field's initializer and before
 * onCreate, so onCreate reads the subclass's number.
 */
package com.brivovik.daguojueqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.brivovik.util.XMLActivity;

import java.util.List;

/**
 * Chapter list of book 1. The lists of the other books extend it and set their own book number.
 */
public class ListOne extends Activity {

	protected int book = 1; // 书籍编号
	/**
	 * One index reader serves both the list and every tap; ChapterListTest shows that a single
	 * instance answers for whichever book is asked.
	 */
	private XMLActivity xmlActivity = new XMLActivity();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.booklist);
		ListView listView = (ListView) findViewById(R.id.bookListView);
		listView.setAdapter(new SimpleAdapter(this, xmlActivity.xml(this, book),
				R.layout.bookvlist, new String[] { "title", "img" },
				new int[] { R.id.title, R.id.markImg }));
		listView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// 进入阅读界面
				List<String> pages = xmlActivity.pageCount(ListOne.this, book);
				Bundle bundle = new Bundle();
				bundle.putString("key", pages.get(position));
				bundle.putString("titleKey",
						xmlActivity.pageTitle(ListOne.this, book).get(position));
				bundle.putInt("positionKey", position);
				bundle.putInt("bookKey", book);
				// This is the last chapter's index, not a count: three chapters give 2.
				bundle.putInt("listCount", pages.size() - 1);
				Intent intent = new Intent(ListOne.this, ContentActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
}
