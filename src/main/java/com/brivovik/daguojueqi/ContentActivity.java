/*
 * Shows one chapter of a bundled book as a row of pages, with one MWebView per page held in a
 * ViewFlipper, each loading a local HTML asset named from the book number, chapter index and page
 * number. onCreate reads the chapter's page count, title, index, book number and chapter limit
 * from the intent, then content() builds the pages and opens at page 1, or at a bookmarked page
 * when the intent carries a mainKey. Swipes handled by CommonGestureListener and the four
 * navigation buttons move between pages and switch which of next-page/next-chapter and
 * previous-page/previous-chapter is visible. A chapter change starts a fresh ContentActivity with
 * the neighbouring chapter's extras. The options menu changes font size and full-screen state and
 * writes bookmarks, all stored in the SETTING_Infos preferences.
 */
package com.brivovik.daguojueqi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.mobclick.android.MobclickAgent;
import com.brivovik.util.XMLActivity;
import com.waps.AdView;
import com.waps.AppConnect;

import java.util.Calendar;

/**
 * The class implements the gesture listener interface itself, but the detector built in onCreate
 * is given a CommonGestureListener, so page swipes are decided by that inner class.
 */
public class ContentActivity extends Activity implements GestureDetector.OnGestureListener{

	private Button buttonUp;//前一页
	private Button buttonNext;//后一页
	private Button buttonBack;//返回
	private Button buttonChapterNext;//后一节
	private Button buttonChapterUp;//前一节
	/**
	 * This is a field, not a local, and serves as the counter for both page-building loops in
	 * content(); after a loop it holds page count plus one.
	 */
	private int i; //循环控制
	
	private RelativeLayout title;
	private RelativeLayout bottomtitle;
	
	private TextView textTitle;//标题
	private TextView pageTitle;//页数
	private ViewFlipper flipper;//Webview容器
	private String path;//文件路径
	
	/**
	 * Every comparison parses this with Integer.valueOf, so it must hold a plain decimal number
	 * such as "5".
	 */
	private String contentkey; 		//页数总和
	private String chapterTitle;			//标题文字
	/**
	 * Preference key for a font-size offset that is added to a base of 25; a stored 4 gives size
	 * 29.
	 */
	private String fontSizeKey="textTime"; 			//保存字号
	static final String markCountKey="time";				//书签计数键
	/**
	 * Zero-based chapter index. Chapter 0 blocks going back, and equality with listCount marks the
	 * last chapter.
	 */
	private int positionKey;			//章数
	private int bookKey;                //小说编号
	private int year,month,day,hour,minute,second; //书签时间
	private String fullScreenKey="0";			//全屏状态存储键
	/**
	 * This is a 1-based page number taken from bookmark extras. It stays 0 on a normal open, which
	 * selects the second half of each swipe handler.
	 */
	private int titleOnly;              //书签页码
	public ProgressDialog myDialog=null; //等待提示窗
		
	/**
	 * The code treats a chapter as the last one when positionKey equals this value, so it acts as
	 * the highest chapter index.
	 */
	private int listCount;            //查询数据库总条数
	/**
	 * The same detector is attached to every page web view and fed by onTouchEvent, so all swipes
	 * reach one CommonGestureListener.
	 */
	private GestureDetector detector; //手势监听
	
	private XMLActivity xmlActivity=new XMLActivity();
    
	//书签存储键
	static final String[] titleName={"1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20"};
	/**
	 * Entry k of this array and of each array below together forms the preference keys for
	 * bookmark slot k. This array stores the page URL for that slot.
	 */
	private String[] markUrl={"100","101","102","103","104","105","106","107","108","109","110","111","112","113","114","115","116","117","118","119","120"};
	static final String[] markTime={"a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u"};
	static final String[] markPage={"aa","ab","ac","ad","ae","af","ag","ah","ai","aj","ak","al","am","an","ao","ap","aq","ar","as","at","au"};
	static final String[] markPosition={"ba","bb","bc","bd","be","bf","bg","bh","bi","bj","bk","bl","bm","bn","bo","bp","bq","br","bs","bt","bu"};
	static final String[] markBook={"ca","cb","cc","cd","ce","cf","cg","ch","ci","cj","ck","cl","cm","cn","co","cp","cq","cr","cs","ct","cu"};
	static final String[] titleNameOnly={"da","db","dc","dd","de","df","dg","dh","di","dj","dk","dl","dm","dn","do","dp","dq","dr","ds","dt","du"};
	static final String[] pageTitleOnly={"ea","eb","ec","ed","ee","ef","eg","eh","ei","ej","ek","el","em","en","eo","ep","eq","er","es","et","eu"};
	/**
	 * Menu.NONE is 0, so this id matches the first item added in onCreateOptionsMenu.
	 */
	private static final int MENU_ITEM_FONT_ADD=Menu.NONE;
	static final String SETTING_INFOS="SETTING_Infos";//xml存储变量名
	
