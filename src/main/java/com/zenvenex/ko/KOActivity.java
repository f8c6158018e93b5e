/*
 * Runs a timed multiple-choice word duel: each round shows one word from the intent's word list,
 * as text or as a sound cue, with four options in which the correct one sits in a random slot.
 * Distractors come from the intent's wrong-answer list and, once that runs out, from the word list
 * itself. A sound thread gets one message per spoken round, and a timer thread runs the countdown,
 * woken through countdownFlag. showNext moves m_index through the list until finishTask stops the
 * timer, may record right and wrong words in the local database, and then posts the score or
 * leaves. Mode 1 is a match against a stock opponent that costs energy points; any other mode
 * needs an opponent passed in the intent.
 */
package com.zenvenex.ko;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.AuthParams;
import com.zenvenex.cache.CommonUtil;
import com.zenvenex.cache.ImageUtils;
import com.zenvenex.cache.SoundPlayer;
import com.zenvenex.cache.UserSession;
import com.zenvenex.R;
import com.zenvenex.practice.CircleView;
import com.zenvenex.MyComponent.RoundedImageView;
import com.zenvenex.base.ExitAwareActivity;
import com.zenvenex.base.HttpRequester;
import com.zenvenex.bean.KoUserinfo;
import com.zenvenex.bean.KoWords;
import com.zenvenex.bean.LoginInfo;
import com.zenvenex.bean.PracticeWords;
import com.zenvenex.bean.koFinishResult;
import com.zenvenex.bean.shareTitle;
import com.zenvenex.db.WordDatabase;
import com.zenvenex.login.KOApplication;
import com.zenvenex.practice.Index_Activity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class KOActivity extends ExitAwareActivity {
	private KoUserinfo opponentInfo;//对手的信息
	private LoginInfo myInfo;//我的信息
	private HttpRequester httpRequester;
	private RoundedImageView imgHead, imgHead2;//我的头像 对手的头像
	private TextView txtTitle, txtTitle2;//我的姓名 对手的姓名
	private ImageView result;
	/**
	 * Static, so every instance shares it. initData overwrites it with the size of the received
	 * word list, and generatedOp, showNext and next use it as the round count.
	 */
	public static int totalNum = 15;
	SoundPlayer soundLoader;
	Dialog dialog;

	private TextView txt;
	/**
	 * Index of the word on screen. It starts at -1 so the first next() call moves it to 0.
	 */
	int m_index = -1;
	private Random random;
	/**
	 * Slot, from 0 to 3, holding the correct option this round. generatedOp sets it and showNext
	 * stores it on the word with setAnswer.
	 */
	int destAnswer = 0;
	private ArrayList<KoWords> dbList;
	String[] opt;
	CircleView m_circleView;
	private final int tipsSecond = 10;
	private final int WORDS_COUNT = 15;

	private final int inner_max = 0;
	private final int MAX_INTERVAL = 200;

	List<TextView> list = new ArrayList<TextView>();

	private long usetime = 0;
	private long starttime = 0;
	KoWords current;
	boolean running = true;
	private ArrayList<PracticeWords> Wronglist = new ArrayList<PracticeWords>();
	// 同步变量，对象锁
	ValueHolder countdownFlag = new ValueHolder(this);
	int lastindex = 0;
	/**
	 * 155000 ms is 155 seconds. onResume ends the match once this much time has passed since
	 * starttime.
	 */
	private int timelimit = 155000;
	int destCount = -1;
	int mode;
	int lastAn = -2;
	/**
	 * Energy cost of a mode 1 match. The 15 is replaced by the preference value in onCreate.
	 */
	private int costcount = 15;
	private int rightcount = 0;
	boolean isFail = false;
	boolean overtime = false;
	private TextView progress_text;
	shareTitle shareTitle;
	private boolean onDestory = false;
	private boolean isFinish = false;
	SoundLoadThread quoteSpeechThread;
	/**
	 * A single pass over Wronglist shared by all rounds, so each wrong-list word serves as a
	 * distractor at most once per match.
	 */
	Iterator<PracticeWords> iterator;
	koFinishResult finishResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ko_layout);
		// 新开一个子线程，子线程使用Handler接收消息
		quoteSpeechThread = new SoundLoadThread(this);
		quoteSpeechThread.start();

		// 初始化成员变量
		random = new Random();
		// 倒计时线程
		m_cirTimerThread = new TimerThread(this);
		m_cirTimerThread.start();
		// 子线程在run()中创建handler，第一题发消息前须等它就绪
		while (m_cirTimerThread.handler == null) SystemClock.sleep(1);
		countdownFlag.setValue(1);
		setHostActivity(this);

		soundLoader = new SoundPlayer(this);
		httpRequester = new HttpRequester(getApplicationContext());
		opponentInfo = (KoUserinfo) getIntent().getSerializableExtra("kouserinfo");
		Wronglist = (ArrayList<PracticeWords>) getIntent().getSerializableExtra("wrongAn");
		myInfo = CommonUtil.requireLoginInfo(this);
		// Without login info, nothing further is set up.
		if (myInfo == null)
			return;

		mode = AppPrefs.getInstance(getApplicationContext()).getKoType();
		if (Wronglist == null) {
			Toast.makeText(getApplicationContext(), "获取单词错误。", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		iterator = Wronglist.iterator();
		UserSession session = UserSession.getInstance(getApplicationContext(), String.valueOf(myInfo.getId()));
		costcount = AppPrefs.getInstance(getApplicationContext()).getWordsCount();
		// Mode 1 charges costcount energy points: a read error or a balance below the cost ends
		// the activity. The balance is lowered and pushed only when there is no opponent, e.g.
		// power 40 with cost 15 saves 25.
		if (mode == 1) {
			int usePower = 0;
			try {
				usePower = session.getPower();
			} catch (Exception e) {
				Toast.makeText(this, "能量点少于" + costcount + "个", Toast.LENGTH_SHORT).show();
				this.finish();
				return;
			}

			if (usePower < costcount) {
				Toast.makeText(this, "能量点少于" + costcount + "个", Toast.LENGTH_SHORT).show();
				this.finish();
				return;
			}
			if (opponentInfo == null) {
				usePower -= costcount;
				if (usePower < 0) {
					Toast.makeText(this, "能量点少于" + costcount + "个", Toast.LENGTH_SHORT).show();
					this.finish();
					return;
				}
				session.setPower(usePower);
				CommonUtil.submitUserInfo(getApplicationContext());
			}
		}

		initial();
		initData();
	}

	/**
	 * The parameter is the word's type, not the activity mode. Types 1 and 3 use BODY_ZH as option
	 * text and type 2 uses BODY. Example: with destAnswer 2, slots 0, 1 and 3 are filled from the
	 * iterator while it lasts.
	 */
	private String[] generatedOp(int mode) {
		String[] options = new String[4];
		// The correct slot is drawn fresh each round, uniformly over 0 to 3.
		destAnswer = random.nextInt(4);
		for (int i = 0; i < options.length; i++) {
			if (i == destAnswer) {
				switch (mode) {
				case 1: {
					options[i] = current.getBODY_ZH();
					break;

				}
				case 2:
					options[i] = current.getBODY();
					break;

				case 3:
					options[i] = current.getBODY_ZH();
					break;
				default:
					break;
				}
			} else {
				String selected = "";
				if (!iterator.hasNext()) {
					// Distractors fall back to random words from indices 0 to totalNum - 1, so
					// with 15 words the draw is 0 to 14. A draw equal to the current word is
					// retried through i--.
					int cur = random.nextInt(totalNum);
					if (cur == m_index) {
						i--;
						continue;
					}
					switch (mode) {
					case 1: {
						selected = dbList.get(cur).getBODY_ZH();
						break;

					}
					case 2:
						selected = dbList.get(cur).getBODY();
						break;

					case 3:
						selected = dbList.get(cur).getBODY_ZH();
						break;
					default:
						break;
					}
					// A candidate already placed in the options is blanked and retried, so random
					// distractors don't repeat. Slots not yet filled are null, and the comparison
					// with them is simply false.
					for (String op : options) {
						if (selected.equals(op)) {
							selected = "";
							break;
						}
					}
					if (selected.equals("")) {
						i--;
						continue;
					}
				} else {
					// Wrong-list words are taken in order, with no duplicate check against the
					// correct answer or the other options.
					switch (mode) {
					case 1: {
						selected = iterator.next().getBODY_ZH();
						break;

					}
					case 2:
						selected = iterator.next().getBODY();
						break;

					case 3:
						selected = iterator.next().getBODY_ZH();
						break;
					default:
						break;
					}
				}

				options[i] = selected;
			}
		}
		return options;
	}

	private void initial() {
		m_circleView = (CircleView) findViewById(R.id.timer);
		list.add((TextView) findViewById(R.id.txt1));
		list.add((TextView) findViewById(R.id.txt2));
		list.add((TextView) findViewById(R.id.txt3));
		list.add((TextView) findViewById(R.id.txt4));
		txt = (TextView) findViewById(R.id.txt_word);
		progress_text = (TextView) findViewById(R.id.progress_text);
		imgHead = (RoundedImageView) findViewById(R.id.img_head);
		imgHead2 = (RoundedImageView) findViewById(R.id.img_head2);
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtTitle2 = (TextView) findViewById(R.id.txtTitle2);
		result = (ImageView) findViewById(R.id.result);

	}

	/**
	 * Uses the views looked up by initial(), so it must run after it.
	 */
	private void initData() {

		m_circleView.setText("0");
		m_circleView.setProgress(0);// 设置开始时候的进度
		m_circleView.setMax(150);// 设置最大进度
		m_circleView.setInnerRace(false);// 是否显示内圈
		m_circleView.invalidate();// 通知重新绘图
		// Mode 1 shows a stock name and avatar for the opponent. Any other mode needs opponentInfo
		// from the intent and stops without it.
		if (mode == 1) {
			txtTitle2.setText(getResources().getString(R.string.wordwarrandomName));
			imgHead2.setImageResource(R.drawable.ic_ranmaluser);
		} else if (opponentInfo == null) {
			Toast.makeText(getApplicationContext(), "选择用户信息错误！", Toast.LENGTH_SHORT).show();
			soundLoader.release();
			this.finish();
			return;
		} else {
			txtTitle2.setText(opponentInfo.getUser_name());
			ImageUtils.showImage(CommonUtil.portraitUrl(opponentInfo.getUser_id(), opponentInfo.getPortrait_name()), imgHead2);

		}
		txtTitle.setText(myInfo.getUser_name());

		UserSession user = UserSession.getInstance(this, AppPrefs.getInstance(this).getUserId());
		// For third-party accounts the avatar comes from the application's login info, falling
		// back to the session's third-party URL when no portrait name is set.
		if (user.isThird()) {
			KOApplication ctx = (KOApplication) getApplication();
			LoginInfo info =  ctx.getLoginInfo();
			if (TextUtils.isEmpty(info.getPortrait_name())) {
				ImageUtils.showImage(UserSession.getInstance(this, AppPrefs.getInstance(this).getUserId()).getUrlThird(), imgHead);	
			} else {
				ImageUtils.showImage(CommonUtil.portraitUrl(info.getId(), info.getPortrait_name()), imgHead);	
			}
		} else {
			ImageUtils.showImage(CommonUtil.portraitUrl(myInfo.getId(), myInfo.getPortrait_name()), imgHead);
		}
		Intent in = getIntent();
		dbList = (ArrayList<KoWords>) in.getSerializableExtra("wordlist");
		// An empty list ends the activity. Otherwise the round count follows the list, e.g. 20
		// words make a 20-round match.
		if (dbList.size() == 0) {
			Toast.makeText(this, "获取单词为空！", Toast.LENGTH_SHORT).show();
			soundLoader.release();
			this.finish();
			return;
		} else {
			totalNum = dbList.size();
		}
		result.setOnClickListener(new StartClickListener(this));
		// Timing starts just before the first round. finishTask and onResume measure from here.
		starttime = System.currentTimeMillis();
		showNext();
		for (TextView v : list) {
			v.setOnTouchListener(new AnswerTouchListener(this));
		}
	}

	/**
	 * Collects the ids of the words reached so far into comma lists ending in "0", such as
	 * "12,34,0", split by whether getWrongs is non-empty. It marks those words in WordDatabase and
	 * counts the right ones in rightcount. Once isFinish is set, it writes nothing.
	 */
	private void saveRecord() {
		if (isFinish)
			return;
		WordDatabase dbHelper = new WordDatabase(this);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String righttage = "";
		String wrongtage = "";
		int index = 0;
		for (KoWords words : dbList) {
			// The current word is included only when its round failed. Example: at m_index 3 with
			// isFail true, indices 0 to 3 are taken; with isFail false, only 0 to 2. At index 0
			// with no failure, nothing is recorded.
			if ((m_index == 0 && !isFail) || index > m_index || (index == m_index && !isFail)) {
				break;
			}
			// Without a failure, the last word of the list is never included.
			if ((!isFail && index == totalNum - 1))
				break;
			if (words.getWrongs() != null && words.getWrongs().length() > 0) {
				wrongtage += (words.getId() + ",");
			} else {
				righttage += (words.getId() + ",");
				rightcount++;
			}
			index++;
		}

		if (righttage.length() > 0) {
			righttage += "0";
			try {
				dbHelper.markWordsModified(db, righttage);
			} catch (Exception e) {
				MobclickAgent.reportError(getApplicationContext(), e.toString());
				db.close();
			}
			synchronized (KOApplication.cacheVersion) {
				// cacheVersion rises by the number of words walked, once for each list written, so
				// a match with both right and wrong words adds it twice.
				KOApplication.cacheVersion += index;
			}
		}
		if (wrongtage.length() > 0) {
			wrongtage += "0";
			try {
				dbHelper.markWordsWrong(db, wrongtage);
			} catch (Exception e) {

				MobclickAgent.reportError(getApplicationContext(), e.toString());
			} finally {
				db.close();
			}
			synchronized (KOApplication.cacheVersion) {
				KOApplication.cacheVersion += index;
			}

		}
	}

	final void showNext() {
		// Counts rounds from 1 and caps at totalNum. Example: m_index -1 gives "1 of 15", and
		// m_index 14 gives 16, shown as "15 of 15". Once running is false, only this label
		// changes.
		progress_text.setText((m_index + 2 > totalNum ? totalNum : (m_index + 2)) + " of " + totalNum);
		if (!running) {
			return;
		}

		// After the last word's round, the next call ends the match instead of advancing.
		if (m_index == totalNum - 1) {
			finishTask();
			return;
		}
		isFail = false;
		current = next();
		if (current == null) {
			Toast.makeText(this, "获取单词为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		opt = new String[4];
		int itemNum = current.getType();
		opt = generatedOp(itemNum);
		switch (itemNum) {
		// Type 1 shows BODY and asks the sound thread to play. Type 2 shows BODY_ZH silently. Type
		// 3 hides the text behind the result image and only plays the sound.
		case 1: {
			// Takes the first two characters of the dimension's text form, so it expects a
			// two-digit size; "18.0sp" gives 18.
			int size = Integer.valueOf(getResources().getString(R.dimen.word_text_size).substring(0, 2));
			txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
			result.setVisibility(ImageView.GONE);
			txt.setVisibility(View.VISIBLE);
			txt.setText(current.getBODY());

			if (quoteSpeechThread != null && quoteSpeechThread.handler != null) {
				quoteSpeechThread.handler.sendEmptyMessage(0);
			}
			break;
		}
		case 2: {
			int size = Integer.valueOf(getResources().getString(R.dimen.spea_text_size).substring(0, 2));
			txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
			result.setVisibility(ImageView.GONE);
			txt.setVisibility(View.VISIBLE);
			txt.setText(current.getBODY_ZH());
			break;
		}
		case 3: {
			int size = Integer.valueOf(getResources().getString(R.dimen.spea_text_size).substring(0, 2));
			txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
			txt.setText(current.getBODY());
			result.setVisibility(ImageView.VISIBLE);
			txt.setVisibility(View.GONE);
			if (quoteSpeechThread != null && quoteSpeechThread.handler != null) {
				quoteSpeechThread.handler.sendEmptyMessage(0);
			}
			break;
		}
		default: {
			break;
		}
		}
		current.setAnswer(destAnswer);
		resetState();
		// A timer thread sitting in a timed wait is woken before this round's start message is
		// sent.
		if (m_cirTimerThread.getState() == Thread.State.TIMED_WAITING) {

			synchronized (countdownFlag) {
				countdownFlag.setValue(0);
				countdownFlag.notify();
			}
		}
		// Message 0 starts this round's countdown on the timer thread. finishTask sends 1 instead.
		m_cirTimerThread.handler.sendEmptyMessage(0);
		lastindex = m_index;
		destCount = -1;
	}

	@SuppressLint("ResourceAsColor")
	private void resetState() {
		for (int i = 0; i < 4; i++) {
			list.get(i).setBackgroundResource(R.drawable.un_pressed_bg);
			list.get(i).setTextColor(getResources().getColor(R.color.history_text_unenable));
			list.get(i).setText(opt[i]);
		}
	}

	private KoWords next() {
		// Increments even when the method returns null, so a null result leaves m_index past the
		// last word.
		m_index++;
		if (dbList != null && dbList.size() > 0) {
			if (m_index < totalNum) {
				KoWords cur = dbList.get(m_index);
				return cur;
			} else {
				return null;
			}
		} else
			return null;
	}

	// 结束。
	final void finishTask() {
		// usetime is fixed on the first call. After onResume's clamp of starttime, it equals
		// timelimit.
		if (usetime == 0)
			usetime = System.currentTimeMillis() - starttime;
		running = false;
		synchronized (countdownFlag) {
			// 唤醒等待中的倒计时线程
			countdownFlag.setValue(0);
			countdownFlag.notify();
		}
		m_cirTimerThread.handler.sendEmptyMessage(1);
		// Records words only while rightcount is still 0, which saveRecord itself raises.
		if (rightcount == 0) {
			saveRecord();
		}
		// Quitting the timer thread's looper ends that thread's message loop. onDestroy quits it
		// again if the handler is set.
		m_cirTimerThread.handler.getLooper().quit();

		// Mode 1 matches ended by overtime, either before the last word or on it without a
		// failure, just close with no upload. All other cases go to submitResult and set isFinish,
		// which blocks later saveRecord writes.
		if ((mode == 1 && ((m_index < totalNum - 1 && overtime) || (m_index == totalNum - 1 && !isFail && overtime)))) {
			soundLoader.release();
			finish();
		} else {
			submitResult();
			isFinish = true;
		}

	}

	/**
	 * Sends the right count and usetime with the auth parameters. Mode 1 posts only after the last
	 * word and otherwise goes to goToResult. Mode 2 also sends the stored info id. Replies are
	 * handled by the callback objects.
	 */
	final void submitResult() {
		Map<String, String> reqParam = AuthParams.buildAuthParams(getApplicationContext());
		reqParam.put("right", String.valueOf(rightcount));
		reqParam.put("millisecond", String.valueOf(usetime));
		if (mode == 1) {
			if (m_index == totalNum - 1) {
				httpRequester.postTypedMap(reqParam, "https://duel.example/API/challenge/putOut", String.class, new KoUploadCallback(KOActivity.this));
			} else {
				goToResult();
				soundLoader.release();
				finish();
			}
		}
		if (mode == 2) {
			reqParam.put("id", AppPrefs.getInstance(getApplicationContext()).getInfoId() + "");
			httpRequester.postTypedMap(reqParam, "https://duel.example/API/challenge/finish", String.class, new KoDefeatCallback(KOActivity.this));
		}

	}

	/**
	 * Non-cancelable dialog with its message hidden, offering 放弃 through KoClickListener and 重试
	 * through RetryClickListener.
	 */
	final void showGiveUpDialog() {
		getLayoutInflater();
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ko_exit_dailog, null);
		dialog = new AlertDialog.Builder(KOActivity.this).create();
		dialog.show();
		// The content is set after show() because AlertDialog installs its own layout when first
		// shown, which would replace content set earlier.
		dialog.getWindow().setContentView(layout);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		TextView btnBack = (TextView) layout.findViewById(R.id.dialog_back);
		TextView btnFail = (TextView) layout.findViewById(R.id.dialog_fail);
		TextView txtTitle = (TextView) layout.findViewById(R.id.dialog_title);
		TextView message = (TextView) layout.findViewById(R.id.dailog_msg);
		message.setVisibility(View.INVISIBLE);
		View verticalLine = layout.findViewById(R.id.dialog_vertical_divider);
		View horiDivider1 = layout.findViewById(R.id.dialog_horizontal_divider1);
		View horiDivider2 = layout.findViewById(R.id.dialog_horizontal_divider2);
		horiDivider1.setBackgroundResource(R.color.dialog_parting_line);
		horiDivider2.setBackgroundResource(R.color.dialog_parting_line);

		verticalLine.setBackgroundResource(R.drawable.ic_parting_line_v);
		txtTitle.setText(getResources().getString(R.string.fail_title));
		btnBack.setText("放弃");
		btnFail.setText("重试");

		btnBack.setOnClickListener(new KoClickListener(KOActivity.this));
		btnFail.setOnClickListener(new RetryClickListener(KOActivity.this));

	}

	final void goToResult() {
		// In mode 1, leaving before the last word, or finishing it without a failure, returns to
		// Index_Activity. Otherwise KOResult opens with the score extras, but only in mode 2 with
		// finishResult or mode 1 with shareTitle. Either way, sound is released and the activity
		// finishes.
		if ((m_index < totalNum - 1 && mode == 1) || (m_index == totalNum - 1 && !isFail && mode == 1)) {
			Intent details = new Intent(this, Index_Activity.class);
			details.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			this.startActivity(details);
		} else {
			Intent details = new Intent(this, KOResult.class);
			details.putExtra("usetime", usetime);
			details.putExtra("right", rightcount);
			if (opponentInfo != null)
				details.putExtra("kouserinfo", opponentInfo);
			if (finishResult != null)
				details.putExtra("koFinishResult", finishResult);
			details.putExtra("shareTitle", shareTitle);
			if (mode == 2 && finishResult != null) {
				this.startActivity(details);
			} else if (mode == 1 && shareTitle != null) {
				this.startActivity(details);
			}

		}
		soundLoader.release();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (m_cirTimerThread.handler != null) {
			m_cirTimerThread.handler.getLooper().quit();

		}
		// Once set, showExitDialog opens nothing.
		onDestory = true;
		soundLoader.release();
	}

	public void onTimeUp() {
		// Marks the round failed before TimeUpRunnable runs on a new thread, so code run
		// afterwards sees the failure.
		isFail = true;
		new Thread(new TimeUpRunnable(this)).start();

	}

	private TimerThread m_cirTimerThread;
	Handler countdownHandler = new CountdownHandler(this);
	Handler progressHandler = new HighlightHandler(this);
	Handler resultHandler = new DismissHandler(this);
	@SuppressLint("HandlerLeak")
	Handler timeoutHandler = countdownHandler;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the exit dialog instead of leaving the match.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showExitDialog() {
		if (onDestory)
			return;
		AlertDialog dialog;
		getLayoutInflater();
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ko_exit_dailog, null);
		dialog = new AlertDialog.Builder(KOActivity.this).create();

		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.getWindow().setContentView(layout);

		TextView btnBack = (TextView) layout.findViewById(R.id.dialog_back);
		TextView btnFail = (TextView) layout.findViewById(R.id.dialog_fail);
		TextView txtTitle = (TextView) layout.findViewById(R.id.dialog_title);
		TextView message = (TextView) layout.findViewById(R.id.dailog_msg);
		View verticalLine = layout.findViewById(R.id.dialog_vertical_divider);
		View horiDivider1 = layout.findViewById(R.id.dialog_horizontal_divider1);
		View horiDivider2 = layout.findViewById(R.id.dialog_horizontal_divider2);
		horiDivider1.setBackgroundResource(R.color.dialog_parting_line);
		horiDivider2.setBackgroundResource(R.color.dialog_parting_line);

		verticalLine.setBackgroundResource(R.drawable.ic_parting_line_v);
		String quitmsg = null;
		// Mode 2 uses its own message and analytics event; every other mode uses the other pair.
		if (mode == 2) {
			quitmsg = getResources().getString(R.string.back_k20);
			MobclickAgent.onEvent(getApplicationContext(), "enter_pk_2back");
		} else {
			quitmsg = getResources().getString(R.string.back_k1);
			MobclickAgent.onEvent(getApplicationContext(), "enter_pk_1back");
		}

		// Same two-digit parsing of a dimension's text form as in showNext.
		int size = Integer.valueOf(getResources().getString(R.dimen.exit_msgload_size).substring(0, 2));
		message.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		message.setText(quitmsg);
		txtTitle.setText(getResources().getString(R.string.exit_this_game));
		btnBack.setText(getResources().getString(R.string.give_up));
		btnFail.setText(getResources().getString(R.string.new_try));
		// Both listeners are given the dialog they belong to.
		btnFail.setOnClickListener(new DialogCancelListener(KOActivity.this, dialog));
		btnBack.setOnClickListener(new DialogBackListener(KOActivity.this, dialog));

	}

	@Override
	protected void onResume() {
		// Also runs right after onCreate, when the elapsed time is near zero. Example: resuming
		// 200 s after the start moves starttime to now minus 155000, so finishTask records usetime
		// 155000 with overtime set.
		if ((System.currentTimeMillis() - starttime) > timelimit) {
			starttime = System.currentTimeMillis() - timelimit;
			overtime = true;
			finishTask();
		}
		super.onResume();
	}
}
