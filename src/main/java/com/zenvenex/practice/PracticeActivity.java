/*
 * Runs a timed four-choice vocabulary quiz. onCreate opens the word database, loads the login,
 * wires the views and asks the first question. Each entry from PracticeWordSelector's practice map
 * pairs a word with a mode: 0 shows English and asks for Chinese, 1 the reverse, 2 plays the
 * sound. The saved word list supplies the wrong options. An answer updates the stored degree. A
 * mastered word adds power and removes its id from medal word lists; an emptied list earns an
 * achievement, and its dialog opens once the share-title request returns. Package-private fields
 * hold the shared quiz state for the listeners, threads and tasks built with this activity.
 */
package com.zenvenex.practice;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.umeng.analytics.MobclickAgent;
import com.zenvenex.R;
import com.zenvenex.base.ExitAwareActivity;
import com.zenvenex.base.HttpRequester;
import com.zenvenex.bean.Achievement;
import com.zenvenex.bean.BaseModel;
import com.zenvenex.bean.LoginInfo;
import com.zenvenex.bean.MedalWordIds;
import com.zenvenex.bean.PracticeWords;
import com.zenvenex.bean.shareTitle;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.AuthParams;
import com.zenvenex.cache.CommonUtil;
import com.zenvenex.cache.DeviceStateHelper;
import com.zenvenex.cache.ImageUtils;
import com.zenvenex.cache.SoundPlayer;
import com.zenvenex.cache.UserSession;
import com.zenvenex.db.WordDatabase;
import com.zenvenex.login.KOApplication;
import com.zenvenex.repo.PracticeWordSelector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Other classes in the package, such as the listeners and threads given this activity, can read
 * and change these package-private fields, so a field's meaning has to stay the same across all of
 * them.
 */