	//定义手势类
	public class CommonGestureListener extends GestureDetector.SimpleOnGestureListener {
		
		public boolean onDown(MotionEvent e) {
			return false;
		}

		public void onLongPress(MotionEvent e) {
				}

		
		public void onShowPress(MotionEvent e) {
			super.onShowPress(e);
		}
		
	
		public boolean onSingleTapConfirmed(MotionEvent e) {
			return false;
		}

		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}
		/**
		 * A drag of more than 180 pixels to the left turns forward, and one to the right turns
		 * back; shorter drags change nothing but still return true. Page n is child n-1, so the
		 * forward title shows displayedChild+2 because it is set before showNext moves. For a
		 * 5-page chapter on child 3, the check against 5-2 matches, the title becomes 5/5, and
		 * next-chapter replaces next-page.
		 */
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// titleOnly is non-zero only when the chapter was opened from a bookmark.
			if(titleOnly!=0){
				if (e1.getX() - e2.getX() > 180) {
					flipper.setInAnimation(AnimationUtils.loadAnimation(ContentActivity.this, R.anim.push_left_in));
					flipper.setOutAnimation(AnimationUtils.loadAnimation(ContentActivity.this, R.anim.push_left_out));
					//下一页
					if(listCount==positionKey&&flipper.getChildCount()==flipper.getDisplayedChild()+1){
						buttonChapterNext.setVisibility(View.INVISIBLE);	
						Toast.makeText(ContentActivity.this, "已经是最后一章了", Toast.LENGTH_SHORT).show();
					}else{
						// Already on the final page, so the forward swipe opens the next chapter
						// rather than letting the flipper wrap to the first page.
						if( flipper.getDisplayedChild()+1==Integer.valueOf(contentkey)){
							ChapterNext();						
						}else if(flipper.getDisplayedChild()==Integer.valueOf(contentkey)-2){
							buttonUp.setVisibility(View.VISIBLE);
							buttonChapterUp.setVisibility(View.INVISIBLE);
							buttonNext.setVisibility(View.INVISIBLE);
							buttonChapterNext.setVisibility(View.VISIBLE);							
							pageTitle.setText((flipper.getDisplayedChild()+2)+"/"+ContentActivity.this.contentkey);
							String t=String.valueOf(flipper.getDisplayedChild()+2)+"/"
							+ContentActivity.this.contentkey;
							Toast.makeText(ContentActivity.this, t, Toast.LENGTH_SHORT).show();
							flipper.showNext();
						}else{
							buttonUp.setVisibility(View.VISIBLE);
							buttonChapterUp.setVisibility(View.INVISIBLE);
							pageTitle.setText((flipper.getDisplayedChild()+2)+"/"+ContentActivity.this.contentkey);
							String t=String.valueOf(flipper.getDisplayedChild()+2)+"/"+ContentActivity.this.contentkey;
							Toast.makeText(ContentActivity.this, t, Toast.LENGTH_SHORT).show();
							
							flipper.showNext();							
						}	
					}		
					// Applied after every branch so next-chapter stays hidden on the last chapter,
					// whatever the branch above showed.
					if(listCount==positionKey){
						buttonChapterNext.setVisibility(View.INVISIBLE);
					}
				} else if (e1.getX() - e2.getX() < -180) {
					flipper.setInAnimation(AnimationUtils.loadAnimation(ContentActivity.this, R.anim.push_right_in));
					flipper.setOutAnimation(AnimationUtils.loadAnimation(ContentActivity.this, R.anim.push_right_out));
						// On the first page of chapter 0 the swipe stops here, as in the other branch.
						if(flipper.getDisplayedChild()==0&&positionKey==0){
							buttonChapterUp.setVisibility(View.INVISIBLE);
							Toast.makeText(ContentActivity.this, "已经是第一章了", Toast.LENGTH_SHORT).show();
						}else if(flipper.getDisplayedChild()==1){
		   			  			buttonUp.setVisibility(View.INVISIBLE);
		   			  			buttonChapterUp.setVisibility(View.VISIBLE);
		   			  		pageTitle.setText(flipper.getDisplayedChild()+"/"+ContentActivity.this.contentkey);
							String t=String.valueOf(flipper.getDisplayedChild())+"/"+
							ContentActivity.this.contentkey;
							Toast.makeText(ContentActivity.this, t, Toast.LENGTH_SHORT).show();
		   			  		flipper.showPrevious();
						}else if(flipper.getDisplayedChild()==0){//前一节
								ChapterUp();
						}else{
						
							// Going back from a middle page always leaves at least one page ahead,
							// so next-page returns and next-chapter hides.
							buttonNext.setVisibility(View.VISIBLE);
							buttonChapterNext.setVisibility(View.INVISIBLE);
							pageTitle.setText(flipper.getDisplayedChild()+"/"+ContentActivity.this.contentkey);
							String t=String.valueOf(flipper.getDisplayedChild())+"/"+
							ContentActivity.this.contentkey;
							Toast.makeText(ContentActivity.this, t, Toast.LENGTH_SHORT).show();
							flipper.showPrevious();
						}
		   		}	
				
			}else{
				
				// Uses the same page logic as the bookmark branch above; only the console output
				// differs.
				if (e1.getX() - e2.getX() > 180) {
					System.out.println(flipper.getChildCount());
					System.out.println(Integer.valueOf(contentkey));
					flipper.setInAnimation(AnimationUtils.loadAnimation(ContentActivity.this, R.anim.push_left_in));
					flipper.setOutAnimation(AnimationUtils.loadAnimation(ContentActivity.this, R.anim.push_left_out));
					//下一页
					if(listCount==positionKey&&flipper.getChildCount()==flipper.getDisplayedChild()+1){
						buttonChapterNext.setVisibility(View.INVISIBLE);	
						Toast.makeText(ContentActivity.this, "已经是最后一章了", Toast.LENGTH_SHORT).show();
					}else{
						if(flipper.getDisplayedChild()+1==Integer.valueOf(contentkey)){
							ChapterNext();
							System.out.println("hghghgh");
						}else if(flipper.getDisplayedChild()==Integer.valueOf(contentkey)-2){
							buttonUp.setVisibility(View.VISIBLE);
							buttonChapterUp.setVisibility(View.INVISIBLE);
							buttonNext.setVisibility(View.INVISIBLE);
							buttonChapterNext.setVisibility(View.VISIBLE);
							pageTitle.setText((flipper.getDisplayedChild()+2)+"/"+ContentActivity.this.contentkey);
							String t=String.valueOf(flipper.getDisplayedChild()+2)+"/"+ContentActivity.this.contentkey;
							Toast.makeText(ContentActivity.this, t, Toast.LENGTH_SHORT).show();
							flipper.showNext();
						}else{
							buttonUp.setVisibility(View.VISIBLE);
							buttonChapterUp.setVisibility(View.INVISIBLE);
							pageTitle.setText((flipper.getDisplayedChild()+2)+"/"+ContentActivity.this.contentkey);
							String t=String.valueOf(flipper.getDisplayedChild()+2)+"/"+ContentActivity.this.contentkey;
							Toast.makeText(ContentActivity.this, t, Toast.LENGTH_SHORT).show();
							flipper.showNext();
						}
					}
					if(listCount==positionKey){
						buttonChapterNext.setVisibility(View.INVISIBLE);	

					}
				} else if (e1.getX() - e2.getX() < -180) {
		   			flipper.setInAnimation(AnimationUtils.loadAnimation(ContentActivity.this, R.anim.push_right_in));
		   			flipper.setOutAnimation(AnimationUtils.loadAnimation(ContentActivity.this, R.anim.push_right_out));
		   			if(flipper.getDisplayedChild()==0&&positionKey==0){
		   				buttonChapterUp.setVisibility(View.INVISIBLE);
		   				Toast.makeText(ContentActivity.this, "已经是第一章了", Toast.LENGTH_SHORT).show();
				   		}else{
		   			  		if(flipper.getDisplayedChild()==1){
		   			  			buttonUp.setVisibility(View.INVISIBLE);
		   			  			buttonChapterUp.setVisibility(View.VISIBLE);
		   			  		pageTitle.setText(flipper.getDisplayedChild()+"/"+ContentActivity.this.contentkey);
								String t=String.valueOf(flipper.getDisplayedChild())+"/"+
								ContentActivity.this.contentkey;
								Toast.makeText(ContentActivity.this, t, Toast.LENGTH_SHORT).show();
		   			  			flipper.showPrevious();
		   			  		}else if(flipper.getDisplayedChild()==0){//前一节
		   			  				ChapterUp();
				   			}else{
		   			  			buttonNext.setVisibility(View.VISIBLE);
		   			  			buttonChapterNext.setVisibility(View.INVISIBLE);
		   			  			pageTitle.setText(flipper.getDisplayedChild()+"/"+ContentActivity.this.contentkey);
								String t=String.valueOf(flipper.getDisplayedChild())+"/"+
								ContentActivity.this.contentkey;
								Toast.makeText(ContentActivity.this, t, Toast.LENGTH_SHORT).show();
		   			  			flipper.showPrevious();
				   			}	
				   		}
		   			  
		   		} 
			}
			return true;
		}
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return super.onScroll(e1, e2, distanceX, distanceY);
		}
		
	}
	@Override

	protected void onPause() {
		super.onPause();
		// MobclickAgent is told of each pause here and of each resume in onResume, in step with
		// the activity lifecycle.
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}


