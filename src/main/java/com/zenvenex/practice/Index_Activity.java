/*
 * Home screen showing the user's current material, a practice button, a battle button and a bottom
 * panel with up to four opponents. onCreate finds views through initViews, opens the word database
 * when logged in, may start a sound pack download, then binds listeners. onResume registers
 * receivers and works out from held words and power whether a battle can start. searchChallenge
 * posts to the server; ChallengeSearchCallback fills the opponent slots and broadcasts
 * "ko_flash_start", which FlashStartReceiver turns into showPanel, while "ko_flash_stop" goes to
 * IndexRefreshReceiver. The helper listener and receiver classes read and write package-private
 * fields such as isRequesting, panelOpen and the opponent view lists, so those fields are shared
 * state.
 */
package com.zenvenex.practice;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvenex.R;
import com.zenvenex.MyComponent.RoundedImageView;
import com.zenvenex.base.HttpRequester;
import com.zenvenex.bean.LoginInfo;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.CommonUtil;
import com.zenvenex.cache.DensityUtil;
import com.zenvenex.cache.DeviceStateHelper;
import com.zenvenex.cache.ImageUtils;
import com.zenvenex.cache.UserSession;
import com.zenvenex.db.WordDatabase;
import com.zenvenex.login.KOApplication;
import com.zenvenex.repo.PracticeWordSelector;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户主页
 */
public class Index_Activity extends FragmentActivity {

    /**
     * Static, so every instance shares them. onCreate computes them once per process from 8dp, 7dp
     * and 15dp while largeIconSize is still 0.
     */
    private static int smallIconSize;
    private static int largeIconSize;
    private static int paddingSize;
    static int sessionCount = 0;
    private TextView statusText;
    private LinearLayout resultPanel;
    private BroadcastReceiver flashStartReceiver;
    private BroadcastReceiver flashStopReceiver;
    private TextView statusLabel;
    private View settingView;
    private TextView startLabel;
    View startButton;
    View practiceButton;
    LinearLayout bottomPanel;
    /**
     * Four opponent slots, matched by index with userAvatars and userNameViews.
     * ChallengeSearchCallback writes slot i of all three lists together, so their order must stay
     * the same.
     */
    List<LinearLayout> userItemLayouts;
    List<RoundedImageView> userAvatars;
    List<TextView> userNameViews;
    TextView scoreText;
    /**
     * Panel bounds recorded by showPanel. hidePanel uses their difference as its slide distance,
     * so it depends on showPanel having run first.
     */
    int panelTop = 0;
    int panelBottom = 0;
    /**
     * True while the opponent panel is shown. onKeyDown then turns a back press into
     * "ko_flash_stop" instead of the exit prompt.
     */
    boolean panelOpen = false;

    /**
     * Set only in onResume: true when both the held-word and power thresholds are met.
     */
    boolean canStartBattle = false;
    /**
     * Cleared on every onResume and by ChallengeSearchCallback.
     */
    boolean isRequesting = false;
    Handler uiHandler = new IndexCountdownHandler(Index_Activity.this);
    /**
     * Registered for "APPEXIT" in onResume and unregistered in onDestroy. The activity's own
     * sendExitBroadcast therefore also finishes this activity.
     */
    protected BroadcastReceiver exitReceiver = new FinishReceiver(Index_Activity.this);
    /**
     * Opened in onCreate and opened again in onResume when online with a material selected.
     * onDestroy closes the database if it is open.
     */
    WordDatabase wordDbHelper;
    SQLiteDatabase database;
    private ImageView leftIconView;
    private ImageView rightIconView;
    private ViewPager viewPager;
    private Fragment1 firstFragment;
    private Fragment2 secondFragment;
    private PagerAdapter pagerAdapter;
    /**
     * Pages of viewPager, in order. The same list object is handed to ViewPagerAdapter.
     */
    private List<Fragment> fragments = new ArrayList();
    private FixedDurationScroller pageScroller;
    private LoginInfo loginInfo;
    private RoundedImageView portraitImage;
    private TextView userNameText;