@SuppressLint("CutPasteId") @TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PracticeActivity extends ExitAwareActivity{

	/**
	 * Prefix for the share image URL, which is built as host + "/" + the icon path from shareInfo.
	 */
	private String host  = "http://static.vocab.example";
	TextView degreeText;
	TextView questionText;
	View cardView;
	TextView chineseText;
	TextView usageEnText;
	TextView usageZhText;
	View optionsView;
	TextView option1Text;
	TextView option2Text;
	TextView option3Text;
	TextView option4Text;
	ImageButton optionDoButton;
	TextView rightInfoText;
	ImageButton rightDoButton;
	RelativeLayout speakerLayout;
	PracticeWordSelector wordSelector;
	/**
	 * Rebuilt by initViews and reloadWords; wordIterator advances one entry per new question, and
	 * an empty set leads to the restart dialog.
	 */
	Set<Entry<PracticeWords,Integer>> wordEntries;
	Iterator<Entry<PracticeWords, Integer>> wordIterator;
	/**
	 * Gives four wrong options per new question; once it runs out, the previous question's option
	 * words stay in the unfilled slots.
	 */
	Iterator<PracticeWords> optionWordIterator;
	/**
	 * Slot of the right answer, from 1 to 4, in the same range as the tags set on option1Text to
	 * option4Text.
	 */
	int answerPosition;
	PracticeWords currentWord;
	int practiceMode;
	PracticeWords distractor1;
	PracticeWords distractor2;
	PracticeWords distractor3;
	PracticeWords distractor4;
	AnswerClickListener optionClickListener;
	SoundPlayer soundPlayer;
	/**
	 * Set by showAnswer; while true, showNextWord asks the same word again instead of taking the
	 * next map entry.
	 */
	boolean answerShown = false;
	Dialog restartDialog;
	CountdownAsyncTask countdownTask;
	
	private int wordsCount;
	LoginInfo loginInfo;
	boolean soundEnabled = true;
	private HttpRequester httpRequester;
	WordDatabase wordDatabase;
	SQLiteDatabase database;
	boolean awaitingAnswer = true;
	private LinearLayout shareContainer;
	private View wordImage;
	Achievement achievement;
	List<Achievement> sameTypeAchievements = new ArrayList<Achievement>();
	int shortInterval = 300;
	int longInterval = 1000;
	/**
	 * Set to false when a new achievement is held or the set dialog is shown, and back to true
	 * when the set dialog closes without being shown.
	 */
	Boolean achievementHandled = true;
	int resultState = 0;
	boolean firstAttempt = true;
	boolean optionsEnabled = true;
	/**
	 * 1 while showNextWord runs, 2 in its repeat branch, 3 while an answer is being stored, 4
	 * while an achievement dialog is built, and 0 after the first three finish;
	 * showAchievementDialog does not reset its 4.
	 */
	int busyState = 0;
	shareTitle shareInfo;
	/**
	 * Word count of the last achievement shown by showAchievementDialog; showAchievementSetDialog
	 * adds it to the set total.
	 */
	private int achievementWordCount=0;
	Handler handler = new PracticeHandler(this);
	
	@SuppressLint({ "CutPasteId", "UseSparseArrays" })
	private void initViews()
	{
		// Runs from onCreate after wordSelector and optionClickListener are created, because the
		// options get that listener here and the first round is built from the selector at the
		// end.
		this.cardView = findViewById(R.id.card);
		this.chineseText = (TextView) findViewById(R.id.card_chinese);
		this.usageEnText = (TextView) findViewById(R.id.card_question);
		this.usageZhText = (TextView) findViewById(R.id.card_meanning);

		this.speakerLayout = (RelativeLayout) findViewById(R.id.card_speaker);
		this.speakerLayout.setOnClickListener(new StartTimerClickListener(this));
		this.optionsView = findViewById(R.id.options);
		this.option1Text = (TextView) findViewById(R.id.option_1);
		// Tags 1 to 4 number the option views in the same range as answerPosition.
		this.option1Text.setTag(1);
		this.option1Text.setOnClickListener(optionClickListener);
		this.option2Text = (TextView) findViewById(R.id.option_2);
		this.option2Text.setTag(2);
		this.option2Text.setOnClickListener(optionClickListener);
		this.option3Text = (TextView) findViewById(R.id.option_3);
		this.option3Text.setTag(3);
		this.option3Text.setOnClickListener(optionClickListener);
		this.option4Text = (TextView) findViewById(R.id.option_4);
		this.option4Text.setTag(4);
		this.option4Text.setOnClickListener(optionClickListener);
		this.degreeText = (TextView) findViewById(R.id.card_degree);
		this.questionText = (TextView) findViewById(R.id.explain);
		this.shareContainer = (LinearLayout) findViewById(R.id.dojo_shareContainer);
		this.wordImage= findViewById(R.id.wordImg);
		this.wordImage.setOnClickListener(new ReplayClickListener(this));
		this.questionText.setOnClickListener(new HeadlineClickListener(this));
		this.shareContainer.setOnClickListener(new ShareClickListener(this));
		this.questionText.setTag(0);
		this.optionDoButton = (ImageButton) findViewById(R.id.option_do);
		this.optionDoButton.setOnClickListener(new NextClickListener(this));
		this.rightInfoText = (TextView) findViewById(R.id.right_info);
		this.rightDoButton = (ImageButton) findViewById(R.id.right_do);
		this.rightDoButton.setOnClickListener(new TrashClickListener(this));
		
		// Builds the first round; showNextWord then reads it one entry at a time.
		this.wordEntries = this.wordSelector.buildPracticeMap().entrySet();
		this.wordIterator = wordEntries.iterator();
		this.optionWordIterator = wordSelector.getSavedWordList().iterator();
	}
    
	/**
	 * Only the explain text is shown; m is not used.
	 */
	private void showMeaning(String m, String explain)
	{
		this.usageEnText.setText(explain);
	}

    /**
     * The limit is 7 * 3 + 6 = 27 characters, so a 30-character title gets 24sp and a 27-character
     * one gets the resource size. The resource string must start with two digits, e.g. "20sp"
     * parses to 20, or Integer.valueOf throws.
     */
    private void adjustTitleSize(String title) {
        // long titles get a smaller font
        if (title.length() > (7 * 3 + 6)) {
        	
        	questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);	
        	
        } else {
        	
        	int smallTextSize = Integer.valueOf(getResources().getString(R.string.practice_quizsize1).substring(0, 2));
        	questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallTextSize);
        	
        }
    }

	/**
	 * Does nothing until a share title has arrived. Otherwise it opens the share UI. The title URL
	 * and the page URL are the same link, built from the user id, the given id and the current
	 * material id. An image is added only when the icon path is not empty.
	 */
	private void shareWord(final String wordId)
	{
		if(shareInfo==null) return;
		KOApplication.shareIconRes=R.drawable.ic_launcher;
		// 初始化ShareSDK
		ShareSDK.initSDK(this,"YOUR_SHARESDK_APP_KEY");
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();
		
		oks.setTitleUrl("http://www.vocab.example/share2?userId="+loginInfo.getId()+"&id="+wordId+"&bookId="+UserSession.getInstance(getApplicationContext(),loginInfo.getId()).getCurrMaterialId());
		 oks.setTitle(shareInfo.getTitle());
		 oks.setText(shareInfo.getSub_title());
		 if(shareInfo.getIcon_path()!=null&&shareInfo.getIcon_path().length()>0){
			 oks.setImageUrl(host+"/"+shareInfo.getIcon_path());
		 }
		 oks.setComment(shareInfo.getSub_title());
		 oks.setUrl("http://www.vocab.example/share2?userId="+loginInfo.getId()+"&id="+wordId+"&bookId="+UserSession.getInstance(getApplicationContext(),loginInfo.getId()).getCurrMaterialId());
		 // 启动分享GUI
		 oks.show(PracticeActivity.this);
	}
	
	/**
	 * Called with false by showAnswer. A right answer adds 10 only below 30, so 25 becomes 35 and
	 * 30 stays 30. A wrong one subtracts 3 and clamps at 0, so 2 becomes 0. Words already at 30 or
	 * more are first passed to setKoWrong with 2. Only the wrong branch writes the new degree and
	 * wrong count back to currentWord. The method returns true on every path.
	 */
	boolean updateWordDegree(boolean isRight)
	{
		busyState=3;
		awaitingAnswer = false;
		int degree = currentWord.getDegree();
		if(degree>=30){
			wordDatabase.setKoWrong(database,currentWord.getId(),2);
		}
		if (isRight) {
			if (degree < 30) {
				degree = degree + 10;
			}
			wordDatabase.recordAnswer(database, currentWord.getId(), degree, true);
		} else {
			degree = currentWord.getDegree() - 3;
			if (degree < 0)
				degree = 0;
			wordDatabase.recordAnswer(database, currentWord.getId(), degree, false);
			currentWord.setDegree(degree);
			currentWord.setWrong_times(currentWord.getWrong_times()+1);
		}
		busyState=0;
		return true;
	}
	
	/**
	 * A word at 20 with right answers and no wrong ones is stored at 30; any other degree is
	 * stored unchanged. The method then clears answerShown and runs the learned-word steps.
	 */
	final boolean markMastered() {
		awaitingAnswer = false;
		int degree = currentWord.getDegree();
		// words answered right without any mistake jump to degree 30
		if (degree >= 10 && degree < 30 && currentWord.getRight_times() > 0 && currentWord.getWrong_times() == 0) {
			degree = 30;
		}
		wordDatabase.recordAnswer(database,currentWord.getId(),degree,true);
		answerShown=false;
		onWordLearned();
		return true;
	}

	/**
	 * Adds one held word and power to the session, then goes through the word's comma-separated
	 * class ids. For each class that has a medal word list, the list is first reduced once to
	 * unlearned ids, then loses this word's id. A list left as a lone comma means every word is
	 * learned, and the class becomes a held achievement.
	 */
	final void onWordLearned(){
		busyState=3;
    	UserSession ur = UserSession.getInstance(getApplicationContext(), loginInfo.getId());
    	int power=ur.getPower();
    	ur.setHoldWordsCount(ur.getHoldWordsCount()+1);
    	// Each learned word adds one held word and DeviceStateHelper.randomTier() power,
    	// which is stored in the session and loginInfo and then submitted.
    	power+=DeviceStateHelper.randomTier();
    	UserSession.getInstance(getApplicationContext(), loginInfo.getId()).setPower(power);
    	loginInfo.setPower(power);
		CommonUtil.submitUserInfo(getApplicationContext());
    	if(currentWord.getClas()!=null&&currentWord.getClas().length()>0){
    		String[] clas = currentWord.getClas().split(",");
    		if(clas.length>0){
    			MedalWordIds db = null;
				for (int i = 0; i < clas.length; i++) {
					db = KOApplication.medalWords.get(clas[i]);
					// Classes with no medal list entry are skipped.
					if(db==null) continue;
					// Each list is narrowed to unlearned ids only on first use; setSync(true)
					// keeps later words from repeating the database query.
					if(null!=db&&!db.isSync()){
						db.setWordsids(this.wordDatabase.getUnlearnedIds(database,db.getWordsids()));
						db.setSync(true);
					}
					// A length of 1 is a bare ",", which has nothing left to remove.
					if(db.getWordsids().length()>1){
						// Removes the learned id, with its commas, from the comma-wrapped id list, e.g.
						// ",12,34," becomes ",34,", and collapses any doubled comma.
						db.setWordsids(db.getWordsids().replace(","+currentWord.getId()+",", ",").replace(",,", ","));
					}
					// E.g. ",34," becomes "," after word 34, which completes the medal.
					if(db.getWordsids().length()==1){
						String myAchievements = loginInfo.getMyAchievements();
						// The stored string is wrapped in commas before an id is appended, e.g.
						// "5,7" becomes ",5,7," and null becomes ",".
						if(myAchievements == null){
							myAchievements = ",";
						}else{
							String record = null;
							if (!myAchievements.startsWith(",")) {
								record = "," + myAchievements;
							} else {
								record = myAchievements;
							}
							if (!record.endsWith(",")) {
								record = record + ",";
							}
							myAchievements = record;
						}
						achievement = this.wordDatabase.getAchievement(clas[i], database);
						// Only an achievement not yet held is granted; appending 9 to ",5,7,"
						// gives ",5,7,9,", which is saved to loginInfo and the session.
						if(achievement.getIshold()==0){
							achievementHandled = false;
							myAchievements = myAchievements + clas[i] + ",";
							loginInfo.setMyAchievements(myAchievements);
							ur.setAchievements(myAchievements);
							String ids = clas[i];
							this.wordDatabase.holdAchievement(ids,database);
							// Read again after holdAchievement so the achievement field holds the
							// updated row before the share title is requested.
							achievement = this.wordDatabase.getAchievement(ids, database);
							
							requestShareTitle(ids);
						}
					}
    			}
    		}
    	}
    	busyState=0;
	}
	
	/**
	 * Posts the achievement ids ("<id>", or "<id>_" for a whole set) and shows the achievement
	 * dialog with the share title the reply carries.
	 */
	void requestShareTitle(String ids) {
		Map<String, String> params = AuthParams.buildAuthParams(getApplicationContext());
		params.put("achievementIds", ids);
		params.put("bookId",UserSession.getInstance(getApplicationContext(),loginInfo.getId()).getCurrMaterialId());
		// The network fail count is set to 1 before each submitUserInfo post, here and in
		// showAchievementDialog.
		AppPrefs.getInstance(getApplicationContext()).setNewWorkFailCount(1);
		httpRequester.postTypedMap(params, "https://vocab.example/API/sync/submitUserInfo", String.class, new ShareTitleCallback(this));
	}

	/**
	 * Builds the dialog for one earned achievement: its name, its icon and its word count from the
	 * medal lists stored in preferences. It adds 5 power and posts the new total. busyState stays
	 * at 4 after this method returns.
	 */
	final void showAchievementDialog() {
		busyState=4;
		final Dialog dlg = new Dialog(this,R.style.Theme_MyDialog);
		LayoutInflater lif = LayoutInflater.from(this);
		LinearLayout container = (LinearLayout) lif.inflate(R.layout.dojo_a_gift, null);
		dlg.getWindow().setContentView(container);
		dlg.show();
		dlg.setCancelable(true);
		dlg.setCanceledOnTouchOutside(false);
		final LinearLayout cancelAll= (LinearLayout) container.findViewById(R.id.completeAll);
		String wordAchievements = AppPrefs.getInstance(getApplicationContext()).getWordAchievements();
		Map<String, MedalWordIds> m = new DeviceStateHelper().parseMedalWordIds(wordAchievements);
		TextView num = (TextView) container.findViewById(R.id.achieve_get_my);
		num.setTag("0");
		TextView type = (TextView)container.findViewById(R.id.achieve_get);
		TextView share = (TextView) container.findViewById(R.id.share_button);
		type.setText(achievement.getName());
		ImageView iv= (ImageView) container.findViewById(R.id.preview_img);
		ImageUtils.showAchievementIcon(this, Integer.valueOf(achievement.getId()), true, true, iv);
		// The parsed preference map must have an entry for this achievement's id, or getWordsids
		// is called on null.
		String wordsid = m.get(String.valueOf(achievement.getId())).getWordsids();
		// Words equal commas plus one, so "12,34,56" counts 3.
		achievementWordCount=CommonUtil.countOccurrences(wordsid,",")+1;
		num.setText(achievementWordCount+"词");
		RelativeLayout rl = (RelativeLayout) container.findViewById(R.id.completeBg);
		String tag= ImageUtils.partOfSpeechCode(this.achievement.getType(), this.achievement.getType());
		try{
		// getIdentifier returns 0 when no drawable has that name; getDrawable(0) then throws, and
		// the catch leaves the default background.
		int id = getResources().getIdentifier(tag.toLowerCase()+"_tag","drawable", this.getPackageName());
		rl.setBackgroundDrawable(this.getResources().getDrawable(id));
		}catch(Exception e){
			
		}
    	UserSession ur = UserSession.getInstance(getApplicationContext(), loginInfo.getId());
    	int power=ur.getPower();
    	// Power rises by 5, is stored in the session and loginInfo, and is sent as the "power"
    	// parameter.
    	power=power+5;
    	ur.setPower(power);
    	loginInfo.setPower(power);
    	HttpRequester requester = new HttpRequester(getApplicationContext());
		Map<String, String> params = AuthParams.buildAuthParams(getApplicationContext());
		params.put("power", String.valueOf(power));
		params.put("bookId",UserSession.getInstance(getApplicationContext(),loginInfo.getId()).getCurrMaterialId());
		AppPrefs.getInstance(getApplicationContext()).setNewWorkFailCount(1);
		requester.postTypedMap(params, "https://vocab.example/API/sync/submitUserInfo", BaseModel.class, new NoOpCallback(this));
		// Without a share title the share button is hidden, but its listener is still set.
		if(shareInfo==null) share.setVisibility(View.INVISIBLE);
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareWord(achievement.getId()+"");
			}
		});
		dlg.setOnDismissListener(new ActivityDismissListener(this));
		cancelAll.setOnClickListener(new AchievementClickListener(this, dlg));
	}
	
	/**
	 * The dialog is shown first and dismissed again unless every achievement of this type is held.
	 * In that case it shows the set total, adds 10 power and submits user info.
	 * achievementWordCount comes from the last showAchievementDialog call, so that dialog must
	 * have run for the current achievement.
	 */
	final void showAchievementSetDialog(){
		final Dialog dlg = new Dialog(this,R.style.Theme_MyDialog);
		LayoutInflater lif = LayoutInflater.from(this);
		LinearLayout container = (LinearLayout) lif.inflate(R.layout.dojo_a_gift, null);
		dlg.getWindow().setContentView(container);
		dlg.show();
		dlg.setCancelable(true);
		dlg.setCanceledOnTouchOutside(false);
		final LinearLayout cancelAll= (LinearLayout) container.findViewById(R.id.completeAll);
		TextView title= (TextView) container.findViewById(R.id.achieve_get_my);
		TextView subTitle= (TextView) container.findViewById(R.id.achieve_get);
		ImageView iv= (ImageView) container.findViewById(R.id.preview_img);
		TextView share = (TextView) container.findViewById(R.id.share_button);
		String wordAchievements = AppPrefs.getInstance(getApplicationContext()).getWordAchievements();
		Map<String, MedalWordIds> m = new DeviceStateHelper().parseMedalWordIds(wordAchievements);
		sameTypeAchievements= this.wordDatabase.getAchievementsOfSameType(String.valueOf(achievement.getId()),database);
		if(sameTypeAchievements!=null&&sameTypeAchievements.size()>0){
			// One achievement of this type that is not held stops the set dialog.
			boolean isallhold = true;
			for (int i = 0; i < sameTypeAchievements.size(); i++) {
				if(sameTypeAchievements.get(i).getIshold() == 0) {
					isallhold = false;
					break;
				}
			}
			if(isallhold){
				busyState=4;
				achievementHandled = false;
				int numberMy = 0;
				for (int i = 0; i < sameTypeAchievements.size(); i++) {
					// The current achievement is skipped because achievementWordCount already
					// counts it; with 3 words here and others "1,2" and "3,4,5,6", the total is 3
					// + 2 + 4 = 9.
					if(sameTypeAchievements.get(i).getId()!=achievement.getId()){
						String wordsid = m.get(String.valueOf(sameTypeAchievements.get(i).getId())).getWordsids();
						numberMy=numberMy+CommonUtil.countOccurrences(wordsid,",")+1;
					}
				}
				numberMy=achievementWordCount+numberMy;
				title.setText(numberMy+"词");
				subTitle.setText(sameTypeAchievements.get(0).getType());
				TextView prats=(TextView) container.findViewById(R.id.achieve_get_com);
				prats.setText("10个");
				title.setTag("1");
				ImageUtils.showAchievementIcon(this, sameTypeAchievements.get(0).getType(), true, true, iv);
				UserSession ur = UserSession.getInstance(getApplicationContext(), loginInfo.getId());
		    	int power=ur.getPower();
		    	// The extra 10 power goes to the session and then to loginInfo before
		    	// submitUserInfo sends it.
		    	power=power+10;
		    	ur.setPower(power);
		    	RelativeLayout rl = (RelativeLayout) container.findViewById(R.id.completeBg);
				String tag= ImageUtils.partOfSpeechCode(this.achievement.getType(), this.achievement.getType());
				try{
					int id = getResources().getIdentifier(tag.toLowerCase()+"_tag","drawable", this.getPackageName());
					rl.setBackgroundDrawable(this.getResources().getDrawable(id));
				}catch(Exception e){
					
				}
		    	dlg.setOnDismissListener(new PracticeDismissListener(this));
		    	if(shareInfo==null) share.setVisibility(View.INVISIBLE);
				share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						shareWord(achievement.getId()+"");
					}
				});
		    	cancelAll.setOnClickListener(new DialogDismissClickListener(this, dlg));
		    	loginInfo.setPower(power);
		    	CommonUtil.submitUserInfo(getApplicationContext());
			}else{
				// Dismissed right after being shown, so no set dialog appears and the achievement
				// counts as handled.
				dlg.dismiss();
				achievementHandled = true; 
			}
		}else{
			dlg.dismiss();
			achievementHandled = true;
		}
		
	}
	// 下一个题目

	public void showNextWord() {
		// Has two paths. With no answer shown, it takes the next map entry, or reloads when the
		// round is over. After showAnswer, it asks the same word again with a new answer slot and
		// the same wrong options. Both paths show a progress of (wrong + right) * 5 plus 15, 45 or
		// 75 by mode, capped at 100, and start a new countdown.
		busyState=1;
		awaitingAnswer = true;
		optionsEnabled = true;
		// Stops the last question's countdown before its seconds are reset.
		if(countdownTask!=null){
			rightInfoText.setText("");
			countdownTask.cancel(true);
		}
		countdownSeconds=10;
		this.cardView.setVisibility(View.GONE);
		this.optionsView.setVisibility(View.VISIBLE);
		if(answerShown==false){	
			if(wordIterator!=null&&wordIterator.hasNext()){
				Entry<PracticeWords, Integer> entry = wordIterator.next();
				firstAttempt = true;
				currentWord = entry.getKey();
				practiceMode = entry.getValue();
				// Each slot changes only when the list still has a word left.
				if(optionWordIterator.hasNext()){
					distractor1 = optionWordIterator.next();
				}
				if(optionWordIterator.hasNext()){
					distractor2 = optionWordIterator.next();
				}
				if(optionWordIterator.hasNext()){
					distractor3 = optionWordIterator.next();
				}
				if(optionWordIterator.hasNext()){
					distractor4 = optionWordIterator.next();
				}
				// Mode 1 starts PracticeLoadThread; modes 0 and 2 turn sound on and start
				// PracticeWorkerThread.
				if (practiceMode == 1) {
					new PracticeLoadThread(PracticeActivity.this).start();
				} else {
					soundEnabled = true;
					PracticeWorkerThread soundTask = new PracticeWorkerThread(this);
					new Thread(soundTask).start();
				}
					
				
				MobclickAgent.onEvent(this.getApplicationContext(), "enter_practice1");
				
				// randomly choose the position of the right answer
				this.answerPosition = (int) (1 + Math.random() * (5 - 1));
				
				// E.g. 3 wrong and 2 right in mode 1 gives 25 + 45 = 70%; 6 tries in mode 2 gives
				// 30 + 75 = 105, which is capped to 100.
				int degree = (currentWord.getWrong_times()+currentWord.getRight_times())*5;
				switch (this.practiceMode) {
				case 0: // EN=>ZH
					degree += 15;
					// Font size is the first two characters of the resource string, parsed as an
					// integer.
					int textSize = Integer.valueOf(getResources().getString(R.string.practice_quizsize).substring(0, 2));
					questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
					this.questionText.setText(currentWord.getBODY());
					if (answerPosition == 1)
						this.option1Text.setText(this.currentWord.getBODY_ZH());
					else
						this.option1Text.setText(this.distractor1.getBODY_ZH());
					if (answerPosition == 2)
						this.option2Text.setText(this.currentWord.getBODY_ZH());
					else
						this.option2Text.setText(this.distractor2.getBODY_ZH());
					if (answerPosition == 3)
						this.option3Text.setText(this.currentWord.getBODY_ZH());
					else
						this.option3Text.setText(this.distractor3.getBODY_ZH());
					if (answerPosition == 4)
						this.option4Text.setText(this.currentWord.getBODY_ZH());
					else
						this.option4Text.setText(this.distractor4.getBODY_ZH());
					break;
				case 1: // ZH=>EN
					degree += 45;
					this.questionText.setText(currentWord.getBODY_ZH());
		            adjustTitleSize(currentWord.getBODY_ZH());
					if (answerPosition == 1)
						this.option1Text.setText(this.currentWord.getBODY());
					else
						this.option1Text.setText(this.distractor1.getBODY());
					if (answerPosition == 2)
						this.option2Text.setText(this.currentWord.getBODY());
					else
						this.option2Text.setText(this.distractor2.getBODY());
					if (answerPosition == 3)
						this.option3Text.setText(this.currentWord.getBODY());
					else
						this.option3Text.setText(this.distractor3.getBODY());
					if (answerPosition == 4)
						this.option4Text.setText(this.currentWord.getBODY());
					else
						this.option4Text.setText(this.distractor4.getBODY());
					break;
				case 2: // Listening
					int smallTextSize = Integer.valueOf(getResources().getString(R.string.practice_quizsize1).substring(0, 2));
					questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallTextSize);
					this.questionText.setText("*听发音*");
					degree += 75;
					if (answerPosition == 1)
						this.option1Text.setText(this.currentWord.getBODY_ZH());
					else
						this.option1Text.setText(this.distractor1.getBODY_ZH());
					if (answerPosition == 2)
						this.option2Text.setText(this.currentWord.getBODY_ZH());
					else
						this.option2Text.setText(this.distractor2.getBODY_ZH());
					if (answerPosition == 3)
						this.option3Text.setText(this.currentWord.getBODY_ZH());
					else
						this.option3Text.setText(this.distractor3.getBODY_ZH());
					if (answerPosition == 4)
						this.option4Text.setText(this.currentWord.getBODY_ZH());
					else
						this.option4Text.setText(this.distractor4.getBODY_ZH());
					break;
				}
				degree = (degree>100)?100:degree;
				this.degreeText.setText("得到程度"+degree+"%");
				
				this.answerShown = false;
				if(this.countdownTask!=null){
					this.countdownTask.cancel(true);	
					this.rightInfoText.setText("");
				}
				// An AsyncTask can be executed only once, so every question creates a new
				// countdown task.
				this.countdownTask = new CountdownAsyncTask(this);
				this.countdownTask.execute();
			}else{
				// No entries are left, so the round is rebuilt; a non-empty round comes back here
				// through showNextWord.
				reloadWords();
			}
		}else{
			// Asks the same word again; mode 1 starts no thread on this path.
			MobclickAgent.onEvent(this.getApplicationContext(), "enter_practice2");
			busyState=2;
			int degree = (currentWord.getWrong_times()+currentWord.getRight_times())*5;
			if (practiceMode == 1){
					
			}else{
				soundEnabled = true;
				PracticeWorkerThread soundTask = new PracticeWorkerThread(this);
				new Thread(soundTask).start();
			}
			// A new answer slot, so the right option does not stay where it was shown.
			this.answerPosition = (int) (1 + Math.random() * (5 - 1));

			switch (this.practiceMode) {
			case 0: // EN=>ZH
				degree += 15;
				int textSize = Integer.valueOf(getResources().getString(R.string.practice_quizsize).substring(0, 2));
				questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
				this.questionText.setText(currentWord.getBODY());
				if (answerPosition == 1)
					this.option1Text.setText(this.currentWord.getBODY_ZH());
				else
					this.option1Text.setText(this.distractor1.getBODY_ZH());
				if (answerPosition == 2)
					this.option2Text.setText(this.currentWord.getBODY_ZH());
				else
					this.option2Text.setText(this.distractor2.getBODY_ZH());
				if (answerPosition == 3)
					this.option3Text.setText(this.currentWord.getBODY_ZH());
				else
					this.option3Text.setText(this.distractor3.getBODY_ZH());
				if (answerPosition == 4)
					this.option4Text.setText(this.currentWord.getBODY_ZH());
				else
					this.option4Text.setText(this.distractor4.getBODY_ZH());
				break;
			case 1: // ZH=>EN
				degree += 45;
				this.questionText.setText(currentWord.getBODY_ZH());
	            adjustTitleSize(currentWord.getBODY_ZH());
				if (answerPosition == 1)
					this.option1Text.setText(this.currentWord.getBODY());
				else
					this.option1Text.setText(this.distractor1.getBODY());
				if (answerPosition == 2)
					this.option2Text.setText(this.currentWord.getBODY());
				else
					this.option2Text.setText(this.distractor2.getBODY());
				if (answerPosition == 3)
					this.option3Text.setText(this.currentWord.getBODY());
				else
					this.option3Text.setText(this.distractor3.getBODY());
				if (answerPosition == 4)
					this.option4Text.setText(this.currentWord.getBODY());
				else
					this.option4Text.setText(this.distractor4.getBODY());
				break;
			case 2: // Listening
				int smallTextSize = Integer.valueOf(getResources().getString(R.string.practice_quizsize1).substring(0, 2));
				questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallTextSize);
				this.questionText.setText("*听发音*");
				degree += 75;
				if (answerPosition == 1)
					this.option1Text.setText(this.currentWord.getBODY_ZH());
				else
					this.option1Text.setText(this.distractor1.getBODY_ZH());
				if (answerPosition == 2)
					this.option2Text.setText(this.currentWord.getBODY_ZH());
				else
					this.option2Text.setText(this.distractor2.getBODY_ZH());
				if (answerPosition == 3)
					this.option3Text.setText(this.currentWord.getBODY_ZH());
				else
					this.option3Text.setText(this.distractor3.getBODY_ZH());
				if (answerPosition == 4)
					this.option4Text.setText(this.currentWord.getBODY_ZH());
				else
					this.option4Text.setText(this.distractor4.getBODY_ZH());
				break;
			}
			degree = (degree>100)?100:degree;
			this.degreeText.setText("得到程度"+degree+"%");
			
			this.answerShown = false;
			if(this.countdownTask!=null){
				this.countdownTask.cancel(true);	
				this.rightInfoText.setText("");
			}
			this.countdownTask = new CountdownAsyncTask(this);
			this.countdownTask.execute();
		}
		// In mode 1 the next button works only once answerShown is true; the other modes always
		// enable it.
		if (practiceMode == 1) {
			if (answerShown == false) {
				this.optionDoButton.setEnabled(false);
			} else {
				this.optionDoButton.setEnabled(true);
			}
		} else {
			this.optionDoButton.setEnabled(true);
		}
		// Same condition as the jump to 30 in markMastered, checked here without the upper limit.
		if(this.currentWord!=null&&currentWord.getRight_times()>0&&currentWord.getWrong_times()==0&&currentWord.getDegree()>=10){
			this.rightDoButton.setEnabled(true);
		}else{
			this.rightDoButton.setEnabled(false);
		}
		busyState=0;
	}

	int countdownSeconds = 10;
	
	/**
	 * If the word's sound id is loaded, it plays when sound is on and turnOn is true, and logs a
	 * different analytics event before and after the answer is shown. An id of 0 is removed and
	 * the method retried, so the retry reaches the file path. A file not yet cached is downloaded
	 * with a callback; a cached file is loaded into the pool with a load listener.
	 */
	public void playWordSound(final boolean turnOn) {
		 
		if (currentWord != null) {

			if (soundPlayer.soundIds.containsKey(currentWord.getId()) && soundEnabled == true) {
				// Removing the key makes containsKey false on the retry, so the recursion goes
				// only one level deep.
				if (soundPlayer.soundIds.get(currentWord.getId()) == 0) {
					soundPlayer.soundIds.remove(currentWord.getId());
					playWordSound(turnOn);
				} else {
					if (soundEnabled == true & turnOn == true) {
						soundPlayer.play(currentWord.getId());
						if(!answerShown)
						MobclickAgent.onEvent(this.getApplicationContext(), "click_bell1");
						else
						MobclickAgent.onEvent(this.getApplicationContext(), "click_bell2");
					}
				}
			} else if (!soundPlayer.isCached(currentWord.getBODY())) {
				soundPlayer.download(currentWord.getBODY(), new SoundLoadCallback(this, turnOn) 
				);
			} else {
				try {
					soundPlayer.loadSound(currentWord.getId(),
							soundPlayer.buildPath(currentWord.getBODY()));
					soundPlayer.soundPool
							.setOnLoadCompleteListener(new PracticeSoundLoadListener(
									this, turnOn));
				} catch (Exception e) {
					// Load failures are logged and reported to analytics; no sound plays for this
					// call.
					Log.i("", e.toString());
					MobclickAgent.reportError(this.getApplicationContext(), e.toString());
				}
			}
		}
	}

	/**
	 * Rebuilds the practice map and the option words. An empty map releases the sound player,
	 * shows the restart dialog and sets resultState to -1; otherwise the next question is asked.
	 */
	public void reloadWords() {
		wordEntries = wordSelector.buildPracticeMap().entrySet();
		wordIterator = wordEntries.iterator();
		optionWordIterator = wordSelector.getSavedWordList().iterator();
		if(wordEntries.size() == 0){
			
			this.soundPlayer.release();
			this.showRestartDialog();
			resultState = -1;
		}else{
			showNextWord();
		}
	}

	// 显示答案
	public void showAnswer() {
		// Requires countdownTask to be set, which showNextWord does before any answer. Modes 1 and
		// 2 switch the title to the English word. The answer counts as wrong through
		// updateWordDegree(false). Setting answerShown makes the next showNextWord ask this word
		// again.
		optionDoButton.setEnabled(true);
		rightDoButton.setEnabled(false);
		soundEnabled = true;
		PracticeWorkerThread soundTask = new PracticeWorkerThread(this);
		new Thread(soundTask).start();
		optionsView.setVisibility(View.GONE);
		cardView.setVisibility(View.VISIBLE);
		this.countdownTask.cancel(true);
		rightInfoText.setText("");
		if (practiceMode == 2 || practiceMode == 1) {
			questionText.setText(currentWord.getBODY());
			int textSize = Integer.valueOf(getResources().getString(R.string.practice_quizsize).substring(0, 2));
			questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		}
		if (currentWord != null) {
			this.chineseText.setText(this.currentWord.getBODY_ZH());
			this.showMeaning(currentWord.getBODY(), currentWord.getUSAGE_EN());
			this.usageZhText.setText(currentWord.getUSAGE_ZH());
		}
		firstAttempt = false;
		updateWordDegree(false);
		this.answerShown=true;
		awaitingAnswer = false;
		countdownSeconds = 10;
		optionsEnabled = true;
		resultState = -1;
	}

	public void playCurrentWord() {
		playWordSound(true);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: the selector and answer listener must exist before initViews, and
		// loginInfo before the session lookup. The writable database stays open in a field until
		// onDestroy closes it.
		super.onCreate(savedInstanceState);
		setHostActivity(this);
		this.wordSelector = new PracticeWordSelector(getApplicationContext());
		setContentView(R.layout.dojo);
		setVolumeControlStream(AudioManager.STREAM_MUSIC); // change the volume
		soundPlayer = new SoundPlayer(this);
		optionClickListener = new AnswerClickListener(this);
		wordDatabase = new WordDatabase(getApplicationContext());
		this.database = this.wordDatabase.getWritableDatabase();
		loginInfo = CommonUtil.requireLoginInfo(this);
		this.httpRequester = new HttpRequester(getApplicationContext());
		this.wordsCount=UserSession.getInstance(getApplicationContext(), loginInfo.getId()).getWordsCount();	
		this.initViews();
		showNextWord();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		wordIterator=null;
		wordEntries=null;
		// The database may already be null or closed, so it is closed only when still open.
		if(this.database!=null&&this.database.isOpen()){
			this.database.close();
			this.database=null;
		}
		soundPlayer.release();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back turns sound off and releases the player before finishing, and the key still goes on
		// to the superclass.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			soundEnabled = false;
			soundPlayer.release();
			finish();
		} 
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {		
		/* 设置沉浸式状态栏 */
		/* Build.VERSION_CODES.KITKAT 对应的API为19 */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		super.onResume();
	}

	// shown when no practice words are left
	private void showRestartDialog(){
		// The dialog can't be cancelled. setContentView is called after show(), so the custom
		// layout replaces the AlertDialog's own content.
		LinearLayout container = (LinearLayout) getLayoutInflater().inflate(R.layout.dojo_a_complete, null);
		restartDialog = new AlertDialog.Builder(PracticeActivity.this).create();
		this.restartDialog.show();
		this.restartDialog.getWindow().setContentView(container);
		this.restartDialog.setCancelable(false);
		this.restartDialog.setCanceledOnTouchOutside(false);
		
		TextView n_and = (TextView) container.findViewById(R.id.no_and);
		TextView y_and = (TextView) container.findViewById(R.id.yes_and);
		TextView complete = (TextView) container.findViewById(R.id.complete);
		TextView bz = (TextView) container.findViewById(R.id.beizhu);
		TextView dan = (TextView) container.findViewById(R.id.danciben);
		// Two text views in the layout are hidden; the message comes from the restart_tip string.
		dan.setVisibility(View.GONE);
		bz.setVisibility(View.GONE);
		complete.setText(this.getResources().getString(R.string.restart_tip));
		n_and.setText("否");
		y_and.setText("是");
		n_and.setOnClickListener(new CloseClickListener(this));
		
		y_and.setOnClickListener(new ChangeMaterialClickListener(this));
	}
	
}