/**
 * Order matters. initView must find the buttons and bars, and the detector and flipper must exist
 * before content() adds pages and binds the detector to each one.
 */
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	this.setContentView(R.layout.content);
	
	
	LinearLayout mLinearLayout = (LinearLayout)findViewById(R.id.AdLinearLayout);//广告容器
	AdView adview = new AdView(this, mLinearLayout);//创建广告类
	adview.DisplayAd(20);//开启广告

	
	initView();
	
	// Extras come from the launching screen or from ChapterNext/ChapterUp; a bookmark open
	// replaces several of them inside content().
	Bundle bundle=getIntent().getExtras();
	 contentkey=bundle.getString("key");
	 chapterTitle=bundle.getString("titleKey");
	 positionKey=bundle.getInt("positionKey");
	 bookKey=bundle.getInt("bookKey");
	 listCount=bundle.getInt("listCount");
	 	
	//监听手势
		detector=new GestureDetector(new CommonGestureListener());
		flipper=(ViewFlipper)findViewById(R.id.viewFlipper);
	content();//内容调用
	
	//返回按钮
	buttonBack.setOnClickListener(new View.OnClickListener() {
	
			public void onClick(View v3) {
				
				// Closes the reader without saving the current page anywhere.
				finish();
			}
		});
	
	//前翻
	buttonUp.setOnClickListener(new View.OnClickListener()
	{
		public void onClick(View v2)

		{
		 
			// Going back always leaves a page ahead, so next-page shows and next-chapter hides
			// before the move.
			flipper.setInAnimation(AnimationUtils.loadAnimation(ContentActivity.this,R.anim.push_right_in));
 			flipper.setOutAnimation(AnimationUtils.loadAnimation(ContentActivity.this,R.anim.push_right_out));
 			buttonNext.setVisibility(View.VISIBLE);
 			buttonChapterNext.setVisibility(View.INVISIBLE);
 			// Both branches are identical, so a bookmark open does not change previous-page
 			// handling.
 			if(titleOnly!=0){
 				  	// Leaving child 1 lands on page 1, so previous-page hides, and
 				  	// previous-chapter appears unless this is chapter 0.
 				  	if(flipper.getDisplayedChild()==1&&positionKey!=0){
 				  			buttonChapterUp.setVisibility(View.VISIBLE);
 				  			buttonUp.setVisibility(View.INVISIBLE);
 				  	}else if(positionKey==0&&flipper.getDisplayedChild()==1){
 				  			buttonUp.setVisibility(View.INVISIBLE);
 				   	}else{
 				   			buttonUp.setVisibility(View.VISIBLE);
			  		  	}
 			  		flipper.showPrevious();
 			  	// The title is set after the move: the new index plus one gives the 1-based page
 			  	// number.
 			  	pageTitle.setText(flipper.getDisplayedChild()+1+"/"+contentkey);
 			  	
 			  	}else{
 			  		
			  		  	if(flipper.getDisplayedChild()==1&&positionKey!=0){
			  		  			buttonChapterUp.setVisibility(View.VISIBLE);
			  		  			buttonUp.setVisibility(View.INVISIBLE);
			  		  	}else if(positionKey==0&&flipper.getDisplayedChild()==1){
			  		  			buttonUp.setVisibility(View.INVISIBLE);
			  		   	}else{
			  		   			buttonUp.setVisibility(View.VISIBLE);
				  		  	}
			  		  flipper.showPrevious();
 			  		pageTitle.setText(flipper.getDisplayedChild()+1+"/"+contentkey);
 			  		
 			  	}
			 }
	});
			
	//后翻
		buttonNext.setOnClickListener(new View.OnClickListener()
		{
			
			public void onClick(View v3)
			{
				
				flipper.setInAnimation(AnimationUtils.loadAnimation(ContentActivity.this,R.anim.push_left_in));
	 			flipper.setOutAnimation(AnimationUtils.loadAnimation(ContentActivity.this,R.anim.push_left_out));
	 			// Both branches are identical, so a bookmark open does not change next-page
	 			// handling.
	 			if(titleOnly!=0){
	 				buttonUp.setVisibility(View.VISIBLE);
		 			buttonChapterUp.setVisibility(View.INVISIBLE);
		 			//翻到最后一页时显示下一节按钮
		 			if(flipper.getDisplayedChild()==Integer.valueOf(contentkey)-2){
		 				buttonNext.setVisibility(View.INVISIBLE);
		 				buttonChapterNext.setVisibility(View.VISIBLE);
		 			}
		 			// The last chapter never offers next-chapter, overriding the check above.
		 			if(listCount==positionKey){
						buttonChapterNext.setVisibility(View.INVISIBLE);		
						
					}
		 			
		 			flipper.showNext();
		 			// The title is set after showNext, so the new index plus one is the page now
		 			// shown.
		 			pageTitle.setText(flipper.getDisplayedChild()+1+"/"+contentkey);
	 			}else{
	 				buttonUp.setVisibility(View.VISIBLE);
		 			buttonChapterUp.setVisibility(View.INVISIBLE);
		 			//翻到最后一页时显示下一节按钮
		 			if(flipper.getDisplayedChild()==Integer.valueOf(contentkey)-2){
		 				buttonNext.setVisibility(View.INVISIBLE);
		 				buttonChapterNext.setVisibility(View.VISIBLE);
		 				}
		 			if(listCount==positionKey){
						buttonChapterNext.setVisibility(View.INVISIBLE);		
						
					}
		 			flipper.showNext();
		 			pageTitle.setText(flipper.getDisplayedChild()+1+"/"+contentkey);
	 			}
				
			}
		});	
	
		//下一节
		buttonChapterNext.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v3) {	
				
				ChapterNext();
		}
	});

		//上一节
		buttonChapterUp.setOnClickListener(new View.OnClickListener() {
		
			public void onClick(View v3) {	
					
				ChapterUp();
			}
		});
		
}


