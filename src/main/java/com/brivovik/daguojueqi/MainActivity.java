/*
 * Shows a list of eight book entries and opens a reading activity for the tapped one, charging
 * points through the AppConnect points service for some entries. The first five entries open
 * directly; the first also asks the service to spend 10 points. Each of the last three checks its
 * own flag in the SETTING_style preferences: if the flag holds its unlocked value the entry opens;
 * otherwise, if the cached balance jifen is at least 5, 5 points are spent, the flag is written
 * and a balance dialog is shown; if not, a dialog offers the points offer wall. jifen is filled in
 * by getUpdatePoints, which the service calls back after getPoints, and an options menu adds
 * bookmarks, an about dialog and the offer wall.
 */
package com.brivovik.daguojueqi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.waps.AppConnect;
import com.waps.UpdatePointsNotifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity passes itself as the UpdatePointsNotifier to getPoints and spendPoints, so balance
 * results come back through getUpdatePoints or getUpdatePointsFailed below.
 */
public class MainActivity extends Activity implements UpdatePointsNotifier {
	/**
	 * Item id of the bookmark menu entry; the other two menu items use the literal ids 1 and 2,
	 * and onOptionsItemSelected switches on all three.
	 */
	private static final int MENU_ITEM_BOOKMARK = 0;
	TextView pointsTextView;
	/**
	 * Set by both points callbacks and cleared by mUpdateResults once it has applied the result,
	 * so each result is applied at most once.
	 */
	boolean update_text = false;
	String displayText;
	/**
	 * Last known point balance, 0 until the first getUpdatePoints callback; the click handler
	 * compares it with 5 before charging, and both dialogs print it.
	 */
	int jifen;
	/**
	 * Created while the activity is being constructed, so its looper is that of the creating
	 * thread; the callbacks post mUpdateResults through it instead of touching views themselves.
	 */
	final Handler mHandler = new Handler();

