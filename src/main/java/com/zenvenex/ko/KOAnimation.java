/*
 * Runs the intro screen before a word match. onCreate checks the logged-in user's energy and
 * deducts the session cost. It then loads review words from the local word database, gives each a
 * random question type, and publishes them through KOApplication's shared list and tag, along with
 * three distractors per word. playBubbleAnimation pulses a bubble image on a fixed timeline and
 * attaches listener objects to three of its animator sets. Every window focus change starts an
 * AnimStartThread.
 */
package com.zenvenex.ko;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvenex.R;
import com.zenvenex.base.ExitAwareActivity;
import com.zenvenex.bean.KoUserinfo;
import com.zenvenex.bean.KoWords;
import com.zenvenex.bean.LoginInfo;
import com.zenvenex.bean.PracticeWords;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.CommonUtil;
import com.zenvenex.cache.UserSession;
import com.zenvenex.db.WordDatabase;
import com.zenvenex.login.KOApplication;
import com.zenvenex.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class KOAnimation extends ExitAwareActivity {
	private Random random;

	/**
	 * Default cost, replaced in onCreate by the configured word count, so a session of N words
	 * costs N energy points.
	 */
	private int energyCost = 15;

	/**
	 * Pulse timing in milliseconds: each shrink lasts shortDuration and each regrow lasts
	 * longDuration.
	 */
	private int shortDuration = 120;
	private int longDuration = 600;

	/**
	 * minScale is the absolute scale each shrink reaches; maxScaleFactor multiplies the base scale
	 * for the final blow-up.
	 */
	private float minScale = 0.6f;
	private float maxScaleFactor = 3.5f;

	ImageView wordBubbleImage;
	TextView wordBubbleText;
	KoUserinfo userInfo;
	ArrayList<KoWords> words;
	/**
	 * Distractor words from the database, requested at three per loaded word.
	 */
	ArrayList<PracticeWords> practiceWords = new ArrayList<PracticeWords>();
	/**
	 * Resting scale that each regrow returns to and that the final blow-up multiplies.
	 */
	float baseScaleX, baseScaleY;

	private WordDatabase dbHelper;
	/**
	 * Set when back is pressed.
	 */
	boolean finished = false;
	Handler handler = new AnimationHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_koanimation);
		words = new ArrayList<KoWords>();
		random = new Random();
		setHostActivity(this);
		userInfo = (KoUserinfo) getIntent().getSerializableExtra("kouserinfo");
		// The cost is read before the energy check, so the check and the deduction both use the
		// configured word count.
		energyCost = AppPrefs.getInstance(getApplicationContext())
				.getWordsCount();
		wordBubbleText = (TextView) findViewById(R.id.text_word);
		wordBubbleImage = (ImageView) findViewById(R.id.image_bubble);
		// May finish the activity before any animation runs, for example on low energy or too few
		// words.
		consumeEnergyAndLoadWords();
	}

	/**
	 * Checks the user's energy level, deducts the required energy for starting
	 * the session, and loads relevant words from the database for the practice
	 * session.
	 */
	private void consumeEnergyAndLoadWords() {
		LoginInfo loginInfo = ((KOApplication) getApplication())
				.getLoginInfo();
		// Without login info the login screen is opened, this activity is not finished, and no
		// words are loaded.
		if (loginInfo == null) {
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			UserSession userSession = UserSession.getInstance(
					getApplicationContext(),
					String.valueOf(loginInfo.getId()));

			int remainingEnergy = 0;
			// A failure while reading the power value is handled like too little energy: a toast,
			// then finish.
			try {
				remainingEnergy = userSession.getPower();
			} catch (Exception e) {
				Toast.makeText(KOAnimation.this,
						"能量点少于" + energyCost + "个", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
			// For example, with a cost of 15 and 10 energy the activity finishes and nothing is
			// deducted.
			if (remainingEnergy < energyCost) {
				Toast.makeText(KOAnimation.this,
						"能量点少于" + energyCost + "个", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}

			CommonUtil.requireLoginInfo(this);

			// Open a database for reading
			dbHelper = new WordDatabase(this);
			// Words load only if the readable database is open and not locked by other threads;
			// otherwise the method returns with words still empty.
			if (!dbHelper.getReadableDatabase().isDbLockedByOtherThreads()
					&& dbHelper.getReadableDatabase().isOpen()) {

				// Open a database for writing
				SQLiteDatabase readableDatabase = dbHelper.getWritableDatabase();
				// The cost doubles as the number of review words requested.
				words = dbHelper.getReviewWords(readableDatabase, energyCost);
				// If no words are found in the database...
				if (words.size() == 0) {
					Toast.makeText(this, "获取单词为空！",
							Toast.LENGTH_SHORT).show();
					readableDatabase.close();
					finish();
				} else if (words.size() >= energyCost) {
					// Energy is deducted only when a user info extra was passed and enough words were
					// found; without the extra, words are still loaded.
					if (userInfo != null) {
						// The stored power becomes energy minus cost, for example 40 - 15 = 25,
						// and is then sent to the server through submitUserInfo.
						int afterPower = remainingEnergy - energyCost;
						if (afterPower < 0) {
							Toast.makeText(KOAnimation.this,
									"能量点少于" + energyCost + "个", Toast.LENGTH_SHORT).show();
							finish();
							return;
						}
						userSession.setPower(afterPower);
						CommonUtil.submitUserInfo(getApplicationContext());
					}
					// If the number of words is sufficient for the session, load
					// them
					List<String> listA = new ArrayList<String>();
					// Clearing first leaves the shared list holding only this session's words, in
					// load order.
					KOApplication.sharedList.clear();
					// The tag wraps every word in pipes; for example, words cat and dog give
					// "|cat|dog|".
					String tag = "|";
					String ids = "";
					for (int i = 0; i < words.size(); i++) {
						// Add words to the shared list
						KOApplication.sharedList.add(words.get(i).getBODY());
						tag = tag + words.get(i).getBODY() + "|";
						// Question type is drawn uniformly from 1 to 3 inclusive.
						int type = random.nextInt(3) + 1;
						words.get(i).setType(type);
						if (type == 3) {
							listA.add(words.get(i).getBODY());
						}
						// Ids are joined with commas and the trailing comma is stripped below; for
						// example, ids 4 and 9 become "4,9".
						ids = ids + words.get(i).getId() + ",";
					}
					// The tag is published under the KOApplication class lock.
					synchronized (KOApplication.class) {
						KOApplication.currentTag = tag;
					}

					if (ids.length() > 1) {
						if (ids.endsWith(",")) {
							ids = ids.substring(0, ids.length() - 1);
						}
						// Distractors exclude the session's own ids and number three per word, for
						// example 45 for 15 words.
						practiceWords = dbHelper.getRandomWordsExcludingLimit(
								ids, words.size() * 3);
						readableDatabase.close();
					}
				} else {
					// This branch covers between 1 and cost-1 words; energy has not been deducted
					// here.
					Toast.makeText(this,
							"单词数量太少，你需要再加努力哦！", Toast.LENGTH_SHORT).show();
					readableDatabase.close();
					finish();
				}
			}
		}
	}

	/**
	 * Pulses the bubble image three times, then scales it up while fading out
	 * the bubble image and text.
	 */
	final void playBubbleAnimation() {
		// Timeline with the default 120/600 ms: shrink 0-120, grow 120-720, shrink 720-840, grow
		// 840-1440, shrink 1440-1560, then blow-up and fade from 1560. Every set starts at once,
		// so the order comes only from the start delays.
		wordBubbleImage.setImageDrawable(getResources().getDrawable(
				R.drawable.iconfont_nantixiaokai));
		ObjectAnimator obX1 = ObjectAnimator.ofFloat(wordBubbleImage, "ScaleX",
				baseScaleX, minScale);
		obX1.setDuration(shortDuration);
		ObjectAnimator obY1 = ObjectAnimator.ofFloat(wordBubbleImage, "ScaleY",
				baseScaleY, minScale);
		obY1.setDuration(shortDuration);
		AnimatorSet set1 = new AnimatorSet();
		set1.play(obX1).with(obY1);
		set1.start();
		ObjectAnimator obX2 = ObjectAnimator.ofFloat(wordBubbleImage, "ScaleX",
				minScale, baseScaleX);
		obX2.setDuration(longDuration);
		ObjectAnimator obY2 = ObjectAnimator.ofFloat(wordBubbleImage, "ScaleY",
				minScale, baseScaleY);
		obY2.setDuration(longDuration);
		AnimatorSet set2 = new AnimatorSet();
		set2.play(obX2).with(obY2);
		set2.setStartDelay(shortDuration);
		set2.start();
		// The listener fires when this set ends, at about 720 ms.
		set2.addListener(new FirstImageAnimListener(this));

		ObjectAnimator obX3 = ObjectAnimator.ofFloat(wordBubbleImage, "ScaleX",
				baseScaleX, minScale);
		obX3.setDuration(shortDuration);
		ObjectAnimator obY3 = ObjectAnimator.ofFloat(wordBubbleImage, "ScaleY",
				baseScaleY, minScale);
		obY3.setDuration(shortDuration);
		AnimatorSet set3 = new AnimatorSet();
		set3.play(obX3).with(obY3);
		// The delay of shortDuration + longDuration makes this shrink begin as set2 ends.
		set3.setStartDelay(shortDuration + longDuration);
		set3.start();

		ObjectAnimator obX4 = ObjectAnimator.ofFloat(wordBubbleImage, "ScaleX",
				minScale, baseScaleX);
		obX4.setDuration(longDuration);
		ObjectAnimator obY4 = ObjectAnimator.ofFloat(wordBubbleImage, "ScaleY",
				minScale, baseScaleY);
		obY4.setDuration(longDuration);
		AnimatorSet set4 = new AnimatorSet();
		set4.play(obX4).with(obY4);
		// The delay equals the two earlier shrinks plus one regrow, so this set follows set3
		// directly.
		set4.setStartDelay(shortDuration * 2 + longDuration);
		set4.start();
		set4.addListener(new SecondImageAnimListener(this));

		ObjectAnimator obX5 = ObjectAnimator.ofFloat(wordBubbleImage, "ScaleX",
				baseScaleX, minScale);
		obX5.setDuration(shortDuration);
		ObjectAnimator obY5 = ObjectAnimator.ofFloat(wordBubbleImage, "ScaleY",
				baseScaleY, minScale);
		obY5.setDuration(shortDuration);
		AnimatorSet set5 = new AnimatorSet();
		set5.play(obX5).with(obY5);
		set5.setStartDelay(shortDuration * 2 + longDuration * 2);
		set5.start();

		ObjectAnimator obX6 = ObjectAnimator.ofFloat(wordBubbleImage, "ScaleX",
				minScale, baseScaleX * maxScaleFactor);
		obX6.setDuration(longDuration);
		ObjectAnimator obY6 = ObjectAnimator.ofFloat(wordBubbleImage, "ScaleY",
				minScale, baseScaleY * maxScaleFactor);
		obY6.setDuration(longDuration);
		ObjectAnimator finishAnim = ObjectAnimator.ofFloat(wordBubbleImage,
				"alpha", (float) 1, (float) 0);
		// The fades last longDuration + shortDuration - 100, 620 ms by default, so they end 20 ms
		// after the 600 ms blow-up.
		finishAnim.setDuration(longDuration + shortDuration - 100);
		ObjectAnimator finishAnim2 = ObjectAnimator.ofFloat(wordBubbleText,
				"alpha", (float) 1, (float) 0);
		finishAnim2.setDuration(longDuration + shortDuration - 100);
		AnimatorSet set6 = new AnimatorSet();
		set6.play(obX6).with(obY6).with(finishAnim).with(finishAnim2);
		set6.setStartDelay(shortDuration * 3 + longDuration * 2);
		set6.start();
		// The listener fires at the end of the whole sequence, about 2180 ms with the defaults.
		set6.addListener(new ReturnToKoAnimListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and sets finished; super.onKeyDown still runs, so the default
		// key handling also applies.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();
			finished = true;
			wordBubbleImage.clearAnimation();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// A new AnimStartThread starts on every focus change, both on gaining and on losing focus.
		super.onWindowFocusChanged(hasFocus);
		new Thread(new AnimStartThread(KOAnimation.this)).start();
	}
}