/**
 * Looks up the page count and title of chapter positionKey+1 for this book, starts a new
 * ContentActivity with the same extras layout, and finishes this one so only one reader stays on
 * the back stack. No mainKey is passed, so the new screen opens on page 1.
 */
private void ChapterNext() {
	
	int i=positionKey+1;
	String key=xmlActivity.pageCount(this, bookKey).get(i);
	String titlekey=xmlActivity.pageTitle(this, bookKey).get(i);
	xmlActivity.pageCount(this, 1).size();
	Intent intent = new Intent(ContentActivity.this,ContentActivity.class);	
	Bundle bundle = new Bundle();
	bundle.putString("key", key);
	bundle.putString("titleKey", titlekey);
	bundle.putInt("positionKey", i);
	bundle.putInt("bookKey", bookKey);	
	bundle.putInt("listCount", listCount);
	intent.putExtras(bundle);
	startActivity(intent);
	overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
	ContentActivity.this.finish();
}

/**
 * Mirror of ChapterNext for chapter positionKey-1. It also passes no mainKey, so the previous
 * chapter opens on its first page, not its last.
 */
private void ChapterUp() {
	
	int i=positionKey-1;
	String key=xmlActivity.pageCount(this, bookKey).get(i);
	String titlekey=xmlActivity.pageTitle(this, bookKey).get(i);
	xmlActivity.pageCount(this, 1).size();
	Intent intent = new Intent(ContentActivity.this,ContentActivity.class);
	
	Bundle bundle = new Bundle();
	bundle.putString("key", key);
	bundle.putString("titleKey", titlekey);
	bundle.putInt("positionKey", i);
	bundle.putInt("bookKey", bookKey);	
	bundle.putInt("listCount", listCount);
	intent.putExtras(bundle);
	startActivity(intent);
	overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
	ContentActivity.this.finish();
}

