/*
 * Textbook picker. onCreate requests the book list and wires up the list and the back button.
 * selectBook expects bookId, selectedBook and responseJson to be filled beforehand. It snapshots
 * the old book, points the session at the new one and prepares the local word database and medal
 * table. If the word table is empty it downloads the words, which end up in importWords; otherwise
 * it refreshes counts and syncs. It always submits the new book to the server and may start a
 * sound download. Handlers carry toasts, dialog state and sync results back to the UI thread.
 * navigateAway ends a successful switch, onChangeFailed a failed one.
 */
package com.zenvenex.userInfo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenvenex.R;
import com.zenvenex.base.ExitAwareActivity;
import com.zenvenex.base.HttpRequester;
import com.zenvenex.bean.Book;
import com.zenvenex.bean.LoginInfo;
import com.zenvenex.bean.MedalWordIds;
import com.zenvenex.bean.MyInfoData;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.CommonUtil;
import com.zenvenex.cache.AuthParams;
import com.zenvenex.cache.UserSession;
import com.zenvenex.db.WordDatabase;
import com.zenvenex.login.KOApplication;
import com.zenvenex.practice.Index_Activity;
import com.zenvenex.userInfo.adapter.BookAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeMaterial extends ExitAwareActivity{
	ListView bookList;
	/**
	 * Starts empty in initContent and holds every available textbook.
	 */
	ArrayList<Book> books;                                //全部的教材书籍
	BookAdapter adapter;
	/**
	 * Its name becomes the session's current book name in selectBook, and its id and name are
	 * reported in navigateAway when pageFlag is 0.
	 */
	Book selectedBook = new Book();                      //勾选上的教材
	HttpRequester httpClient;

	WordDatabase dbHelper;
	SQLiteDatabase database;                            //本地数据SQLite
	/**
	 * Keys are sync step names ("SyncUserData", "syncMyinfo"). Each is set to false when its step
	 * starts, always under a lock on the map itself.
	 */
	Map<String, Boolean> syncFlags;                                //同步状态标记
	/**
	 * An empty value means no book is chosen, and selectBook then does nothing. The value also
	 * forms the table names words_<bookId> and userinfo_<bookId>_<userId>.
	 */
	String bookId = "";
	LoginInfo loginInfo;
	int pageFlag = 0;                                      //0: 个人信息页面的操作; 1: 引导页操作; 2:主界面操作

	/*更换教材可选*/
	private ImageView backButton;                            //pageFlag > 0 时隐藏
	private TextView titleView;

	/**
	 * selectBook reads "achievementList" from it without a null check, so it must be set before
	 * selectBook runs.
	 */
	JSONObject responseJson;

	Dialog progressDialog;
	/**
	 * While true, the back key is swallowed in onKeyDown.
	 */
	boolean bookLoading = false;

	/**
	 * Re-entry guard for selectBook. It is released on the same-book, failure and restart paths.
	 */
	private boolean loadStarted = false;									           //教材切换的操作正式开始
	/**
	 * Snapshot of the book in effect before the switch, used by restorePreviousBook and
	 * saveAndLeave.
	 */
	private String currentBookId = "";										          //进入页面的教材
	private String currentBookName = "";

	Handler dialogHandler = new UserInfoDialogHandler(this);
	String dialogMessage = "";

	/**
	 * Read as a start timestamp, then overwritten with the elapsed milliseconds (now minus
	 * itself). For example, a start of 1000 and an end of 4500 leave 3500, which is reported as
	 * "usetime".
	 */
	long startTime = 0;                                                              //教材切换:开始传切换初始的当前时间

	Handler messageHandler = new ToastHandler(ChangeMaterial.this);

	Handler resultHandler = new SyncStatusHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_material);
		// 初始化工具对象
		httpClient = new HttpRequester(getApplicationContext());
		// 当前用户信息
		loginInfo = CommonUtil.requireLoginInfo(getApplicationContext());
		// Without a login the activity keeps only its layout. No fields, listeners or requests are
		// set up.
		if (loginInfo == null) {
			return;
		}
		// 0 comes from the profile page, 1 from the guide page and 2 from the main page. The value
		// is missing (default 0) when no extra is passed.
		pageFlag = getIntent().getIntExtra("pageFlag", 0);
		syncFlags = new HashMap<String, Boolean>();
		this.setHostActivity(this);
		findViews();
		initContent();
	}

	// 查找全部控件
	private void findViews() {
		bookList = (ListView) findViewById(R.id.books); // 教材列表
		backButton = (ImageView) findViewById(R.id.back_button);		         //第一页中隐藏;
		titleView = (TextView) findViewById(R.id.caption);
	}

	private void initContent() {
		// When entered from the guide or the main page there is no back button, and the title
		// changes to a choose prompt.
		if (pageFlag > 0) {
			backButton.setVisibility(View.GONE);
			titleView.setText("选择教材");
			MobclickAgent.onEvent(getApplicationContext(),"enter_book");
		}
		books = new ArrayList<Book>();
		// 请求教材列表
		AppPrefs.getInstance(getApplicationContext()).setNewWorkFailCount(1);
		// The book list response is handled by BookListCallback.
		httpClient.postNoParams("http://api.example/API/base", String.class, new BookListCallback(this));
		backButton.setOnClickListener(new BackClickListener(this));

		bookList.setOnItemClickListener(new ChangeMaterialItemClickListener(this));
	}


	// 选中教材
	final void selectBook() {
		// Nothing happens unless a book has been chosen.
		if (bookId != null && bookId.length() != 0) {
			progressDialog = CommonUtil.createDialog(ChangeMaterial.this,
					dialogMessage);
			// Key presses on the dialog go to ChangeMaterialKeyListener. The dialog's visibility
			// is driven through dialogHandler: 1 when the switch begins, 0 from onChangeFailed and
			// navigateAway.
			progressDialog.setOnKeyListener(new ChangeMaterialKeyListener(this));

			/*暂时加标识:防止教材页重复操作*/
			if (!loadStarted) {
				loadStarted = true;
			} else {
				return; //切教材事件没有完全操作完成;不允许重复操作;
			}

			/*现有教材相关信息*/
			currentBookId = UserSession.getInstance(getApplicationContext(), loginInfo.getId()).getCurrMaterialId();
			currentBookName = UserSession.getInstance(getApplicationContext(), loginInfo.getId()).getCurrMaterialName();

			// 如果是当前教材
			if (currentBookId != null && currentBookId.equals(bookId)) {
				Message message = new Message();
				message.obj = "已经是【" + UserSession.getInstance(getApplicationContext(), loginInfo.getId()).getCurrMaterialName() + "】教材！";
				messageHandler.sendMessage(message);
				loadStarted = false;
				return;
			}

			dialogHandler.sendEmptyMessage(1);
			// From here on, back is blocked until navigateAway or onChangeFailed clears the flag.
			bookLoading = true;
			// 更新当前教材信息：id和名字
			UserSession.getInstance(getApplicationContext(), loginInfo.getId()).setCurrMaterialId(bookId);
			UserSession.getInstance(getApplicationContext(), loginInfo.getId()).setCurrMaterialName(selectedBook.getName());
			//单词库是否创建;
			if (WordDatabase.appContext == null) {
				dbHelper = new WordDatabase(getApplicationContext());
			} else {
				dbHelper = WordDatabase.getInstance();
			}
			database = dbHelper.getWritableDatabase();//获取本地数据库的读写权限
			// The words table must exist before counting. wordCount then decides between
			// downloading words and syncing what is already stored.
			dbHelper.createWordsTable(database);
			int wordCount = dbHelper.countWords(database); //现在的单词总数

			// Clears the cached achievements and marks the app uninitialized; navigateAway sets
			// isInitialized back to true.
			AppPrefs.getInstance(getApplicationContext()).setWordAchievements(null);
			KOApplication.isInitialized = false;

			// 读取新教材的成就数据
			if (responseJson.has("achievementList")) {
				String achievements = "";
				try {
					achievements = responseJson.getString("achievementList");
				} catch (JSONException e1) {
					onChangeFailed();
					e1.printStackTrace();
					return;
				}
				if (achievements != null && achievements.length() > 0) {
					List achieveAlls = new ArrayList();
					dbHelper.createAchievementTable(database);
					if (dbHelper.countTableRows(database,WordDatabase.medalTable ) == 0) {
						try {
							achieveAlls = (List) new Gson().fromJson(achievements, new AchievementListTypeToken(this).getType());
						} catch (Exception e) {
							onChangeFailed();
							return;
						}

						// The medal list refresh runs on its own thread, off the UI thread.
						new Thread(new ChangeMaterialListRefresher(this, achieveAlls)).start();//更新成就列表
					}

				}
			}

			// 如果当前教材没有单词，发送请求获取初始教材数据
			if (wordCount == 0) {
				// 设置音频包标记为未下载完毕
				AppPrefs.getInstance(getApplicationContext()).setSoundPackDownloaded(false, bookId);

				Map<String, String> baseParam = new HashMap<String, String>();
				baseParam.put("bookId", bookId);
				AppPrefs.getInstance(getApplicationContext()).setNewWorkFailCount(1);
				httpClient.postMap(baseParam, "http://api.example/API/base/getWords", new UserInfoResultCallback(this));

			} else {
				// 读取单词和掌握数并更新本地session
				UserSession.getInstance(getApplicationContext(), loginInfo.getId()).setWordsCount(dbHelper.countWords(database));
				if (dbHelper.tableExists(database, WordDatabase.userInfoTable)) {
					UserSession.getInstance(getApplicationContext(), loginInfo.getId()).setHoldWordsCount(dbHelper.countMasteredWords(database));
				} else {
					dbHelper.createWordRecordTable(database);
				}
				loadAchievements();
				syncUserData();
			}

			// 修改用户信息接口1：请求提交用户信息
			Map<String, String> params = AuthParams.buildAuthParams(getApplicationContext());
			params.put("bookId", bookId);
			AppPrefs.getInstance(getApplicationContext()).setNewWorkFailCount(1);
			httpClient.postTypedMap(params, "https://api.example/API/sync/submitUserInfo", Object.class, new StatusResultCallback(this));

			// 音频下载
			if (!AppPrefs.getInstance(getApplicationContext()).isSoundPackDownloaded(bookId)) {
				new Thread(new SoundDownloadTask(this)).start();
			}
		}
	}

	// 初始化教材失败
	final void onChangeFailed() {
		// 初始化失败，切换回之前的教材
		dialogHandler.sendEmptyMessage(0);
		// The toast reaches the UI through messageHandler, because this method is also reached
		// from callbacks.
		Message message = new Message();
		message.obj = "更换教材失败，请稍后再试";
		messageHandler.sendMessage(message);
		restorePreviousBook();
		loadStarted = false;
		bookLoading = false;
		// The elapsed time and the "fail" result are reported as an analytics event.
		startTime = System.currentTimeMillis() - startTime;
		Map<String,String> maps =new HashMap<String,String>();
		maps.put("usetime", String.valueOf(startTime));
		maps.put("result", "fail");
		MobclickAgent.onEvent(getApplicationContext(),"enter_bookwait", maps);
	}

	private void restorePreviousBook() {
		// 初始化失败，切换回之前的教材
		if (pageFlag == 0) {
			UserSession.getInstance(getApplicationContext(), loginInfo.getId()).setCurrMaterialId(currentBookId);
			UserSession.getInstance(getApplicationContext(), loginInfo.getId()).setCurrMaterialName(currentBookName);
		} else {
			UserSession.getInstance(getApplicationContext(), loginInfo.getId()).setCurrMaterialId(null);
			UserSession.getInstance(getApplicationContext(), loginInfo.getId()).setCurrMaterialName(null);
		}
	}

	// 退出当前页面
	final void exitPage() {
		if (TextUtils.isEmpty(AppPrefs.getInstance(getApplicationContext()).getUserId()) == false) {
			// Both branches go through navigateAway, which picks the destination from pageFlag.
			navigateAway();
			finish();
		} else {
			navigateAway();
			finish();
		}
	}

	// 请求教材相关的成就数据
	private void loadAchievements() {
		// Uses a fresh HttpRequester, and the result goes to WordAchievementsCallback. It is
		// called from selectBook's existing-data branch and after importWords commits.
		Map<String, String> baseParam = new HashMap<String, String>();
		baseParam.put("bookId", bookId);
		HttpRequester httpRequester = new HttpRequester(getApplicationContext());
		httpRequester.postTypedMap(baseParam, "http://api.example/API/base/getWordAchievements", String.class, //根据教材获取总的与教材相关的成就;
				new WordAchievementsCallback(this));
	}

	// 把单词导入数据库
	boolean importWords(String content) {
		// Returns false on null or empty content, without touching the database.
		if (content == null || content.length() == 0) {
			return false;
		}
		StringReader stringReader = new StringReader(content);
		BufferedReader bufferedReader = new BufferedReader(stringReader);
		try {
			String tableName = "words_" + bookId;
			String userTable = "userinfo_" + bookId + "_" + loginInfo.getId();
			// One compiled insert is rebound for each row instead of building SQL per line.
			String sql = "insert into "+tableName+" (id,body,body_zh,usage_en,usage_zh,level)values(?,?,?,?,?,?);";
			SQLiteStatement stat = database.compileStatement(sql);
			int count = 0;
			String line;

			// All rows are inserted inside one transaction and committed together at
			// setTransactionSuccessful and endTransaction.
			database.beginTransaction();
			while ((line = bufferedReader.readLine()) != null) {
				// The escaped pipe is used because a bare | is a regex alternation. The limit -1
				// keeps trailing empty fields. For example, "7|apple|苹果|||1" gives six fields,
				// with empty usage_en and usage_zh.
				String[] bodies = line.split("\\u007C", -1); //分割字符串:分隔符是"|"竖杆{, -1表示允许最后为空字符串}
				// Lines with fewer than six fields are skipped and not counted. Fields after the
				// sixth are ignored.
				if (bodies.length >= 6) {
					count++;
					stat.bindString(1, bodies[0]);//id
					stat.bindString(2, bodies[1]);//body
					stat.bindString(3, bodies[2]);//body_zh
					stat.bindString(4, bodies[3]);//usage_en
					stat.bindString(5, bodies[4]);//usage_zh
					stat.bindString(6, bodies[5]);//level
					long effect = stat.executeInsert();
				}
			}
			stringReader.close();
			database.setTransactionSuccessful();
			database.endTransaction();
			loadAchievements();
			dbHelper.createWordRecordTable(database);
			// The session word count becomes the number of rows inserted by this call.
			UserSession.getInstance(getApplicationContext(), loginInfo.getId()).setWordsCount(count);
		} catch (IOException e) { //异常处理;
			try {
				bufferedReader.close();
			} catch (IOException e1) {
				e1.printStackTrace();
				return false;
			}

			e.printStackTrace();
			try {
				throw new Exception(e.toString());
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}

		return true;
	}

	// 上传用户数据，包括单词状态，打开的箱子状态和成就状态——非后台调用
	final void syncUserData() {
		// From the profile and main pages the word sync runs on a background thread with auth
		// params plus bookId. Its flag is marked false first.
		if (pageFlag == 2 || pageFlag == 0) {
			Map<String, String> baseParams = AuthParams.buildAuthParams(getApplicationContext());
			baseParams.put("bookId", bookId);
			AppPrefs.getInstance(getApplicationContext()).setNewWorkFailCount(1);

			// 上传单词状态

			synchronized (syncFlags) {
				syncFlags.put("SyncUserData", false);
			}
			Thread sync = new Thread(new WordSyncTask(this, baseParams));
			sync.start();
		}
		// From the guide page the app moves on at once without waiting for the sync.
		if (pageFlag == 1) {
			// 引导页面不用等待同步完成再进入主页面
			navigateAway();
		}
	}

	final void syncMedalWords() {
		// For each medal, words not yet synced are replaced by the ones still unlearned, and ",,"
		// is collapsed in one pass; for example, ",,," becomes ",,". An id string of length 1
		// marks the achievement as held; any longer string marks it not held.
		if (KOApplication.medalWords != null) {
			for (Map.Entry<String, MedalWordIds> entry : KOApplication.medalWords.entrySet()) {

				if (entry != null && entry.getValue().isSync() == false ) {
					entry.getValue().setWordsids(dbHelper.getUnlearnedIds(database, entry.getValue().getWordsids()));
					entry.getValue().setSync(true);
				}
				if (entry.getValue().getWordsids().length() > 1) {
					String tmp = entry.getValue().getWordsids().replace(",,", ",");
					entry.getValue().setWordsids(tmp);
				}
				if (entry.getValue().getWordsids().length() == 1) {
					dbHelper.holdAchievement(entry.getKey(), database);
				} else { // 教材切换置为遗留状态
					dbHelper.setAchievementHold(entry.getKey(), database, false);
				}
			}

			// The held ids are stored in both loginInfo and the session.
			String achievements = dbHelper.getHeldAchievementIds(database);
			loginInfo.setMyAchievements(achievements);
			UserSession.getInstance(getApplicationContext(), loginInfo.getId()).setAchievements(achievements);
		}
	}

	final void syncMyInfo () {
		// Starts MealFromHoldWordTask on its own thread, then requests myInfo parsed as
		// MyInfoData, with the result handled by MyInfoCallback.
		new Thread(new MealFromHoldWordTask(ChangeMaterial.this)).start();

		synchronized (syncFlags) {
			syncFlags.put("syncMyinfo", false);
		}
		Map<String, String> params = AuthParams.buildAuthParams(getApplicationContext());
		params.put("bookId", bookId);
		AppPrefs.getInstance(getApplicationContext()).setNewWorkFailCount(1);
		httpClient.postTypedMap(params, "https://api.example/API/sync/myInfo", MyInfoData.class, new MyInfoCallback(this));
	}

	/**
	 * 跳转
	 */
	final void navigateAway() {
		// progressDialog is non-null only after selectBook got past its first check. Only then is
		// the dialog hidden and a "succeed" timing reported.
		if (progressDialog != null) {
			dialogHandler.sendEmptyMessage(0);
			startTime = System.currentTimeMillis() - startTime;
			Map<String,String> maps =new HashMap<String,String>();
			maps.put("usetime", String.valueOf(startTime));
			maps.put("result", "succeed");
			MobclickAgent.onEvent(getApplicationContext(),"enter_bookwait", maps);
		}
		// 切换页面
		bookLoading = false;
		KOApplication.isInitialized = true;
		// From the guide or main page it goes to Index_Activity, with SINGLE_TOP reusing a top
		// instance.
		if (pageFlag > 0) {
			MobclickAgent.onEvent(getApplicationContext(),"enter_home");
			//跳转主界面
			Intent indexIntent = new Intent(getApplicationContext(), Index_Activity.class);
			indexIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(indexIntent);
		}
		// From the profile page it returns to UserInfoActivity and reports the chosen book's id
		// and name.
		if (pageFlag == 0) {
			startActivity(new Intent(this, UserInfoActivity.class));
			HashMap<String, String> maps = new HashMap<String, String>();
			maps.put(selectedBook.getId(), selectedBook.getName());
			MobclickAgent.onEvent(getApplicationContext(),"click_mine_change",maps);
		}
		finish();
	}


	@Override
	protected void onDestroy() {
		// Closes the database opened by selectBook, if any.
		if (database != null && database.isOpen()) {
			database.close();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed while a switch is loading. Otherwise it triggers exitPage before normal
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && bookLoading == true) {
			return true;
		}else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				exitPage();
			}
			return super.onKeyDown(keyCode, event);
		}
	}

	final void showConfirmDialog() {
		// 创建对话框
		LayoutInflater layoutInflater = getLayoutInflater();
		LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(ChangeMaterial.this).inflate(R.layout.custom_dialog,
				null);

		/**
		 * 创建Dialog
		 */
		final Dialog dialog = new AlertDialog.Builder(ChangeMaterial.this).create();
		// The window's content is replaced with the custom layout after show(). The dialog cannot
		// be cancelled by back or by touching outside it.
		dialog.show();
		/**
		 * 设置对话框内容
		 */
		dialog.getWindow().setContentView(dialogLayout);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		// 获取对话框上的View
		final TextView cancelBtn = (TextView) dialogLayout.findViewById(R.id.dialog_left_btn);

		TextView BtnToSync = (TextView) dialogLayout.findViewById(R.id.dialog_right_btn);
		TextView message = (TextView) dialogLayout.findViewById(R.id.dialog_message_area);

		// 去除标题
		TextView title = (TextView) dialogLayout.findViewById(R.id.edit_username_dialog_title);
		title.setVisibility(View.GONE);

		// 去除标题
		TextView edit_title = (TextView) dialogLayout.findViewById(R.id.caption);
		edit_title.setVisibility(View.GONE);

		// 显示提示
		message.setText(getResources().getString(R.string.saycommitmsg));
		// 设置按钮文字
		cancelBtn.setText("取消");
		BtnToSync.setText("确定");

		// 取消按钮
		cancelBtn.setOnClickListener(new DialogDismissListener(this, dialog));

		// 确定按钮
		BtnToSync.setOnClickListener(new SyncDialogClickListener(this, dialog));
	}


	/**
	 * Puts back the book that was current on entry, regardless of pageFlag, and then leaves
	 * through navigateAway.
	 */
	public void saveAndLeave() {
		UserSession.getInstance(getApplicationContext(), loginInfo.getId()).setCurrMaterialId(currentBookId);
		UserSession.getInstance(getApplicationContext(), loginInfo.getId()).setCurrMaterialName(currentBookName);
		navigateAway();
	}
}
