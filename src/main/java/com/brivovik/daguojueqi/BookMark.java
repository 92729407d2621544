/*
 * Lists the bookmarks that ContentActivity saves in the SETTING_INFOS preferences, and reopens the
 * reader at one when its row is tapped. Each bookmark lives in parallel preference keys, indexed
 * from 0 up to the value stored under markCountKey. showMarks rebuilds the rows from those keys on
 * every resume and after clearing, so row k stands for bookmark k.
 */
package com.brivovik.daguojueqi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.brivovik.util.XMLActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The saved bookmarks, stored by ContentActivity under its keys in SETTING_INFOS. A row reopens
 * the reader at its chapter and page; clearMark forgets them all.
 */
public class BookMark extends Activity {

	private ListView listView;
	private SharedPreferences settings;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bookemark);
		settings = getSharedPreferences(ContentActivity.SETTING_INFOS, Context.MODE_PRIVATE);
		listView = (ListView) findViewById(R.id.bookmark);
		listView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int k, long id) {
				// The row position k indexes every ContentActivity key array, which works because
				// showMarks adds rows in index order. Missing values fall back to book 0, position
				// 0 and null strings.
				int book = settings.getInt(ContentActivity.markBook[k], 0);
				Bundle bundle = new Bundle();
				bundle.putString("mainKey", "bookmark");
				bundle.putString("contentkey1", settings.getString(ContentActivity.markPage[k], null));
				bundle.putInt("markPosition", settings.getInt(ContentActivity.markPosition[k], 0));
				bundle.putInt("markBook", book);
				bundle.putInt("titleOnly", settings.getInt(ContentActivity.pageTitleOnly[k], 0));
				bundle.putString("nameOnly", settings.getString(ContentActivity.titleNameOnly[k], null));
				// listCount is the index of the book's last chapter: a book with three chapters
				// gives 2, the same value a tap in the chapter list sends.
				bundle.putInt("listCount", new XMLActivity().pageCount(BookMark.this, book).size() - 1);
				Intent intent = new Intent(BookMark.this, ContentActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		// 清除书签：计数键回到未设置，字号与全屏设置保留
		findViewById(R.id.clearMark).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// With the count key removed, showMarks reads the default -1 and draws no rows;
				// the per-mark keys stay stored but are no longer reached. commit writes before
				// showMarks reads.
				settings.edit().remove(ContentActivity.markCountKey).commit();
				showMarks();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilding here also picks up marks added in the reader while this screen was in the
		// background.
		showMarks();
	}

	// 每个书签一行：标题（含页码）与添加时间
	private void showMarks() {
		List<Map<String, Object>> marks = new ArrayList<Map<String, Object>>();
		// The stored value is the index of the last bookmark, not a count. Two bookmarks store 1,
		// so the inclusive loop gives rows 0 and 1, and -1 gives none.
		int count = settings.getInt(ContentActivity.markCountKey, -1);
		for (int k = 0; k <= count; k++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", settings.getString(ContentActivity.titleName[k], ""));
			map.put("time", settings.getString(ContentActivity.markTime[k], ""));
			marks.add(map);
		}
		listView.setAdapter(new SimpleAdapter(this, marks, R.layout.bookmarklist,
				new String[] { "title", "time" }, new int[] { R.id.title, R.id.time }));
	}
}