/**
 * Applies the saved full-screen and font settings, then rebuilds the flipper with one web view per
 * page. Without a mainKey extra the chapter opens on page 1; with one, the chapter, book, page
 * count, title and start page all come from bookmark extras instead of the fields onCreate filled.
 */
private void content() {
	
		SharedPreferences settings=this.getSharedPreferences(SETTING_INFOS, Context.MODE_PRIVATE);
		// fullScreenKey "0" holds the full-screen state: 0 shows both title bars, 1 hides them.
		int j=settings.getInt(fullScreenKey, 0);
		// Saved font offset; each page's size is 25 plus this, the same formula textSize uses.
		int h=settings.getInt(fontSizeKey,0);
		
		
		// A stored value other than 0 or 1 leaves both bars as the layout defines them.
		if(j==0){
			title.setVisibility(View.VISIBLE);
			bottomtitle.setVisibility(View.VISIBLE);

		}
		if(j==1){
			title.setVisibility(View.GONE);
			bottomtitle.setVisibility(View.GONE);
		}
		Bundle bundle=getIntent().getExtras();
		String mainKey=bundle.getString("mainKey");

			if(mainKey==null){
				// Cleared so the pages are built fresh on every call.
				flipper.removeAllViews();
				textTitle.setText(chapterTitle);
				pageTitle.setText("1/"+contentkey);
	 				
				// Pages run from 1 through the page count inclusive, and each is added in order,
				// so page p becomes child p-1.
				for (i=1; i< Integer.valueOf(contentkey)+1; i++ ) {
					MWebView webView = new MWebView(this);		
					webView.setScrollBarStyle(1);
					webView.getSettings().setJavaScriptEnabled(true);
					webView.getSettings().setAllowFileAccess(true);
					webView.setBackgroundColor(Color.TRANSPARENT);
	
					if(bookKey==1){
						path="file:///android_asset/Book1/"+positionKey+"_"+i+".html";
					}else if(bookKey==2){
						path="file:///android_asset/Book2/"+positionKey+"_"+i+".html";
					}else if(bookKey==3){
						path="file:///android_asset/Book3/"+positionKey+"_"+i+".html";
					}else if(bookKey==4){
						path="file:///android_asset/Book4/"+positionKey+"_"+i+".html";
					}else if(bookKey==5){
						path="file:///android_asset/Book5/"+positionKey+"_"+i+".html";
					}else if(bookKey==6){
						path="file:///android_asset/Book6/"+positionKey+"_"+i+".html";
					}
					else if(bookKey==7){
						path="file:///android_asset/Book7/"+positionKey+"_"+i+".html";
					}
					else if(bookKey==8){
						path="file:///android_asset/Book8/"+positionKey+"_"+i+".html";
					}
				
					webView.loadUrl(path);
								
					webView.getSettings().setDefaultFontSize(h+25);
					// Each page receives its own touches, so the shared detector is attached to
					// the page as well as to the activity.
					webView.setGestureDetector(detector);//绑定手势监听
				
					flipper.addView(webView);
						// This runs on every pass, but only the end state matters: previous-page
						// is always hidden on page 1, and previous-chapter shows for any chapter
						// after 0.
						if(positionKey!=0){
							buttonChapterUp.setVisibility(View.VISIBLE);
							buttonUp.setVisibility(View.INVISIBLE);
						}
						buttonUp.setVisibility(View.INVISIBLE);
						// A one-page chapter offers only next-chapter, unless it is the last chapter.
						if(1==Integer.valueOf(contentkey)){
							buttonNext.setVisibility(View.INVISIBLE);
							buttonChapterNext.setVisibility(listCount==positionKey?View.INVISIBLE:View.VISIBLE);
						}		
			     }									     	
				}else{
					// Bookmark extras replace what onCreate read, so the page paths below use the
					// bookmark's chapter and book.
					contentkey=bundle.getString("contentkey1");
					positionKey=bundle.getInt("markPosition");
					bookKey=bundle.getInt("markBook");
					titleOnly=bundle.getInt("titleOnly");
					chapterTitle=bundle.getString("nameOnly");

					flipper.removeAllViews();

					textTitle.setText(chapterTitle);				
					pageTitle.setText(titleOnly+"/"+contentkey);
					
					for (i=1; i< Integer.valueOf(contentkey)+1; i++ ) {
						MWebView webView = new MWebView(this);		
						webView.setScrollBarStyle(1);
						webView.getSettings().setJavaScriptEnabled(true);
						webView.getSettings().setAllowFileAccess(true);
						webView.setBackgroundColor(Color.TRANSPARENT);
										
						if(bookKey==1){
							path="file:///android_asset/Book1/"+positionKey+"_"+i+".html";
						}else if(bookKey==2){
							path="file:///android_asset/Book2/"+positionKey+"_"+i+".html";
						}else if(bookKey==3){
							path="file:///android_asset/Book3/"+positionKey+"_"+i+".html";
						}else if(bookKey==4){
							path="file:///android_asset/Book4/"+positionKey+"_"+i+".html";
						}else if(bookKey==5){
							path="file:///android_asset/Book5/"+positionKey+"_"+i+".html";
						}else if(bookKey==6){
							path="file:///android_asset/Book6/"+positionKey+"_"+i+".html";
						}
						else if(bookKey==7){
							path="file:///android_asset/Book7/"+positionKey+"_"+i+".html";
						}
						else if(bookKey==8){
							path="file:///android_asset/Book8/"+positionKey+"_"+i+".html";
						}
					
						webView.loadUrl(path);
									
						webView.getSettings().setDefaultFontSize(h+25);
						webView.setGestureDetector(detector);//绑定手势监听
					
						flipper.addView(webView);
						// A bookmark on page 1 hides previous-page and offers previous-chapter
						// except in chapter 0; any later start page shows previous-page.
						if(positionKey!=0&&titleOnly==1){
								buttonChapterUp.setVisibility(View.VISIBLE);
								buttonUp.setVisibility(View.INVISIBLE);
						}else if(titleOnly==1){
								buttonUp.setVisibility(View.INVISIBLE);
						}
						else{
							buttonUp.setVisibility(View.VISIBLE);
						}
							if(1==Integer.valueOf(contentkey)){
							buttonNext.setVisibility(View.INVISIBLE);
							}
					}
					// A bookmark on the last page opens with next-chapter instead of next-page, except on
					// the last chapter.
					if(titleOnly==Integer.valueOf(contentkey)){
						buttonNext.setVisibility(View.INVISIBLE);					
						buttonChapterNext.setVisibility(listCount==positionKey?View.INVISIBLE:View.VISIBLE);
					}
					// titleOnly is 1-based, so bookmark page 3 shows child 2. This must run after
					// every page has been added.
					flipper.setDisplayedChild(titleOnly-1);

				}
	}


