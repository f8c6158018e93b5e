/*
 * Shows the user's finished challenge results as a notification list, with an empty-state panel
 * when there are none or no user is logged in. onCreateView inflates the layout and, for a
 * logged-in user, builds the shared static notifyList and adapter. getData then posts a request,
 * or starts a loader thread when localMode is set, and hands this fragment to the callback.
 * onResume starts a 30-second Timer poll unless fromPause is set, onPause cancels it under the
 * same flag, and onStart/onStop register and unregister two broadcast receivers. Opening an item
 * shows a result screen; on return, the IDs in pendingReadIds are posted back, and a top card can
 * be shrunk and restored with short animations.
 */
package com.zenvenex.practice;

import com.zenvenex.kowords.R;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.CommonUtil;
import com.zenvenex.cache.UserSession;
import com.zenvenex.base.HttpRequester;
import com.zenvenex.bean.Bean_notify;
import com.zenvenex.bean.KoUserinfo;
import com.zenvenex.bean.koFinishResult;
import com.zenvenex.ko.KOResult;
import com.zenvenex.login.KOApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class Fragment2 extends Fragment {

    /**
     * Switches getData and submitReadIds from network requests to the local helper threads, and
     * makes onCreateView fill testResults first; it is a compile-time false here, so the network
     * paths are the ones that run.
     */
    private static boolean localMode=false;

    /** 为真时，恢复界面不重新开始轮询，暂停时也不取消定时器 */
    static boolean fromPause = false;
    /** 通知列表 */
    static List<Bean_notify> notifyList;
    /** 待提交的已读ID */
    static String pendingReadIds;
    /** 测试专用 */
    static List<koFinishResult> testResults = new ArrayList<koFinishResult>();

    /**
     * Holds the list; it is shown or made INVISIBLE opposite to blank_notify, so exactly one of
     * the two is visible after updateEmptyState.
     */
    private LinearLayout mList_container;
    private LinearLayout blank_notify;
    private TextView tv_blank_notyfy;
    MyListView mList_display;
    NotifyAdapter adapter;

    private RelativeLayout card;
    private RelativeLayout button;
    /** 1: 界面原始状态。 2： 界面变得非常小，放在上面 */
    int animState = 0;
    /** 存放界面的比例，界面恢复时使用 */
    float savedScaleX;
    float savedScaleY;
    float savedTranslationY;
    float savedBottom;
    /** 点击后的需要删除的条目位置 */
    int selectedPosition = -1;


    static int lastIndex;
    private String mCurrentId;
    // ********************************************************

    private HttpRequester requestHelper;

    /**
     * Built with this fragment and created with the instance, so it exists before onCreateView and
     * can be handed to helpers that post back to the UI.
     */
    Handler handler =new Fragment2Handler(this);
    private BroadcastReceiver startReceiver;
    private BroadcastReceiver stopReceiver;

    /**
     * Replaced on every startPolling call; a cancelled java.util.Timer cannot take new tasks, so
     * each resume needs a fresh one.
     */
    private Timer timer;

    /**
     * Order matters: initList must create notifyList and requestHelper before updateEmptyState
     * reads the list and getData posts with the helper.
     */
    private void initData() {
        initList();
        updateEmptyState();
        getData();
    }

    private void initList() {
        // Reassigns a static field, so every instance of this fragment shares the list most
        // recently created; the adapter is bound to this same object, so later additions show once
        // the adapter is notified.
        notifyList = new ArrayList<Bean_notify>();
        requestHelper = new HttpRequester(getActivity());
        adapter = new NotifyAdapter(notifyList);
        mList_container.setVisibility(View.VISIBLE);
        mList_display.setAdapter(adapter);
        // The receivers are only created here, which runs only for a logged-in user; onStart
        // registers whatever these fields hold at that time.
        startReceiver = new Fragment2ListReceiver(this);
        stopReceiver = new Fragment2RefreshReceiver(this);
    }

    /**
     * 每30秒执行一次刷新任务
     */
    private void startPolling() {

        timer = new Timer();
        // The first run comes 30000 ms after scheduling, not at once, and then every 30000 ms; the
        // task runs on the Timer's own thread rather than the UI thread.
        timer.schedule(new Fragment2RefreshTask(this), 30000, 30000);
    }

    // ********************************************************
    // 数据的获取
    // ********************************************************

    final void getData() {

        // In localMode the data comes from Fragment2ReloadThread instead of the server.
        if (localMode) {
            startLocalLoad();
        } else {


            Map<String, String> map = new HashMap();
            map.put("token", AppPrefs.getInstance(getActivity()).getToken());
            map.put("userId", mCurrentId);
            // Integer.MAX_VALUE is sent as "2147483647", asking for all results in one response.
            map.put("limit", String.valueOf(Integer.MAX_VALUE));

            // Called with 1 right before every request here and in submitReadIds.
            AppPrefs.getInstance(getActivity().getApplicationContext())
                    .setNewWorkFailCount(1);

            // The response is parsed as a String and handled by Fragment2DataCallback, which holds
            // this fragment; the list and empty panel are only updated through that callback.
            requestHelper.postListMap(map, "https://api.example/API/challenge/getResult",
                    String.class, new Fragment2DataCallback(this));
        }
    }

    // ********************************************************
    // 相应的处理
    // ********************************************************

    final void updateEmptyState() {
        // Reads the static list, so it needs initList to have run; with zero items the message
        // panel is shown, otherwise the list.
        boolean condition = notifyList.isEmpty();
        if (condition) {
            System.out.println("Fragment2->initData->mList_display.isEmpty为真->没有通知");
            tv_blank_notyfy.setText("暂时还没有通知哟");
            mList_container.setVisibility(View.INVISIBLE);
            blank_notify.setVisibility(View.VISIBLE);
        } else {
            System.out
                    .println("Fragment2->initData->mList_display.isEmpty为假->很多很多通知");
            mList_container.setVisibility(View.VISIBLE);
            blank_notify.setVisibility(View.INVISIBLE);
        }
    }

    final void restoreCard() {
        // Only animates out of the shrunk state, and only when shrinkCard saved real geometry;
        // calling it in state 0 or 1 does nothing.
        if (animState == 2 && savedScaleX > 0) { // 如果当前是final状态
            // Each animator starts from the card's current value rather than the shrunk target, so
            // a restore started mid-shrink continues smoothly.
            ObjectAnimator o1 = ObjectAnimator.ofFloat(card, "ScaleX",
                    card.getScaleX(), savedScaleX);
            ObjectAnimator o2 = ObjectAnimator.ofFloat(card, "ScaleY",
                    card.getScaleY(), savedScaleY);
            ObjectAnimator o3 = ObjectAnimator.ofFloat(card, "TranslationY",
                    card.getTranslationY(), savedTranslationY);
            AnimatorSet s = new AnimatorSet();
            s.play(o1).with(o2).with(o3);
            s.setDuration(200);
            s.start();

            // State 1 lets a later shrinkCard run again without re-capturing geometry, since the
            // first capture is kept.
            animState = 1;
        }
    }

    final void shrinkCard() {
        // Captures geometry only once, in the first shrink, so later shrinks and restores always
        // go back to the very first layout.
        if (animState == 0) { // 记录原始状态
            savedScaleX = card.getScaleX();
            savedScaleY = card.getScaleY();
            savedBottom = card.getBottom();
            savedTranslationY = card.getTranslationY();
        }

        // State 2 is excluded so a second shrink in a row does not restart the animation from full
        // size.
        if ((animState == 1 || animState == 0) && savedScaleX > 0) {

            ObjectAnimator o1 = ObjectAnimator.ofFloat(card, "ScaleX",
                    savedScaleX, 0.5f);
            ObjectAnimator o2 = ObjectAnimator.ofFloat(card, "ScaleY",
                    savedScaleY, 0.5f);
            // Moves the card up by a fifth of its saved bottom edge; for example a bottom of 800
            // px gives a target translationY of -160 while both scales go to 0.5.
            ObjectAnimator o3 = ObjectAnimator.ofFloat(card, "TranslationY",
                    savedTranslationY, -savedBottom / 5);
            AnimatorSet s = new AnimatorSet();
            s.play(o1).with(o2).with(o3);
            s.setDuration(200);
            s.start();

            animState = 2;
        }
    }

    /**
     * 当重返回页面时，恢复到原来的样子
     */
    private void resetCard() {
        // Jumps straight to the saved values with no animation and leaves animState at 2, so a
        // later restoreCard still runs, animating from those same values.
        if (animState == 2 && savedScaleX > 0) {
            card.setScaleX(savedScaleX);
            card.setScaleY(savedScaleY);
            card.setTranslationY(savedTranslationY);
        }
    }

    /**
     * 这方法是专门为了测试数据List<Bean_notify> 的 而写的 数据
     */
    private void fillTestData() {

        // The login info's ID must be a decimal integer, or parseInt throws NumberFormatException.
        String userId = CommonUtil.requireLoginInfo(getActivity()).getId();
        int id = Integer.parseInt(userId);
        // Ten records with IDs "0" to "9" follow, all with the same numbers, the current user as P
        // user and T user 33 as winner; only the T user name and, in this first one, P right
        // differ.
        koFinishResult r1 = new koFinishResult();
        r1.setId("0");
        r1.setCount(1);
        r1.setCreate_time(new Date(22000));
        // These Date values are milliseconds from the epoch, not real times.
        r1.setModify_time(new Date(44000));
        r1.setMoney(22);
        r1.setP_millisecond(22);
        r1.setP_right("12");
        r1.setP_user_id(id);
        r1.setSponsor_id(23);
        r1.setStatus(0);
        r1.setT_millisecond(5000);
        r1.setT_right("700");
        r1.setT_user_id(33);
        r1.setT_user_name("易");
        r1.setWinner("33");

        testResults.add(r1);

        koFinishResult r2 = new koFinishResult();
        r2.setId("1");
        r2.setCount(1);
        r2.setCreate_time(new Date(22000));
        r2.setModify_time(new Date(44000));
        r2.setMoney(22);
        r2.setP_millisecond(22);
        r2.setP_right("33");
        r2.setP_user_id(id);
        r2.setSponsor_id(23);
        r2.setStatus(0);
        r2.setT_millisecond(5000);
        r2.setT_right("700");
        r2.setT_user_id(33);
        r2.setT_user_name("菲奥娜");
        r2.setWinner("33");

        testResults.add(r2);

        koFinishResult r3 = new koFinishResult();
        r3.setId("2");
        r3.setCount(1);
        r3.setCreate_time(new Date(22000));
        r3.setModify_time(new Date(44000));
        r3.setMoney(22);
        r3.setP_millisecond(22);
        r3.setP_right("33");
        r3.setP_user_id(id);
        r3.setSponsor_id(23);
        r3.setStatus(0);
        r3.setT_millisecond(5000);
        r3.setT_right("700");
        r3.setT_user_id(33);
        r3.setT_user_name("艾希");
        r3.setWinner("33");

        testResults.add(r3);

        koFinishResult r4 = new koFinishResult();
        r4.setId("3");
        r4.setCount(1);
        r4.setCreate_time(new Date(22000));
        r4.setModify_time(new Date(44000));
        r4.setMoney(22);
        r4.setP_millisecond(22);
        r4.setP_right("33");
        r4.setP_user_id(id);
        r4.setSponsor_id(23);
        r4.setStatus(0);
        r4.setT_millisecond(5000);
        r4.setT_right("700");
        r4.setT_user_id(33);
        r4.setT_user_name("艾瑞莉娅");
        r4.setWinner("33");

        testResults.add(r4);

        koFinishResult r5 = new koFinishResult();
        r5.setId("4");
        r5.setCount(1);
        r5.setCreate_time(new Date(22000));
        r5.setModify_time(new Date(44000));
        r5.setMoney(22);
        r5.setP_millisecond(22);
        r5.setP_right("33");
        r5.setP_user_id(id);
        r5.setSponsor_id(23);
        r5.setStatus(0);
        r5.setT_millisecond(5000);
        r5.setT_right("700");
        r5.setT_user_id(33);
        r5.setT_user_name("薇恩");
        r5.setWinner("33");

        testResults.add(r5);

        koFinishResult r6 = new koFinishResult();
        r6.setId("5");
        r6.setCount(1);
        r6.setCreate_time(new Date(22000));
        r6.setModify_time(new Date(44000));
        r6.setMoney(22);
        r6.setP_millisecond(22);
        r6.setP_right("33");
        r6.setP_user_id(id);
        r6.setSponsor_id(23);
        r6.setStatus(0);
        r6.setT_millisecond(5000);
        r6.setT_right("700");
        r6.setT_user_id(33);
        r6.setT_user_name("蕾欧娜");
        r6.setWinner("33");

        testResults.add(r6);

        koFinishResult r7 = new koFinishResult();
        r7.setId("6");
        r7.setCount(1);
        r7.setCreate_time(new Date(22000));
        r7.setModify_time(new Date(44000));
        r7.setMoney(22);
        r7.setP_millisecond(22);
        r7.setP_right("33");
        r7.setP_user_id(id);
        r7.setSponsor_id(23);
        r7.setStatus(0);
        r7.setT_millisecond(5000);
        r7.setT_right("700");
        r7.setT_user_id(33);
        r7.setT_user_name("卡特琳娜");
        r7.setWinner("33");

        testResults.add(r7);

        koFinishResult r8 = new koFinishResult();
        r8.setId("7");
        r8.setCount(1);
        r8.setCreate_time(new Date(22000));
        r8.setModify_time(new Date(44000));
        r8.setMoney(22);
        r8.setP_millisecond(22);
        r8.setP_right("33");
        r8.setP_user_id(id);
        r8.setSponsor_id(23);
        r8.setStatus(0);
        r8.setT_millisecond(5000);
        r8.setT_right("700");
        r8.setT_user_id(33);
        r8.setT_user_name("安妮");
        r8.setWinner("33");
        testResults.add(r8);

        koFinishResult r9 = new koFinishResult();
        r9.setId("8");
        r9.setCount(1);
        r9.setCreate_time(new Date(22000));
        r9.setModify_time(new Date(44000));
        r9.setMoney(22);
        r9.setP_millisecond(22);
        r9.setP_right("33");
        r9.setP_user_id(id);
        r9.setSponsor_id(23);
        r9.setStatus(0);
        r9.setT_millisecond(5000);
        r9.setT_right("700");
        r9.setT_user_id(33);
        r9.setT_user_name("锐雯");
        r9.setWinner("33");
        testResults.add(r9);

        koFinishResult r10 = new koFinishResult();
        r10.setId("9");
        r10.setCount(1);
        r10.setCreate_time(new Date(22000));
        r10.setModify_time(new Date(44000));
        r10.setMoney(22);
        r10.setP_millisecond(22);
        r10.setP_right("33");
        r10.setP_user_id(id);
        r10.setSponsor_id(23);
        r10.setStatus(0);
        r10.setT_millisecond(5000);
        r10.setT_right("700");
        r10.setT_user_id(33);
        r10.setT_user_name("凯特琳");
        r10.setWinner("33");
        testResults.add(r10);
    }

    /**
     * 测试用，在新线程中加载本地数据
     */
    private void startLocalLoad() {
        // Runs the local load off the UI thread; the thread class receives this fragment to
        // deliver its results.
        new Fragment2ReloadThread(this).start();
    }

    // ********************************************************
    // 加载视图
    // ********************************************************

    private View createView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the fragment framework adds the returned view to parent
        // itself.
        View view = inflater.inflate(R.layout.ko_fragment2, parent, false);

        mList_container = (LinearLayout) view
                .findViewById(R.id.list_container);
        blank_notify = (LinearLayout) view.findViewById(R.id.blank_notify);
        // The list view must be a MyListView, or the cast throws ClassCastException.
        mList_display = (MyListView) view.findViewById(R.id.list_notify);
        tv_blank_notyfy = (TextView) view.findViewById(R.id.tv_blank);
        // The card is the view that shrinkCard, restoreCard and resetCard animate; button gets the
        // click listener below.
        card = (RelativeLayout) view.findViewById(R.id.relative1);
        button = (RelativeLayout) view.findViewById(R.id.top);

        mList_display.setOnItemClickListener(new Fragment2ItemClickListener(this));
        mList_display.setVerticalScrollBarEnabled(false);

        button.setOnClickListener(new Fragment2ClickListener(this));
        return view;
    }

    /**
     * Turns one server result into a list row and returns null for a null input, so callers must
     * skip null rows.
     */
    Bean_notify toBean(koFinishResult finishResult) {
        Bean_notify bean_notify = null;
        if (finishResult != null) {
            bean_notify = new Bean_notify();
            bean_notify.id = finishResult.getId();

            int user_id = finishResult.getT_user_id();
            String t_user_name = finishResult.getT_user_name();
            bean_notify.name = t_user_name;
            // A winner equal to the T user ID marks the other side as winner, anything else marks
            // "me"; for example winner "33" with T user 33 gives "对方". A null winner leaves who
            // unset.
            if (finishResult.getWinner() != null) {
                if (finishResult.getWinner().equals(
                        String.valueOf(user_id))) {
                    bean_notify.who = "对方";
                } else {
                    bean_notify.who = "我";
                }
            }

            Date modifyTime = finishResult.getModify_time();
            // The pattern has two spaces between date and time; a null modify time leaves time
            // unset.
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
            if (modifyTime != null) {
                String timeFormat = sdf.format(modifyTime);
                bean_notify.time = timeFormat;
            }

            // The raw result is kept so openResult can pass it on and read its ID.
            bean_notify.koFinishResult = finishResult;
            bean_notify.usetime = finishResult.getT_millisecond();

            bean_notify.rightWords = finishResult.getT_right();
            // Builds the opponent's profile from the T-side fields, with the numeric user ID
            // turned into a String.
            KoUserinfo koUserinfo = new KoUserinfo();
            koUserinfo.setPortrait_name(finishResult
                    .getT_user_portrait_name());
            koUserinfo.setUser_name(t_user_name);
            koUserinfo.setUser_id(String.valueOf(user_id));
            bean_notify.koUserInfo = koUserinfo;
        }
        return bean_notify;
    }

    // ********************************************************
    // 加载动画
    // ********************************************************

    /**
     * 绑定删除动画结束后的监听
     *
     * @param position
     * @param animationSet
     */
    private void bindRemoveEnd(int position, AnimatorSet animationSet) {
        // Resets the selection at once, when the animation is bound, not when it ends;
        // Fragment2AnimationListener gets this fragment to act when the set ends.
        selectedPosition = -1;
        animationSet.addListener(new Fragment2AnimationListener(this));
    }

    /**
     * 显示对战结果页面
     *
     * @param selectIndex
     */
    void openResult(int selectIndex) {
        Intent intent = new Intent(getActivity(), KOResult.class);
        Bean_notify bean_notify = notifyList.get(selectIndex);
        // Stores the chosen result's ID in preferences before the result screen opens.
        AppPrefs.getInstance(getActivity().getApplicationContext()).setInfoId(
                bean_notify.koFinishResult.getId());

        intent.putExtra("usetime", bean_notify.usetime);
        intent.putExtra("koFinishResult", bean_notify.koFinishResult);

        // rightWords must be all digits when present, or parseInt throws; with null, no "right"
        // extra is sent.
        if (bean_notify.rightWords != null) {
            int right = Integer.parseInt(bean_notify.rightWords);

            intent.putExtra("right", right);
        }

        intent.putExtra("kouserinfo", bean_notify.koUserInfo);
        // Request code 200 brings control back to onActivityResult, which then submits
        // pendingReadIds.
        startActivityForResult(intent, 200);
    }

    // ********************************************************
    // 保存相应并获得新的数据
    // ********************************************************

    private void submitReadIds(String ids) {
        // In localMode the IDs go to Fragment2RemoveThread instead of the server.
        if (localMode) {
            submitLocal(ids);
        } else {
            Map<String, String> map = new HashMap<String, String>();
            AppPrefs appPrefs = AppPrefs.getInstance(getActivity());
            String userId = appPrefs.getUserId();
            String token = appPrefs.getToken();
            // Reads the current material ID for this user, which is sent as bookId together with
            // the read IDs.
            String currMaterialId = UserSession
                    .getInstance(getActivity(), userId).getCurrMaterialId();
            map.put("token", token);
            map.put("userId", userId);
            map.put("bookId", currMaterialId);
            map.put("readIds", ids);

            AppPrefs.getInstance(getActivity().getApplicationContext())
                    .setNewWorkFailCount(1);
            // Fragment2DeleteCallback receives this fragment to handle the reply to the read-ID
            // submission.
            requestHelper.postMap(map, "https://api.example/API/sync/submitUserInfo",
                    new Fragment2DeleteCallback(this));
        }
    }

    // ********************************************************
    // 动画
    // ********************************************************

    void playRemoveAnimation(int position) {
        // A null list means the row is not on screen, so no animation is started and no end
        // listener is bound.
        List<Animator> list = buildRemoveAnimators(position);
        if (list != null) {
            AnimatorSet animatorSet = new AnimatorSet();
            // Fade and slide animators run together as one set, and their individual start delays
            // stagger them.
            animatorSet.playTogether(list);
            animatorSet.start();
            bindRemoveEnd(position, animatorSet);
        }
    }

    /**
     * 测试用，在新线程中提交已读ID
     *
     * @param ids
     */
    private void submitLocal(String ids) {
        new Fragment2RemoveThread(this, ids).start();
    }

    /**
     * 加载折叠动画
     *
     * @param position
     * @return 找不到对应条目时为null
     */
    private List<Animator> buildRemoveAnimators(int position) {
        // Child views exist only for visible rows, so the adapter position is shifted by the first
        // visible one; for example position 5 with first visible 3 is child 2.
        int offset = mList_display.getFirstVisiblePosition();
        List<Animator> animatorList = new ArrayList<Animator>();
        if (mList_display != null) {
            // Returns null when the row is not a visible child, which playRemoveAnimation relies
            // on to skip animating.
            View v = mList_display.getChildAt(position - offset);
            if (v != null) {
                // Each following row must rise by its own height plus the divider; for example 100
                // + 2 gives translationY -102.
                int h1 = v.getHeight();
                int h2 = mList_display.getDividerHeight();
                int firstDelay = 0;
                int index = position;
                // For the top visible row nothing fades; it slides up with the rest, starting 300
                // ms after launch, 350 ms per slide.
                if (position == offset) {
                    firstDelay = 300;
                    index = position;
                } else { // 不是第一个，首先是当前item alpha-->0
                    ObjectAnimator anim = ObjectAnimator.ofFloat(v, "alpha",
                            1.0f, 0f);
                    anim.setDuration(500);
                    animatorList.add(anim);
                    // For any other row it fades over 500 ms, and only the rows below it slide,
                    // starting when the fade ends.
                    index = position + 1;
                    firstDelay = 500;
                }
                for (int i = index - offset; i < mList_display.getChildCount(); i++) {
                    View item = mList_display.getChildAt(i);
                    ObjectAnimator o = ObjectAnimator.ofFloat(item,
                            "translationY", 0, -(h1 + h2));
                    if (position == offset) {
                        o.setDuration(350);
                    }
                    o.setInterpolator(new AccelerateDecelerateInterpolator());
                    o.setStartDelay(firstDelay);
                    // Each next row starts 110 ms after the one above, for example delays 500, 610
                    // and 720 for three rows below a faded one.
                    firstDelay += 110;

                    animatorList.add(o);
                }
                return animatorList;
            }
        }
        return null;
    }

    // ********************************************************
    // 生命周期方法
    // ********************************************************

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        // The super call comes first and its result is ignored; the view built by createView is
        // what is returned.
        super.onCreateView(inflater, parent, savedInstanceState);
        View result = createView(inflater, parent);
        // Reads the stored user ID; an empty or null ID means no user is logged in.
        mCurrentId = AppPrefs.getInstance(getActivity()).getUserId();
        System.out.println("Zelin->Fragment2->initData->mCurrentId->"
                + mCurrentId);
        // 判断用户是否有登录
        if (TextUtils.isEmpty(mCurrentId)) {
            mList_container.setVisibility(View.INVISIBLE);
            blank_notify.setVisibility(View.VISIBLE);
            tv_blank_notyfy.setText("你还没有登录");
        } else {
            // 有用户了之后，检查登录信息
            KOApplication app = (KOApplication) getActivity().getApplication();
            // With an ID but no login info on the application, only the message text changes and
            // no data is loaded.
            if (app.getLoginInfo() == null) {
                tv_blank_notyfy.setText("你还没有登录");
            } else {
                // 测试专用代码 =============================
                if (localMode) {
                    // Test records are filled before initData so the local loader thread can find
                    // them in testResults.
                    fillTestData();
                }
                // 测试专用代码结束 ==========================
                initData();
            }
        }

        return result;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every returning request and result code, submitting whatever pendingReadIds
        // holds at that time.
        submitReadIds(pendingReadIds);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // Rechecks login on each resume, since the user may have changed while the fragment was
        // hidden.
        mCurrentId = AppPrefs.getInstance(getActivity()).getUserId();
        System.out.println("Zelin->Fragment2->initData->mCurrentId->"
                + mCurrentId);
        // 判断用户是否有登录
        if (TextUtils.isEmpty(mCurrentId)) {
            mList_container.setVisibility(View.INVISIBLE);
            blank_notify.setVisibility(View.VISIBLE);
            tv_blank_notyfy.setText("你还没有登录");
            super.onResume();
        } else {
            // 有用户了之后，检查登录信息
            KOApplication app = (KOApplication) getActivity().getApplication();
            if (app.getLoginInfo() == null) {
                tv_blank_notyfy.setText("程序异常");
                super.onResume();
            } else {
                // fromPause = true skips starting a new poll; it is cleared right after, so the
                // skip applies to only one resume.
                if (!fromPause) {
                    startPolling();
                }

                fromPause = false;
                super.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        // Uses the same flag as onResume, so a paused-and-resumed cycle that skips starting a poll
        // also skips cancelling the old one.
        if (!fromPause) {
            if (timer != null) {
                timer.cancel();
            }
        }
        super.onPause();
    }

    @Override
    public void onStart() {
        // Puts a shrunk card straight back to full size when the fragment becomes visible again.
        if (animState == 2) {
            resetCard();
        }
        // Registered here and unregistered in onStop, so the receivers only run while the fragment
        // is started.
        getActivity().registerReceiver(this.startReceiver,
                new IntentFilter("ko_flash_start"));
        getActivity().registerReceiver(this.stopReceiver,
                new IntentFilter("ko_flash_stop"));
        super.onStart();
    }

    @Override
    public void onStop() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // the catch block absorbs.
        try {
            getActivity().unregisterReceiver(this.startReceiver);
            getActivity().unregisterReceiver(this.stopReceiver);
        } catch (Exception e) {
            super.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