	// 定义一个String常量，用来标识存储数据时的“键”
	private static final String jifen_STYLE = "jifen_style";
	/**
	 * Each paid entry has its own key: jifen_STYLE (position 5) is unlocked at 5, jifen_STYLE1
	 * (position 6) at 15 with default 10, jifen_STYLE2 (position 7) at 25 with default 20.
	 */
	private static final String jifen_STYLE1 = "jifen_style1";
	private static final String jifen_STYLE2 = "jifen_style2";// 客户积分标签
	/**
	 * Name of the private preferences file that holds the three unlock keys.
	 */
	private static final String SETTING_STYLE = "SETTING_style";
	private static final String Name_STYLE = "name_style";

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the onResume call below so the analytics agent sees each pause and resume of
		// this screen.
		MobclickAgent.onPause(this); //pause

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); //resume
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.update(this);
		// This runs before initListView, so the instance that getPoints uses is set up with this
		// activity.
		AppConnect.getInstance(this);
		// 隐藏标题
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		// requestWindowFeature above must run before setContentView, because Android rejects
		// window features once content has been set.
		setContentView(R.layout.main);
		initListView();

	}

	public void initListView() {
		// Asks for the balance at startup; the answer arrives later through getUpdatePoints, so
		// jifen can still be 0 if an entry is tapped first.
		AppConnect.getInstance(this).getPoints(MainActivity.this);// 获取积分信息
		ListView listView = (ListView) findViewById(R.id.mainListView); // 获得对相应ListView对象的引用
		// Each map's title, info and img values are bound to R.id.title, R.id.info and R.id.img by
		// matching index in the two arrays, inside each R.layout.vlist row.
		SimpleAdapter adapter = new SpecialAdapter( // 创建SimpleAdapter
				this, getData(), // 数据源
				R.layout.vlist, // 显示布局
				new String[] { "title", "info", "img" }, // 数据对应的列
				new int[] { R.id.title, R.id.info, R.id.img });// 显示对应的

		listView.setAdapter(adapter);// 为ListView对象设置Adapter
		listView.setDivider(null);// 去掉分隔线

		listView.setBackgroundResource(R.drawable.background_generic);// 设置列表背景
		listView.setCacheColorHint(Color.TRANSPARENT);/**去除listview拖动的黑色背景*/

		// 匿名对象接受监听

		OnItemClickListener listener = new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View V, int position,
					long id) {
				// Positions follow the order of entries in getData: 0 to 7 open ListOne, ListTwo,
				// ListThree, ListForm, List5, List6, List7 and List8. Reordering the data means
				// reordering these branches.
				if (position == 0) {// 直接进入
					// ListOne is started right after this call, without reading jifen or waiting
					// for the outcome of the spend.
					AppConnect.getInstance(MainActivity.this).spendPoints(10,
							MainActivity.this); // 扣除10积分
					Intent intent = new Intent();
					intent.setClass(MainActivity.this, ListOne.class);// 进入下个界面
					startActivity(intent);
				}
				if (position == 1) {// 免费章节，直接进入
					Intent intent = new Intent();
					intent.setClass(MainActivity.this, ListTwo.class);// 进入下个界面
					startActivity(intent);
				}

				if (position == 2) {// 免费章节，直接进入
					Intent intent = new Intent();
					intent.setClass(MainActivity.this, ListThree.class);// 进入下个界面
					startActivity(intent);
				}

				if (position == 3) {// 免费章节，直接进入
					Intent intent = new Intent();
					intent.setClass(MainActivity.this, ListForm.class);// 进入下个界面
					startActivity(intent);
				}

				if (position == 4) {// 免费章节，直接进入
					Intent intent = new Intent();
					intent.setClass(MainActivity.this, List5.class);// 进入下个界面
					startActivity(intent);
				}
				// Example: first tap with jifen 7. No value is stored, so jifen_style is 0, not 5;
				// 7 >= 5, so 5 points are spent, 5 is stored and the dialog is shown. The next tap
				// reads 5 and opens List6 with no charge. The two getPoints calls only refresh
				// jifen for later; the check below uses the value already cached.
				if (position == 5) {
					AppConnect.getInstance(MainActivity.this).getPoints(
							MainActivity.this);
					// 第一次打开程序，会获取Preferences值，没有值默认返回0.
					int jifen_style;
					 
					jifen_style = MainActivity.this.getSharedPreferences(
							SETTING_STYLE, Context.MODE_PRIVATE).getInt(
							jifen_STYLE, 0);

					AppConnect.getInstance(MainActivity.this).getPoints(
							MainActivity.this);
					if (jifen_style == 5) {
						Intent intent = new Intent();
						intent.setClass(MainActivity.this, List6.class);// 进入下个
																			// 界面
						startActivity(intent);
						// Activity间来切换的时候的动画设定View
						MainActivity.this.overridePendingTransition(
								android.R.anim.slide_in_left,
								android.R.anim.slide_out_right);
					} else if (jifen >= 5) {// 进入付费章节
						// 通过扣除方法
						AppConnect.getInstance(MainActivity.this).spendPoints(
								5, MainActivity.this); // 扣除5积分

						// 存数据
						SharedPreferences settings = MainActivity.this
								.getSharedPreferences(SETTING_STYLE,
										Context.MODE_PRIVATE);// 用来保存

						// commit writes the unlock to storage synchronously, so the entry stays
						// unlocked on later launches.
						settings.edit().putInt(jifen_STYLE, 5).commit();
						// 返回信息，显示积分余额
						buildDialog2(MainActivity.this);
					} else {
						buildDialog3(MainActivity.this);
					}
				}

				// Same flow as position 5, but the default is 10 and the unlocked value 15: a
				// fresh install reads 10, takes the charge path, and afterwards reads 15 and opens
				// List7.
				if (position == 6) {
					AppConnect.getInstance(MainActivity.this).getPoints(
							MainActivity.this);
					// 第一次打开程序，会获取Preferences值，没有值默认返回10.
					int jifen_style;
					jifen_style = MainActivity.this.getSharedPreferences(
							SETTING_STYLE, Context.MODE_PRIVATE).getInt(
							jifen_STYLE1, 10);

					AppConnect.getInstance(MainActivity.this).getPoints(
							MainActivity.this);
					if (jifen_style == 15) {
						Intent intent = new Intent();
						intent.setClass(MainActivity.this, List7.class);// 进入下个
																		// 界面
						startActivity(intent);
						// Activity间来切换的时候的动画设定View
						MainActivity.this.overridePendingTransition(
								android.R.anim.slide_in_left,
								android.R.anim.slide_out_right);
					} else if (jifen >= 5) {// 进入付费章节
						// 通过扣除方法
						AppConnect.getInstance(MainActivity.this).spendPoints(
								5, MainActivity.this); // 扣除5积分

						// 存数据
						SharedPreferences settings = MainActivity.this
								.getSharedPreferences(SETTING_STYLE,
										Context.MODE_PRIVATE);// 用来保存

						settings.edit().putInt(jifen_STYLE1, 15).commit();
						// 返回信息，显示积分余额
						buildDialog2(MainActivity.this);
					} else {
						buildDialog3(MainActivity.this);
					}

				}
				// Same flow again with default 20 and unlocked value 25, stored under its own key
				// so unlocking one paid entry never unlocks another.
				if (position == 7) {
					AppConnect.getInstance(MainActivity.this).getPoints(
							MainActivity.this);
					// 第一次打开程序，会获取Preferences值，没有值默认返回20.
					int jifen_style;
					jifen_style = MainActivity.this.getSharedPreferences(
							SETTING_STYLE, Context.MODE_PRIVATE).getInt(
							jifen_STYLE2, 20);//第3次收费,键名、默認值不同

					AppConnect.getInstance(MainActivity.this).getPoints(
							MainActivity.this);
					if (jifen_style == 25) {
						Intent intent = new Intent();
						intent.setClass(MainActivity.this, List8.class);// 进入下个
																		// 界面
						startActivity(intent);
						// Activity间来切换的时候的动画设定View
						MainActivity.this.overridePendingTransition(
								android.R.anim.slide_in_left,
								android.R.anim.slide_out_right);
					} else if (jifen >= 5) {// 进入付费章节
						// 通过扣除方法
						AppConnect.getInstance(MainActivity.this).spendPoints(
								5, MainActivity.this); // 扣除5积分

						// 存数据
						SharedPreferences settings = MainActivity.this
								.getSharedPreferences(SETTING_STYLE,
										Context.MODE_PRIVATE);// 用来保存

						settings.edit().putInt(jifen_STYLE2, 25).commit();
						// 返回信息，显示积分余额
						buildDialog2(MainActivity.this);
					} else {
						buildDialog3(MainActivity.this);
					}
				}

			}
		};
		// 添加点击事件监听器
		listView.setOnItemClickListener(listener); // 为ListView对象添加匿名内部类事件监听器
	}

	/*
	 * 消费成功提示，显示积分余额
	 */

	private void buildDialog2(Context context) {
		// Requests a fresh balance, but the message below reads jifen as it is when the dialog is
		// built.
		AppConnect.getInstance(this).getPoints(MainActivity.this);// 获取积分信息
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		builder.setTitle("温馨提示");
		builder.setMessage("您已经成功消费5积分," + "当前账户积分余额为:" + jifen);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {

			}
		});
		builder.create().show();

	}

	/*
	 * 余额不足提示免费获取积分
	 */
	private void buildDialog3(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		AppConnect.getInstance(MainActivity.this).getPoints(
				MainActivity.this);
		builder.setTitle("温馨提示");
		builder.setMessage("您的积分不足，阅读本书需要5积分，您可以免费获得积分,只需要成"
				+ "功安装一款列表中大于相应积分的软件就可以，如果不喜欢可以安装后立即卸载，而积分是只加不减的，您"
				+ "当前账户积分余额为:" + jifen);
		System.out.println("温馨提示" + jifen);
		// The positive button opens the offer wall, where the user can earn points; a later
		// getPoints callback updates jifen.
		builder.setPositiveButton("免费获得积分",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {

						AppConnect.getInstance(MainActivity.this).showOffers(
								MainActivity.this);// 列表广告，显示所有
					}
				});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {

			}
		});

		builder.create().show();
	}

	// 返回列表变量
	private List<Map<String, Object>> getData() {
		// Map keys must match the from array in initListView (title, info, img). A key not listed
		// there is never bound to a view.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// A new HashMap is made for each entry because the list keeps references; reusing one map
		// would make every row show the last entry.
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("title", "【海洋时代:葡萄牙 西班牙】");
		map.put("info",
				"【15世纪，欧洲最早的两个民族国家葡萄牙和西班牙，在国家力量支持下进行航海冒险...】");
		// img holds a drawable resource id as an Integer, which SimpleAdapter can set on an
		// ImageView in the row.
		map.put("img", R.drawable.a1);

		list.add(map);
		// 第二书
		map = new HashMap<String, Object>();
		map.put("title", "【小国大业:荷兰】");
		map.put("info",
				"【地处西北欧、面积只相当于两个半北京的小国荷兰，在海潮出没的湿地和湖泊上...】");
		map.put("img", R.drawable.a2);

		list.add(map);

		// 第三书
		map = new HashMap<String, Object>();
		map.put("title", "【工业先声:英国】");
		map.put("info",
				"【与欧洲大陆隔海相望的英国，在1588年与西班牙无敌舰队的海战中大获全胜，就此逐步登上世界舞台...】");
		map.put("img", R.drawable.a3);

		list.add(map);

		// 第四书
		map = new HashMap<String, Object>();
		map.put("title", "【激情岁月:法国】");
		map.put("info",
				"【17世纪时，国王路易十四在法国建立起欧洲大陆最强大的绝对王权，并籍此将法国的经济、文化、军事力量都带到了历史上的第一个高峰...】");
		map.put("img", R.drawable.a4);

		list.add(map);

		// 第五书
		map = new HashMap<String, Object>();
		map.put("title", "【帝国春秋:德国】");
		map.put("info",
				"【当欧洲各国纷纷建立民族国家之际，欧洲大陆中部的一片国土始终处于四分五裂的状态...】");
		map.put("img", R.drawable.a5);

		list.add(map);
		// 第六书
		map = new HashMap<String, Object>();
		map.put("title", "【百年维新:日本】");
		map.put("info",
				"【150多年前，在四艘美国黑船的胁迫下，长期闭关锁国的岛国日本选择了不战而开国。...】");
		map.put("img", R.drawable.a6);

		list.add(map);
		// 第七书
		map = new HashMap<String, Object>();
		map.put("title", "【寻道图强:俄罗斯】");
		map.put("info",
				"【1697年，俄国沙皇彼得一世前往欧洲各国游历和学习。归来后，他用强硬手段推行了一场社会变革...】");
		map.put("img", R.drawable.a7);

		list.add(map);
		// 第八书
		map = new HashMap<String, Object>();
		map.put("title", "【新国新梦:美国】");
		map.put("info",
				"【1620年，五月花号载着一百多名英国清教徒来到北美大陆。遵照登陆前签订的《五月花号公约》，...】");
		map.put("img", R.drawable.a8);

		list.add(map);

		// The order of the list sets the item positions the click handler tests, so entries and
		// branches must move together.
		return list;
	}

	// 创建选项菜单
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Item ids 0, 1 and 2 are the values onOptionsItemSelected switches on.
		menu.add(1, MENU_ITEM_BOOKMARK, 0, R.string.menu5).setIcon(
				R.drawable.bookmark);
		// R.string.menu5和R.string.menu6这两个标签在values/strings.xml文件中定义
		menu.add(2, 1, 1, R.string.menu6).setIcon(R.drawable.clear);
		// 补设 第三个菜单
		menu.add(3, 2, 2, "推荐应用").setIcon(R.drawable.show);
		// Returning true makes the menu appear.
		return true;
	}

	// 对选项菜单的菜单项进行设置操作
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_ITEM_BOOKMARK: {// 点击书签，进入【阅读标签】
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, BookMark.class);
			MainActivity.this.startActivity(intent);
			MainActivity.this.overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);

		}
			break;

		case 1:// 对话框显示关于信息
			buildDialog(MainActivity.this);
			break;

		case 2:
			// 调用积分墙来推荐
			AppConnect.getInstance(MainActivity.this).showOffers(
					MainActivity.this);
			break;

		}
		return false;
	}

	private void buildDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		LayoutInflater inflate = getLayoutInflater();
		// Inflated with no parent and attachToRoot false, because the dialog takes the view
		// through setView.
		View view = inflate.inflate(R.layout.about, null, false);
		builder.setTitle(R.string.book_name);
		builder.setView(view);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {

			}

		});
		builder.create().show();
	}

	// 自定义监听键盘事件 退出程序
	private Boolean isExit = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// isExit is never reset, so after the first press any later back press exits.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!isExit) {
				isExit = true;
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			} else {
				AppConnect.getInstance(MainActivity.this).finalize();// 做些清理工作
				finish();
			}
		}
		return false;

	}

	// 定义内部类SpecialAdapter继承SimpleAdapter
	public class SpecialAdapter extends SimpleAdapter {

		/**
		 * getView picks colors[position % 2], so rows alternate between these two entries; both
		 * name main_list, so every row gets the same background.
		 */
		private int[] colors = new int[] { R.drawable.main_list,
				R.drawable.main_list };

		public SpecialAdapter(Context context,
				List<Map<String, Object>> items, int resource, String[] from,
				int[] to) {
			super(context, items, resource, from, to);
		}

		// 复写getView方法
		public View getView(int position, View convertView, ViewGroup parent) {
			// super.getView binds the row's data and may reuse convertView, so the background is
			// set on every call so that a recycled view does not keep the drawable from an earlier
			// row.
			View view = super.getView(position, convertView, parent);
			// Example: position 5 gives 5 % 2 = 1, position 6 gives 0.
			int colorPos = position % colors.length;
			view.setBackgroundResource(colors[colorPos]);

			return view;
		}
	}

	/**
	 * 查询积分回调
	 * 
	 * @param currencyName
	 *            积分名称
	 * @param pointTotal
	 *            总积分
	 **/

	public void getUpdatePoints(String currencyName, int pointTotal) {
		// Stores the result and posts mUpdateResults through mHandler rather than updating any
		// view here.
		update_text = true;
		// Example: pointTotal 12 gives "012"; Integer.valueOf in mUpdateResults turns that back
		// into 12.
		displayText = "0" + pointTotal;
		jifen = pointTotal;
		mHandler.post(mUpdateResults);
	}

	/**
	 * 查询积分失败的回调
	 * 
	 * @param error
	 *            返回错误信息
	 **/
	public void getUpdatePointsFailed(String error) {
		// Only the text changes on failure; jifen keeps its previous value here.
		update_text = true;
		displayText = error;
		mHandler.post(mUpdateResults);
	}

	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			// Applies a result only when a TextView is set and a new result is waiting; otherwise
			// the post does nothing.
			if (pointsTextView != null && update_text) {
				jifen = Integer.valueOf(displayText);
				System.out.println("线程" + jifen);
				pointsTextView.setText(displayText);
				// Cleared so the same result is not applied again on a later post.
				update_text = false;
			}
		}
	};

}