private void initView() {

	buttonUp=(Button)findViewById(R.id.buttonUp);
	buttonNext=(Button)findViewById(R.id.buttonNext);
	buttonChapterNext=(Button)findViewById(R.id.buttonChapterNext);
	buttonChapterUp=(Button)findViewById(R.id.buttonChapterUp);
	buttonBack=(Button)findViewById(R.id.buttonBack);
	textTitle=(TextView)findViewById(R.id.topTitle);
	pageTitle=(TextView)findViewById(R.id.page);
	
	title=(RelativeLayout)findViewById(R.id.title);
	bottomtitle=(RelativeLayout)findViewById(R.id.bottomTitle);
	
	
}
//菜单
public boolean onCreateOptionsMenu(Menu menu) {
	super.onCreateOptionsMenu(menu);
	// Item ids 0 through 5 here are the cases handled in onOptionsItemSelected.
	menu.add(0,0,0,R.string.menu1).setIcon(R.drawable.fontsize_add);
	menu.add(1,1,1,R.string.menu2).setIcon(R.drawable.fontsize_sub);
	menu.add(2,2,2,R.string.menu3).setIcon(R.drawable.full_screen);
	menu.add(3,3,3,R.string.menu4).setIcon(R.drawable.bookmark_add);
	menu.add(4,4,4,R.string.menu5).setIcon(R.drawable.bookmark);
	menu.add(5,5,5,R.string.menu6).setIcon(R.drawable.clear);
	return true;	
}