    /**
     * Must run after initViews because it uses userItemLayouts, userNameText and bottomPanel. The
     * two receivers created here are only registered later, in onResume.
     */
    private void bindListeners() {
        flashStartReceiver = new FlashStartReceiver(Index_Activity.this);
        flashStopReceiver = new IndexRefreshReceiver(Index_Activity.this);
        for (LinearLayout item : userItemLayouts) {
            item.setOnClickListener(new TakeUpClickListener(Index_Activity.this));
        }
        userNameText.setOnClickListener(new LogoutClickListener(Index_Activity.this));
        bottomPanel.setOnClickListener(new NoOpClickListener(Index_Activity.this));
    }

    private void initViews() throws IllegalAccessException, NoSuchFieldException {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);

        firstFragment = new Fragment1();
        secondFragment = new Fragment2();

        fragments.add(firstFragment);
        fragments.add(secondFragment);

        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);

        // The three lists are filled in item1 to item4 order so that their indexes line up.
        this.userItemLayouts = new ArrayList<LinearLayout>();
        this.userAvatars = new ArrayList<RoundedImageView>();
        this.userNameViews = new ArrayList<TextView>();
        this.userItemLayouts.add((LinearLayout) findViewById(R.id.challenges_item1));
        this.userItemLayouts.add((LinearLayout) findViewById(R.id.challenges_item2));
        this.userItemLayouts.add((LinearLayout) findViewById(R.id.challenges_item3));
        this.userItemLayouts.add((LinearLayout) findViewById(R.id.challenges_item4));
        this.userAvatars.add((RoundedImageView) findViewById(R.id.challenges_img1));
        this.userAvatars.add((RoundedImageView) findViewById(R.id.challenges_img2));
        this.userAvatars.add((RoundedImageView) findViewById(R.id.challenges_img3));
        this.userAvatars.add((RoundedImageView) findViewById(R.id.challenges_img4));
        this.userNameViews.add((TextView) findViewById(R.id.text_item1));
        this.userNameViews.add((TextView) findViewById(R.id.text_item2));
        this.userNameViews.add((TextView) findViewById(R.id.text_item3));
        this.userNameViews.add((TextView) findViewById(R.id.text_item4));

        scoreText = (TextView) findViewById(R.id.result);
        statusText = (TextView) findViewById(R.id.status);
        statusLabel = (TextView) findViewById(R.id.pkstatus);
        startLabel = (TextView) findViewById(R.id.pklabel);
        leftIconView = (ImageView) findViewById(R.id.imgLeft);
        rightIconView = (ImageView) findViewById(R.id.imgRight);
        resultPanel = (LinearLayout) findViewById(R.id.result_panel);

        userNameText = (TextView) findViewById(R.id.nickname);
        portraitImage = (RoundedImageView) findViewById(R.id.touxiang);

        // 通过反射替换ViewPager的Scroller
        Field y = ViewPager.class.getDeclaredField("mScroller");
        y.setAccessible(true);

        settingView = findViewById(R.id.setting);
        settingView.setOnClickListener(new MineClickListener(Index_Activity.this));
        pageScroller = new FixedDurationScroller(viewPager.getContext(), new AccelerateInterpolator());
        // From here on, page scrolls in viewPager are driven by pageScroller with an accelerating
        // interpolator.
        y.set(viewPager, pageScroller);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new IndexPageChangeListener(Index_Activity.this));
        findViewById(R.id.emptySpaces).setOnClickListener(new IndexEmptyClickListener(Index_Activity.this));
        findViewById(R.id.achievements).setOnClickListener(new IndexAchievementClickListener(Index_Activity.this));

        practiceButton = findViewById(R.id.btnStartPractice);

        startButton = findViewById(R.id.btn_pk_start);
        startButton.setOnTouchListener(new IndexPkTouchListener(Index_Activity.this));

        practiceButton.setOnTouchListener(new PracticeTouchListener(Index_Activity.this));
    }

    /**
     * 发送广播 所有activity退出
     */
    private void sendExitBroadcast() {
        // Every receiver registered for "APPEXIT" gets this, including this activity's
        // exitReceiver.
        Intent intent = new Intent();
        intent.setAction("APPEXIT");

        sendBroadcast(intent);
    }

    /**
     * clearAnimation stops any earlier view animation before the bounds are read. For example, top
     * 1000 and bottom 1300 give 300, so the panel grows from zero height while sliding up from
     * 300px below its place, over 200ms.
     */
    final void showPanel() {
        resultPanel.setVisibility(View.GONE);
        panelOpen = true;
        bottomPanel.setVisibility(View.VISIBLE);
        bottomPanel.clearAnimation();
        panelTop = bottomPanel.getTop();
        panelBottom = bottomPanel.getBottom();

        ObjectAnimator scaleAnimation = ObjectAnimator.ofFloat(bottomPanel, "ScaleY", 0.0f, 1.0f);
        ObjectAnimator translationAnimation = ObjectAnimator.ofFloat(bottomPanel, "TranslationY", panelBottom - panelTop, 0.0f);
        AnimatorSet set = new AnimatorSet();
        set.play(scaleAnimation).with(translationAnimation);
        set.setDuration(200);
        set.start();
    }

    /**
     * Reverse of showPanel: shows resultPanel again, shrinks the panel to zero height while
     * sliding it down by panelBottom - panelTop, and logs the event.
     */
    final void hidePanel() {
        resultPanel.setVisibility(View.VISIBLE);
        panelOpen = false;
        bottomPanel.clearAnimation();
        ObjectAnimator scaleAnimation = ObjectAnimator.ofFloat(bottomPanel, "ScaleY", 1.0f, 0.0f);
        ObjectAnimator translationAnimation = ObjectAnimator.ofFloat(bottomPanel, "TranslationY", 0.0f, panelBottom - panelTop);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(200);
        set.play(scaleAnimation).with(translationAnimation);
        bottomPanel.setVisibility(View.INVISIBLE);
        set.start();
        MobclickAgent.onEvent(getApplicationContext(), "click_pk_2unchioce");
    }

    /**
     * Needs a non-null loginInfo. The network failure count is reset to 0 before each request, and
     * the reply is handled later by ChallengeSearchCallback.
     */
    final void searchChallenge() {
        HttpRequester requester = new HttpRequester(getApplicationContext());
        Map<String, String> params = new HashMap();
        params.put("token", loginInfo.getToken());
        params.put("userId", loginInfo.getId());
        AppPrefs.getInstance(Index_Activity.this).setNewWorkFailCount(0);
        requester.postTypedMap(params, "https://quizhost.example/API/challenge/search", String.class, new ChallengeSearchCallback(Index_Activity.this));
    }

    /**
     * update achievements
     */
    private void updateAchievements() {
        // Returns without changes when there is no login or no current material. Otherwise it
        // needs wordDbHelper and database, which onCreate opens just before calling it.
        if (loginInfo == null) {
            return;
        }

        String materialId = UserSession.getInstance(getApplicationContext(), loginInfo.getId()).getCurrMaterialId();
        if (null == materialId) {
            return;
        }

        // The same id string goes to both loginInfo and the user session so the two agree.
        String achievements = wordDbHelper.getHeldAchievementIds(database);
        loginInfo.setMyAchievements(achievements);
        //update achievement to user session
        UserSession.getInstance(getApplicationContext(), loginInfo.getId()).setAchievements(achievements);
    }

    /**
     * Makes the left icon large and the right icon small, and swaps the backgrounds to match. The
     * left icon gets new LinearLayout.LayoutParams, which drops any margins from the layout; the
     * right icon keeps its own params and only its size changes.
     */
    final void layoutIconsLarge() {
        ViewGroup.LayoutParams rp = rightIconView.getLayoutParams();
        rp.height = smallIconSize;
        rp.width = smallIconSize;
        leftIconView.setLayoutParams(new LinearLayout.LayoutParams(largeIconSize, largeIconSize));
        rightIconView.setLayoutParams(rp);
        leftIconView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_img_circle_back));
        rightIconView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_img_circle));
    }

    /**
     * Mirror of layoutIconsLarge: right icon large, left icon small, with the backgrounds swapped
     * the other way.
     */
    final void layoutIconsSmall() {
        ViewGroup.LayoutParams rp = rightIconView.getLayoutParams();
        rp.height = largeIconSize;
        rp.width = largeIconSize;
        rightIconView.setLayoutParams(rp);
        leftIconView.setLayoutParams(new LinearLayout.LayoutParams(smallIconSize, smallIconSize));
        leftIconView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_img_circle));
        rightIconView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_img_circle_back));
    }

    /**
     * show confirm dialog
     */
    private void showConfirmDialog() {
        getLayoutInflater();
        LinearLayout view1 = (LinearLayout) LayoutInflater.from(Index_Activity.this).inflate(R.layout.delete_word_sheet_dlg, null);
        AlertDialog myDialog = new AlertDialog.Builder(Index_Activity.this).create();
        // With cancel and outside-touch dismissal turned off, only the two buttons can close the
        // dialog.
        myDialog.setCancelable(false);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.show();

        Window folderWindow = myDialog.getWindow();
        // The custom view is set on the window after show() so it replaces the layout that show()
        // installs.
        folderWindow.setContentView(view1);

        TextView buttonCancel = (TextView) view1.findViewById(R.id.delete_word_sheet_cancel);
        TextView buttonConfirm = (TextView) view1.findViewById(R.id.delete_word_sheet_confirm);
        TextView dialogTitle = (TextView) view1.findViewById(R.id.delete_word_sheet_title);
        TextView dialogText = (TextView) view1.findViewById(R.id.delete_word_sheet_text);
        View iconView = view1.findViewById(R.id.delete_word_sheet_prompt_icon);
        View dividerLeft = view1.findViewById(R.id.delete_word_sheet_divider_left);
        View dividerRight = view1.findViewById(R.id.delete_word_sheet_divider_right);
        dividerLeft.setBackgroundResource(R.color.qiantiao_default);
        dividerRight.setBackgroundResource(R.color.qiantiao_default);
        iconView.setBackgroundResource(R.drawable.warning_icon);

        String question = getResources().getString(R.string.question_will_back_to_the_beginning);
        String msgText = getResources().getString(R.dimen.srt_change_material);
        // Takes the first two characters of the dimension string as an sp size; a value such as
        // "18.0sp" gives 18. A value whose first two characters are not digits makes
        // Integer.valueOf throw NumberFormatException.
        msgText = msgText.substring(0, 2);
        dialogText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.valueOf(msgText));

        // INVISIBLE hides the message but keeps its space in the layout.
        dialogText.setVisibility(View.INVISIBLE);
        dialogTitle.setText(question);
        buttonCancel.setText(getResources().getString(R.string.cancel));
        buttonConfirm.setText(getResources().getString(R.string.confirm_to_add));

        // These literals replace the resource texts set just above.
        buttonCancel.setText("否");
        buttonConfirm.setText("是");

        buttonCancel.setOnClickListener(new DismissDialogListener(Index_Activity.this, myDialog));
        // The confirm button opens ChangeMaterial, unless a download is running.
        buttonConfirm.setOnClickListener(new OpenChangeMaterialListener(Index_Activity.this, myDialog));
    }

    /**
     * 练习
     */

    public void startPracticeFlow() {
        // Returns without any message when there is no login or the network type is 0 or below.
        LoginInfo loginInfo = CommonUtil.requireLoginInfo(getApplicationContext());
        if (loginInfo == null) {
            return;
        }
        if (CommonUtil.getNetworkType2(Index_Activity.this) <= 0) {
            return;
        }
        PracticeWordSelector practiceWordSelector = new PracticeWordSelector(getApplicationContext());
        // An empty practice map means there is nothing to practise, so the user is offered a
        // change of material instead.
        if (practiceWordSelector.buildPracticeMap().size() == 0) {
            showConfirmDialog();
        } else {
            // Medal words load on a separate thread while PracticeActivity starts, so the practice
            // screen can open before loading finishes.
            Thread thread = new Thread(new MedalWordsLoader(Index_Activity.this, loginInfo));
            thread.start();
            Intent intent = new Intent(Index_Activity.this, PracticeActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // May be null. Later steps here and in onResume check for that before using it.
        loginInfo = ((KOApplication) getApplicationContext()).getLoginInfo();
        setContentView(R.layout.index_activity2);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // Registers this activity with the application by name and finishes LoginActivity if it is
        // still registered.
        KOApplication application = (KOApplication) getApplication();
        application.registerActivity("Index_Activity", Index_Activity.this);
        Activity loginActivity = application.findActivity("LoginActivity");
        if (loginActivity != null)
            application.finishActivity("LoginActivity");

        if (largeIconSize == 0) {
            Context applicationContext = getApplicationContext();
            largeIconSize = DensityUtil.dpToPx(applicationContext, 8);
            smallIconSize = DensityUtil.dpToPx(applicationContext, 7);
            paddingSize = DensityUtil.dpToPx(applicationContext, 15.0F);
        }

        // Reflection and lookup failures are only logged, and setup continues with whatever
        // initViews assigned.
        try {
            initViews();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e2) {
            e2.printStackTrace();
        }

        if (loginInfo != null) {
            wordDbHelper = new WordDatabase(this);
            database = wordDbHelper.getWritableDatabase();
            updateAchievements();
            UserSession userSession = UserSession.getInstance(getApplicationContext(), loginInfo.getId());
            String materialId = userSession.getCurrMaterialId();
            //当前课本的音频包未下载时开启下载线程
            if (materialId != null && !AppPrefs.getInstance(this.getApplicationContext()).isSoundPackDownloaded(materialId)
                    && CommonUtil.getNetworkType2(getApplicationContext()) == 4 && KOApplication.cacheFlag == 0) {
                Thread thread = new Thread(new SoundDownloadTask(Index_Activity.this, materialId));
                thread.start();
            }
        }

        // Runs after initViews, whose views it uses. layoutIconsLarge sets the starting icon
        // layout.
        this.bindListeners();
        this.layoutIconsLarge();

        AppPrefs.getInstance(getApplicationContext()).incrementStartCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (database != null && database.isOpen()) {
            database.close();
        }

        if (exitReceiver != null) {
            unregisterReceiver(exitReceiver);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For example, a press at t=10000ms shows the toast and records the time; a press at
        // t=11500ms is within 2000ms and sends the exit broadcast. While the panel is open, the
        // time is not recorded, so the next press is checked against the older value.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // 两秒内再按一次返回键退出程序
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                if (panelOpen) {
                    sendBroadcast(new Intent("ko_flash_stop"));
                } else {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                }
            } else {
                sendExitBroadcast();
            }

            // The back key is always consumed, so the default finish never runs here.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(getApplicationContext());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume so no request state is carried over from before.
        isRequesting = false;
        //注册广播
        //动态注册
        IntentFilter filter = new IntentFilter();
        filter.addAction("APPEXIT");
        // Registered on each resume. The flash receivers are unregistered in onStop, and this one
        // only in onDestroy.
        registerReceiver(exitReceiver, filter);

        // Hides the panel and resets the battle button to its gray, disabled look before the login
        // state is checked.
        bottomPanel.setVisibility(View.INVISIBLE);
        registerReceiver(flashStartReceiver, new IntentFilter("ko_flash_start"));
        registerReceiver(flashStopReceiver, new IntentFilter("ko_flash_stop"));
        startButton.setBackgroundResource(R.color.bg_big_graycircle);
        statusLabel.setTextColor(getResources().getColor(R.color.text_default));
        startLabel.setTextColor(getResources().getColor(R.color.text_default));
        if (((KOApplication) getApplication()).getLoginInfo() == null) {
            portraitImage.setImageResource(R.drawable.avast_deffault);
        } else {
            if (loginInfo != null) {
                MobclickAgent.onEvent(getApplicationContext(), "enter_homes");
                // Reloads login info so that the id, portrait and name below are current.
                loginInfo = CommonUtil.requireLoginInfo(getApplicationContext());
                UserSession userSession = UserSession.getInstance(getApplicationContext(), loginInfo.getId());
                if (userSession.getCurrMaterialId() == null) {
                    statusText.setText(getResources().getString(R.string.didnt_learning));
                } else {
                    //如果没有网络直接返回
                    if (CommonUtil.getNetworkType2(Index_Activity.this) <= 0) {
                        // When offline with a material selected, returning here leaves the status
                        // label, portrait and name as they were and skips MobclickAgent.onResume.
                        return;
                    }

                    statusText.setText(userSession.getCurrMaterialName());
                    // Counts of mastered and total words are recomputed from a newly opened
                    // database and stored in the session.
                    wordDbHelper = new WordDatabase(getApplicationContext());
                    database = wordDbHelper.getWritableDatabase();
                    userSession.setHoldWordsCount(wordDbHelper.countMasteredWords(database));
                    userSession.setWordsCount(wordDbHelper.countWords(database));
                    // Pending words are submitted only when KOApplication.cacheVersion is above 0.
                    if (KOApplication.cacheVersion > 0) {
                        DeviceStateHelper deviceStateHelper = new DeviceStateHelper();
                        deviceStateHelper.submitPendingWords(getApplicationContext());
                    }
                    CommonUtil.syncMyInfo(getApplicationContext());
                }

                int power = userSession.getPower();
                String statusText;
                // Checks run in order. For example, with rowCount 50, holding 30 words gives
                // "炼会50词再战" and a gray button; holding 60 words with power below columnCount gives
                // the low-energy text. Only when both checks pass does the button turn green and
                // canStartBattle become true.
                if (userSession.getHoldWordsCount() < KOApplication.rowCount) {
                    statusText = "炼会" + KOApplication.rowCount + "词再战";
                    startButton.setBackgroundResource(R.color.bg_big_graycircle);
                    statusLabel.setTextColor(getResources().getColor(R.color.text_default));
                    startLabel.setTextColor(getResources().getColor(R.color.text_default));
                    canStartBattle = false;
                } else if (power < KOApplication.columnCount) {
                    statusText = "能量点不足哦";
                    startButton.setBackgroundResource(R.color.bg_big_graycircle);
                    statusLabel.setTextColor(getResources().getColor(R.color.text_default));
                    startLabel.setTextColor(getResources().getColor(R.color.text_default));
                    canStartBattle = false;
                } else {
                    canStartBattle = true;
                    statusText = "开始战斗吧";
                    startButton.setBackgroundResource(R.color.bg_big_greencircle);
                    statusLabel.setTextColor(getResources().getColor(R.color.white));
                    startLabel.setTextColor(getResources().getColor(R.color.white));
                }

                resultPanel.setVisibility(View.VISIBLE);
                statusLabel.setText(statusText);
                portraitImage.invalidate();
                ImageUtils.showImage(CommonUtil.portraitUrl(loginInfo.getId(), loginInfo.getPortrait_name()), portraitImage);
                userNameText.setText(loginInfo.getUser_name());
            }
        }

        MobclickAgent.onResume(getApplicationContext());
    }

    private long lastBackPressTime = 0;

    @Override
    protected void onStop() {
        // Any exception from unregistering is ignored, for example IllegalArgumentException when a
        // receiver was not registered.
        super.onStop();
        try {
            if (flashStartReceiver != null) {
                unregisterReceiver(flashStartReceiver);
            }
            if (flashStopReceiver != null) {
                unregisterReceiver(flashStopReceiver);
            }
        } catch (Exception e) {
        }
    }

}