/**
 * Handles each menu id and then returns false for every item.
 */
public boolean onOptionsItemSelected(MenuItem item) {
	
	switch (item.getItemId()) {
	case MENU_ITEM_FONT_ADD:
		// Font size changes in steps of 2 through the shared offset.
		textSize(2);	
		break;
	
	case 1:
		textSize(-2);	
		break;
		
	case 2:
		SharedPreferences settings2=getSharedPreferences(SETTING_INFOS, Context.MODE_PRIVATE);

		// j is read once, so for a stored 0 or 1 exactly one block below runs and the saved state
		// flips.
		int j=settings2.getInt(fullScreenKey, 0);
		if(j==0){
			title.setVisibility(View.GONE);
			bottomtitle.setVisibility(View.GONE);
			settings2.edit().putInt(fullScreenKey, 1).commit();			
		}	
		if(j==1){
			title.setVisibility(View.VISIBLE);
			bottomtitle.setVisibility(View.VISIBLE);
			settings2.edit().putInt(fullScreenKey, 0).commit();				
		}	
		break;
		
	case 3:
		
		SharedPreferences settings1=getSharedPreferences(SETTING_INFOS, Context.MODE_PRIVATE);
		// The count starts at -1 when unset, so the first bookmark uses slot 0. All key arrays are
		// indexed by the same k and must stay parallel. titleName has 20 keys, so a 21st bookmark
		// is refused.
		int k=(settings1.getInt(markCountKey, -1));
		k++;
		if(k>=titleName.length){
			Toast.makeText(this, "书签已满", Toast.LENGTH_SHORT).show();
			break;
		}
		// The count is saved before the entries are written, and each commit is a separate write.
		settings1.edit().putInt(markCountKey, k).commit();
		
		// The cast holds because content() adds only MWebView children to the flipper.
		String url=((MWebView)flipper.getChildAt(flipper.getDisplayedChild())).getUrl();
		int m=flipper.getDisplayedChild();
		// m becomes the 1-based page number, stored with the bookmark and shown in its label.
		m=m+1;
		// The display label is the chapter title plus the page, such as the title followed by
		// (第3页).
		settings1.edit().putString(titleName[k],chapterTitle+"(第"+m+"页)").commit();
		settings1.edit().putInt(pageTitleOnly[k],m).commit();

		settings1.edit().putString(titleNameOnly[k], chapterTitle).commit();
		
		settings1.edit().putString(markUrl[k], url).commit();
		// Stores a readable timestamp from currentTime().
		settings1.edit().putString(markTime[k], currentTime()).commit();
		//本章的总页数
		settings1.edit().putString(markPage[k], contentkey).commit();
		//书籍章数编号
		settings1.edit().putInt(markPosition[k], positionKey).commit();
				
		settings1.edit().putInt(markBook[k], bookKey).commit();
		Toast.makeText(this, "添加书签成功", Toast.LENGTH_SHORT).show();
		
		break;
		
	case 4 :	
		// Opens the bookmark list on top of this reader; this activity is not finished.
		Intent intent=new Intent(this,BookMark.class);
		startActivity(intent); 
		overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);

		
		break;
		
	case 5:
		buildDialog(ContentActivity.this);
		break;	
	

	}
	return false;	
	}

	/**
	 * Shows an about dialog inflated from R.layout.about. The positive button only dismisses it;
	 * the negative one asks AppConnect to show its offers screen.
	 */
	private void buildDialog(Context context) {
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	LayoutInflater inflater = getLayoutInflater();
	View dialoglayout = inflater.inflate(R.layout.about,null, false);
	builder.setTitle(R.string.book_name);
	builder.setView(dialoglayout);
	builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		}
	});
	builder.setNegativeButton("更多应用", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			AppConnect.getInstance(ContentActivity.this).showOffers(ContentActivity.this);		
		}
		
	});
	
	builder.create().show();	
	}

	/**
	 * Also writes the year through second fields. The hour uses the 24-hour clock and no number is
	 * zero-padded.
	 */
	public String  currentTime(){
		
		java.util.Calendar c = java.util.Calendar.getInstance();
		
		year = c.get(Calendar.YEAR);
		month=c.get(Calendar.MONTH);
		day=c.get(Calendar.DAY_OF_MONTH);
		hour=c.get(Calendar.HOUR_OF_DAY);
		minute=c.get(Calendar.MINUTE);
		second=c.get(Calendar.SECOND);		

		// Calendar.MONTH 从0开始
		return year+"年"+(month+1)+"月"+day+"日"+hour+"时"+minute+"分"+second+"秒";

}
		
	/**
	 * Adds z to the stored offset, saves it, and applies 25 plus the new offset to every page now
	 * in the flipper. The change shows at once and carries over to later chapters through
	 * content(); for example, a stored 2 with z=-2 gives 0, which is size 25.
	 */
	public void textSize(int z){
		SharedPreferences settings=this.getSharedPreferences(SETTING_INFOS, Context.MODE_PRIVATE);
		int h=settings.getInt(fontSizeKey,0)+z;
		settings.edit().putInt(fontSizeKey, h).commit();
		int count=flipper.getChildCount();
		
		for(int i=0;i<count;i++){
			((MWebView)flipper.getChildAt(i)).getSettings().setDefaultFontSize(h+25);		

		}

	}
	
	public boolean onTouchEvent(MotionEvent event) {

		// Touches that reach the activity rather than a page are sent to the same detector.
		return detector.onTouchEvent(event);

	}


	
	public boolean onDown(MotionEvent e) {
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean result=false;
		
		if(e1.getX()-e2.getX() > 180){					//下一页
			
			flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
			
			flipper.showNext();
			flipper.showNext();
			
			result=true;
				
		}else if (e1.getX() - e2.getX() < -180) {

			flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
			flipper.showPrevious();
			
			result=true;

			
		}
		return result;
	}

	
	public void onLongPress(MotionEvent e) {
				}

	
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	
	public void onShowPress(MotionEvent e) {
				}

	
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}


	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		
			// Back closes the reader directly.
			if(keyCode == KeyEvent.KEYCODE_BACK){
				
				finish();
			}

		return false;
	}


	}
