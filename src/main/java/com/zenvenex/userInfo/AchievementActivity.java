/*
 * Shows a learner's achievement categories and their sub-achievements in an expandable list, with
 * a star score for each category. Each onStart shows a loading dialog and starts
 * AchievementLoadThread with this activity. loadData resolves the user and current book. With no
 * book it fetches type and achievement lists from the server into children with no progress. With
 * a book it reads the local achievement table, the per-achievement word-id JSON (from preferences
 * or the network) and the mastered word ids, then builds the category groups. refreshChildren
 * later fills one group's children from that shared state, so it needs a completed book-based load
 * first.
 */
package com.zenvenex.userInfo;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.zenvenex.R;
import com.zenvenex.base.ExitAwareActivity;
import com.zenvenex.bean.Achievement;
import com.zenvenex.bean.Bean_achieve_child;
import com.zenvenex.bean.Bean_achieve_parent;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.CommonUtil;
import com.zenvenex.cache.UserSession;
import com.zenvenex.db.WordDatabase;
import com.zenvenex.login.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AchievementActivity extends ExitAwareActivity  {
	/**
	 * Recreated in each onStart by showLoading, and dismissed by dismissLoading or onDestroy.
	 */
	private Dialog loadingDialog;
	//成就大类条目列表
	private List<String> typeNames;
	//成就小类条目列表
	private List<Achievement> achievements;
	//用户账号
	private String userId;
	//书籍ID
	private String bookId;
	//成就表名称
	private String achievementTable;
	//用户信息表
	private String userInfoTable;
	//所有的成就小类对应的所有的单词
    private JSONObject masteredWordsJson;
	//所有的已掌握的单词
	private List<Integer> masteredWordIds;
	//用户信息数据库操作对象
	private WordDatabase dbHelper ;
	//成就请求的URI
	private String achievementUrl;
	//可读数据库
	private SQLiteDatabase database;
	//抬头的控件
	private ImageView backButton;
	//成就的扩展列表适配器
	AchievementExpandableAdapter adapter;

	//用户选择的条目
	int selectedPosition=-1;
	/**
	 * Its groups are parentList in display order, which after reorderParents differs from the
	 * typeNames order.
	 */
	ExpandableListView expandableList;
	//true::教材的id为1
	static boolean useDefaultBook;

	// handler处理
	Handler handler = new AchievementHandler(this);

	/**
	 * Only views are set up here; data loads from onStart, so it reloads each time the activity
	 * becomes visible again.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_achievement);
		setHostActivity(this);
		initViews();


	}

	/**
	 * 初始化相关控件
	 */
	private void initViews(){
		//获取用户成就抬头的返回键控件
		backButton= (ImageView) this.findViewById(R.id.activity_achievement_img_back);
		//设置返回键监听器
		backButton.setOnClickListener(new AchievementFinishClickListener(this));
		//获取列表展开控件
		expandableList=(ExpandableListView) findViewById(R.id.activity_achievement_ex_menu);
		//禁用分隔线
		expandableList.setDividerHeight(0);
		//去掉分组指示器
		expandableList.setGroupIndicator(null);
		//去掉子项的分隔线
		expandableList.setChildDivider(null);
		//为列表展开控件设置监听器
		expandableList.setOnGroupExpandListener(new AchievementGroupExpandListener(this));
		expandableList.setOnGroupClickListener(new AchievementGroupClickListener(this));
	}


    /**
     * 初始化书籍ID和用户账号,表名
     */
    private int loadBookAndUser() {
        // A fresh list on each load keeps groups from an earlier onStart from piling up.
        parentList = new ArrayList<>();

        //获取当前登录的用户ID
        AppPrefs prefs = AppPrefs.getInstance(this);
        userId = prefs.getUserId();

        // With no logged-in user, the login screen is opened and this activity finishes; the -1
        // makes loadData stop at once.
        if(TextUtils.isEmpty(userId)){
            Intent intent = new Intent(this,LoginActivity.class);
            AchievementActivity.this.startActivityForResult(intent, 1);
            this.finish();
            return -1;
        }


        //初始化数据库操作对象
        dbHelper=new WordDatabase(this);
        //打开可读数据库
        database = dbHelper.getReadableDatabase();
        // Reset on every load, because loadAchievementsFromDb only appends to them.
        achievements=new ArrayList<Achievement>();
        typeNames=new ArrayList<String>();

        //获取当前书籍ID
        bookId=UserSession.getInstance(this,userId).getCurrMaterialId();

        // Without a current book, only the URL is set and the table names are left as they were;
        // the return value of 0 sends loadData down the server-only path, which never reads those
        // tables.
        if (TextUtils.isEmpty(bookId)){
            //当前选中的书籍ID为空，默认ID=1
            useDefaultBook = true;
            bookId="1";
            achievementUrl="http://service.example/API/base/getWordAchievements?bookId="+bookId;
        }else {
            useDefaultBook = false;
            // Table names join book and user, e.g. bookId "3" and userId "u7" give
            // "medalcLass_3_u7" and "userinfo_3_u7".
            achievementTable="medalcLass_"+bookId+"_"+userId;//和数据库中的表名匹配，拼上当前bookId
            //创建请求地址
            achievementUrl="http://service.example/API/base/getWordAchievements?bookId="+bookId;
            userInfoTable="userinfo_"+bookId+"_"+userId;
            return 1;
        }
        // Only the empty-book branch reaches this return.
        return 0;
    }

    /**
	 * 正在加载窗口
	 */
	private void showLoading(){
		loadingDialog= CommonUtil.createDialog(this, "正在加载中");
		loadingDialog.show();
	}
	
	/**
	 * The load runs on its own thread because it makes HttpURLConnection requests, which Android
	 * rejects on the main thread.
	 */
	private void fetchData() {
        Thread thread = new AchievementLoadThread(this);
        thread.start();
	}

    /**
     * 只需要加载成就大类即可
     */
    private boolean loadTypesOnly(){
        final int SUCCESS=0;
        final int ERROR_NORMAL=-1;
        int ECODE=SUCCESS;

        // On success this replaces typeNames and appends one group per type to parentList.
        fetchAchievementBase();
        // A failed request leaves in place the empty, non-null typeNames list set by
        // loadBookAndUser.
        if (typeNames==null){//如果从网络上返回的typeName不存在
            Log.e("Dev->AchievementActivity->getData","成就大类名数据获取失败");
            ECODE=ERROR_NORMAL;
        }
        return ECODE==SUCCESS;
    }

    /**
     * 前提是需要获取出所有的相关数据才能正确build对象
     */
    private boolean loadAllData(){
        // Each step runs only if all earlier ones succeeded; the error code only picks the log
        // message, and callers see just true or false.
        final int SUCCESS=0;
        final int ERROR_DB_ACHIEVEMENT_TYPE=1;
        final int ERROR_DB_ACHIEVEMENT=2;
        final int ERROR_JS_WORD_IDS=3;
        final int ERROR_DB_ID_SET=4;
        int ECODE=SUCCESS;
        loadAchievementsFromDb();
        if (typeNames==null){//如果从本地数据库中的成就大类名不存在
            Log.e("Dev->AchievementActivity->getData","成就大类名数据获取失败");
            ECODE=ERROR_DB_ACHIEVEMENT_TYPE;
        }
        else if (achievements==null){
            Log.e("Dev->AchievementActivity->getData","成就小类名数据获取失败");
            ECODE=ERROR_DB_ACHIEVEMENT;
        }

        // Needs achievementUrl and bookId, both set by loadBookAndUser.
        if (ECODE==SUCCESS) loadWordAchievements();
        if (ECODE==SUCCESS){
            if (masteredWordsJson==null){
                Log.e("Dev->AchievementActivity->getData", "成就需要从Internet获取的掌握的单词id数据获取失败");
                ECODE=ERROR_JS_WORD_IDS;
            }
        }

        if (ECODE==SUCCESS) loadMasteredWords();
        if (ECODE==SUCCESS){
            // loadMasteredWords assigns a new list before querying and, on a query error, adds -1
            // to it rather than leaving it null.
            if (masteredWordIds==null){
                Log.e("Dev->AchievementActivity->getData", "成就需要从数据库获取的已掌握的单词id数据获取失败");
                ECODE=ERROR_DB_ID_SET;
            }
        }

        if (ECODE==SUCCESS){//所有数据均获取完毕
            // Builds groups only once types, achievements, word JSON and mastered ids are all in
            // place, since computeStarScore reads all of them.
            buildParentItems();
        }
        return ECODE==SUCCESS;
    }


    /**
	 * 从本地数据库中获取成就相关信息
	 */
	private void loadAchievementsFromDb(){
		String typeName = null;
		// A missing table leaves both lists empty, so the load still reports success but builds no
		// groups.
		if (dbHelper.tableExists(this.database, achievementTable)) {
		//构建查询语句
			String sql = "select * from  " + achievementTable;
			Cursor cursor=database.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				Achievement a = new Achievement();
				int id = cursor.getInt(cursor.getColumnIndex("id"));
                String des = cursor.getString(cursor.getColumnIndex("des"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
				int ishold = cursor.getInt(cursor.getColumnIndex("ishold"));

                a.setId(id);a.setDes(des);a.setName(name);a.setType(type);a.setIshold(ishold);
				achievements.add(a);

                // A type is added only when it differs from the previous row's type, so duplicates
                // are dropped only when rows of one type are consecutive: types A,A,B,A give
                // [A,B,A].
                if(!type.equals(typeName)){
                    typeNames.add(type);
                    typeName=type;
                }
			}
			//关闭游标
			cursor.close();
		}else{
			Log.e("AchievementActivity","数据表不存在");
		}
	}

	/**
	 * 加载所有成就的已掌握单词的id
	 */
	private void loadWordAchievements() {
        AppPrefs prefs = AppPrefs.getInstance(this);
        try {
            // Cached JSON in preferences is used first; the network is contacted only when that
            // cache is empty.
            String jsonStr = prefs.getWordAchievements();
            if(TextUtils.isEmpty(jsonStr)) {
                //创建请求地址
                URL url = new URL(achievementUrl);
                //创建核心对象
                HttpURLConnection connection=(HttpURLConnection)url.openConnection();
                //设置请求方式
                connection.setRequestMethod("GET");
                //请求
                if(connection.getResponseCode()==HttpURLConnection.HTTP_OK){
                    //获取响应的数据
                    InputStream is=connection.getInputStream();
                    String s = readStream(is);
                    JSONObject object = new JSONObject(s);
                    // The response holds the map under a book-specific key, e.g. bookId "3" reads
                    // "wordAchievements_3"; only that inner object is kept and cached.
                    JSONObject wArruponject=object.getJSONObject("wordAchievements_"+bookId);
                    // Maps each achievement id, as a string, to a comma-separated string of word
                    // ids.
                    masteredWordsJson = wArruponject;
                    prefs.setWordAchievements(wArruponject.toString());
                }
            }else{
                // A non-200 response leaves masteredWordsJson as it was.
                masteredWordsJson=new JSONObject(jsonStr);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

	/**
	 * 从本地获取当前书籍版本,当前用户已掌握单词的id
	 */
	private void loadMasteredWords(){
        masteredWordIds=new ArrayList<Integer>();
        //构建查询语句
        String sql = "select  word_id from " + userInfoTable + " where degree >= 30  or ko_wrong =1 order by degree";
        try {
            Cursor cursor = database.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                //获取单词id
                int wordId=cursor.getInt(cursor.getColumnIndex("word_id"));
                masteredWordIds.add(wordId);
            }
            System.out.println("我是数据库中已掌握的所有单词的个数："+masteredWordIds.size());
            //关闭游标
            cursor.close();
        } catch (Exception e) {
            Log.e("Dev->AchievementActivity->dataBase->", "数据库查询异常");
            masteredWordIds.add(-1);
            e.printStackTrace();
        }
    }

    /**
     * 表示成就树形目录的第一个层级对象——大类成就
     */
    private void buildParentItems(){
        // Every group gets this same empty list; refreshChildren later gives a group its own list
        // via setChildList.
        List<Bean_achieve_child> childList=new ArrayList<Bean_achieve_child>();

        for(String tem:typeNames){
            float starCount=computeStarScore(tem);
            // A category is marked complete only at exactly 5.0 stars, which calcStars gives only
            // when every word is mastered.
            Bean_achieve_parent parent =new Bean_achieve_parent(tem,starCount,childList,starCount==5.0f?true:false);
            parentList.add(parent);
        }
        reorderParents();
    }


	/**
	 *  重新排序父项容器,依次为原列表中的第0、1、2、3、6、4、5位
	 */
	private void reorderParents(){
        // Needs at least seven groups when any exist: with one to six, get(6) throws
        // IndexOutOfBoundsException, and groups past the seventh are dropped. Types A to G become
        // A,B,C,D,G,E,F.
        List<Bean_achieve_parent> parents=new ArrayList<Bean_achieve_parent>();
        if(!parentList.isEmpty()){
            parents.add(parentList.get(0));
            parents.add(parentList.get(1));
            parents.add(parentList.get(2));
            parents.add(parentList.get(3));
            parents.add(parentList.get(6));
            parents.add(parentList.get(4));
            parents.add(parentList.get(5));

            //先清空之前的
            parentList.clear();
            parentList.addAll(parents);
            parents.clear();
        }
    }

    /**
     * 从服务器端获取成就大类和成就小类的信息
     *
     * 服务器返回的json数据格式
     * 比如：
     *   {
            “achievementList”:[{ },{},{}],
            “achievementTypes”:[“A”,”B”, “C”],
            }
     */
    private void fetchAchievementBase(){
        try {
            // The reply must contain an achievementList array of objects and an achievementTypes
            // array of strings.
            URL url = new URL("http://service.example/API/base");
            //创建核心对象
            HttpURLConnection connection=(HttpURLConnection)url.openConnection();
            //设置请求方式
            connection.setRequestMethod("GET");
            //请求
            if(connection.getResponseCode()==HttpURLConnection.HTTP_OK){
                //获取响应的数据
                InputStream is=connection.getInputStream();
                String s = readStream(is);
                JSONObject object=new JSONObject(s);

                //获取成就信息
                JSONArray achievementList=object.getJSONArray("achievementList");
                JSONArray achievementTypes=object.getJSONArray("achievementTypes");

                //实例化
               List<JSONObject> listJSONS=toJsonObjects(achievementList);
                // Assigned before buildParents because buildChildren reads the type names through
                // this field by index.
                typeNames=jsonArrayToStrings(achievementTypes);

                // Groups from this path keep the server's type order; reorderParents is not
                // applied here.
                buildParents(listJSONS,typeNames);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

	/**
	 * 将列表滚动到指定的分组
	 */
	void scrollToGroup(ExpandableListView mExpandableListView,
                               View groupView, int groupPos){
		mExpandableListView.setSelection(groupPos);
	}

	/**
	 * 将从服务器端获取到的成就信息按成就大类进行划分
	 * @param jArray ：所有成就小类的json对象
	 * @param types ：成就大类名称列表
	 */
	private void buildParents(List<JSONObject> jArray,List<String> types){
        int typeSize=types.size();
		for(int i=0;i<typeSize;i++){//遍历所有的大类 typeSize
            String typeName=types.get(i);//依次获取所有的大类名称
            // Each type rescans the whole achievement list, so the work grows with types times
            // achievements.
            List<Bean_achieve_child> childList=buildChildren(i,jArray);

            // Server-built groups start with zero stars and are never complete.
            Bean_achieve_parent parent =new Bean_achieve_parent(typeName,0.0f,childList,0.0f==5.0f?true:false);
            parentList.add(parent);
		}
	}

    /**
	 * 条目：成就小类
     * 从服务器获取的成就小类中筛选出属于该成就大类的条目
	 *
	 * @param index：成就大类序号
	 */
    private List<Bean_achieve_child> buildChildren(int index,List<JSONObject> listJSONS){
        List<Bean_achieve_child> childList=new ArrayList<Bean_achieve_child>();
        int size = listJSONS.size();
        for (int i = 0; i < size; i++) {
            String name=null;
            Integer id=null;
            JSONObject oneAchievementJSONObject=listJSONS.get(i);

            //解析每一个条目的数据
            try {
                // An entry missing id, name or type raises JSONException and is skipped; the
                // others are still processed.
                id = (Integer) oneAchievementJSONObject.get("id");// 成就id
                name = (String) oneAchievementJSONObject.get("name");
                String typeName = (String) oneAchievementJSONObject.get("type");
                if (typeName.equals(typeNames.get(index))) {//如果是当前大类的成就小类,就添加成就小类
                    // Server-built children show zero mastered, zero total and not complete.
                    Bean_achieve_child temp=new Bean_achieve_child(name,0,0,id.intValue(),false);
                    childList.add(temp);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return childList;
    }


    /**
     * 把JsonArray转换成List<String>
     */
	private List<String> jsonArrayToStrings(JSONArray jArray){
		// If an element fails, the strings read before it are still returned.
		List<String> strings=new ArrayList<String>();
		try {
			for(int i=0;i<jArray.length();i++){
				String str=jArray.getString(i);
				strings.add(str);
			}
			return strings;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return strings;
		
	}
	
	/**
	 * 根据成就id，获取该成就对应的所有单词
	 * @param id :当前成就小类的id号
	 * @param allDatas :所有的成就小类的所有信息，里面包括成就小类的id号和掌握的单词id号JSONObject的key-->value
	 * @return 单词id集合；没有数据或出错时只含一个空串
	 */
    private Set<String> getWordsForAchievement(Integer id, JSONObject allDatas){
        Set<String> wordList=new HashSet<String>();
        // In both failure cases the set holds one placeholder entry, so its size is 1 and
        // refreshChildren still shows the child.
        if (allDatas == null) {
            wordList.add("");
        } else {
            try {
                //成就id对应的单词id串
                String wordIdStr = (String) allDatas.get(String.valueOf(id));
                // Splitting then dropping blanks turns "12, 15,,20" into {"12","15","20"}.
                String[] tmpIdStrs = wordIdStr.split(",");
                wordList = toNonEmptySet(tmpIdStrs);
            } catch (JSONException e) {
                wordList.add("");
                e.printStackTrace();
            }
        }
        return wordList;
    }


	/**
	 * 将当前成就小类的所有单词ids，与所有的已掌握的单词ids去进行比较，取得已掌握的单词ids
	 * @param allIds : 当前成就小类的所有单词ids
	 * @param currentMasted : 所有的已掌握的单词ids
	 */
	private Set<Integer> filterMastered(Set<String> allIds,List<Integer> currentMasted) {
		// Matching uses the decimal string of each mastered id, so {"12","15"} with mastered
		// [15,30] gives {15}.
		Set<Integer> set = new HashSet<Integer>();

		for (int i = 0; i < currentMasted.size(); i++) {
			Integer tmpId = currentMasted.get(i);
			if (allIds.contains(String.valueOf(tmpId)))
				set.add(tmpId);
		}
		System.out.println("大类的所有单词数："+allIds.size());
		return set;
	}


	/**
	 * 把成就小类的单词id串转换成集合（去除分割后为空的条目）
	 * @param strings : 成就小类产生的单词id字符串，可以直接转化成String[]
	 */
	private Set<String> toNonEmptySet(String[] strings){
		Set<String> idsList=new HashSet<String>();
		for(int i=0;i<strings.length;i++){
			// Trimming lets ids written with spaces after commas still match.
			String tmpId=strings[i].trim();
			if (!TextUtils.isEmpty(tmpId))
				idsList.add(tmpId);
		}
		
		return idsList;
	}
	
	/**
	 * 重新计算成就树形目录当中的成就小类列表，这里是依据所有的成就排序来生成成就小类
	 * @param index ：成就大类序号
	 */
	void refreshChildren(int index) {
		// index is the display position in parentList; it is mapped back to the typeNames
		// position, 4 to 6, 5 to 4 and 6 to 5, which undoes the order that reorderParents applies.
		List<Bean_achieve_child> ls = new ArrayList<Bean_achieve_child>();
		
		// obtain the filtered children
		int size = achievements.size();
		for (int i = 0; i < size; i++) {
			Achievement a = achievements.get(i);
			Integer id = a.getId();
			String name=a.getName();
			String type = a.getType();// 成就的大类名称
			//显示顺序与成就大类列表的顺序不同,主要体现在阶段成就和学习习惯
			int myIndex=index;
			if(index==4){//如果是阶段成就
				myIndex=6;
			}else if(index==5){//如果是学习习惯
				myIndex=4;
			}else if(index==6){//如果是闯关比赛
				myIndex=5;
			}
			//把后台处理的 分类和前端的父类进行匹配
			//如果成就的大类名称和index对应的成就大类名称相等的话则进入循环
			if (type.equals(typeNames.get(myIndex))) { 
				//:成就id对应的所有单词
				Set<String> allAchievementWordIds = getWordsForAchievement(id,masteredWordsJson);
				// The set is empty only when the mapped string holds nothing but separators or
				// spaces; such achievements are not shown.
				int achievementWordsSize = allAchievementWordIds.size();
				//没有对应单词的成就小类不做展示
				if (achievementWordsSize != 0) {
                    //当前成就小类的单词id集合与所有的已掌握的单词id集合的过滤操作
                    Set<Integer> ids =filterMastered(allAchievementWordIds,masteredWordIds);
					achievementWordsSize = ids.size();//当前成就小类的已掌握单词的个数
					System.out.println(type+"-"+name+"->掌握的单词数："+achievementWordsSize+"；总单词数："+allAchievementWordIds.size());
                    // 成就实体信息保存到容器中
					if (allAchievementWordIds.size()==achievementWordsSize){//如果当前成就小类的所有单词都已经掌握了
						//第3个参数表示总单词数
						Bean_achieve_child temp=new Bean_achieve_child(name,achievementWordsSize, allAchievementWordIds.size(),id.intValue(),true);
						ls.add(temp);
					}else{
						Bean_achieve_child temp=new Bean_achieve_child(name,achievementWordsSize, allAchievementWordIds.size(),id.intValue(),false);
						ls.add(temp);
					}
				}
			}
		}
		// Replaces only this group's children; the other groups keep their lists.
		Bean_achieve_parent p = parentList.get(index);
		p.setChildList(ls);

		// Needs adapter assigned beforehand, and like any adapter notification it must run on the
		// main thread.
		adapter.notifyDataSetChanged();
	}    
	
	/**
	 * 计算当前成就大类成就的星星得分
	 * @param typeName
	 * @return 当前大类成就的星星得分
	 */
    private float computeStarScore(String typeName){
        //获取该成就大类的所有的单词id语句
        String wordIdList = buildWordIds(typeName);
        Set<String> wordIds = toNonEmptySet(wordIdList.split(","));
        System.out.println(typeName + "：我是字符串的总长度：" + wordIds.size());
        String allWordIdList = joinSet(wordIds);
        // Drops the trailing comma from joinSet. A type with no word ids scores no stars.
        if (wordIds.isEmpty()) return 0;
        // The set {"3","9"} joins to "3,9," and is cut to "3,9"; HashSet order does not matter for
        // an IN list.
        allWordIdList = allWordIdList.substring(0, allWordIdList.length() - 1);

        int masteredWordCount = countMasteredWords(allWordIdList,typeName);
        float scores = calcStars(typeName, wordIds.size(), masteredWordCount);
        return scores;
    }


    //会拼接逗号在串最后
    private String joinSet(Set<String> wordIds) {
        String joinValue = "";
        for (String temp:
             wordIds) {
            joinValue += temp + ",";
        }
        return joinValue;
    }

    //计算星星个数
    private float calcStars(String typeName, int totalCount, int masteredCount) {
        float starCount = 0;
        int masteredWordCount = masteredCount;
        // The mastered ratio is scaled to 50000 so 10000 stands for one star; any remainder drops
        // to the whole star and adds half. With 1 of 3, 16666 becomes 15000 and gives 1.5 stars;
        // with 2 of 10, 10000 gives 1.0.
        int tmpCount = (int) ((masteredWordCount / (float)totalCount) * 50000);
        if (tmpCount % 10000 != 0) {
            tmpCount = tmpCount - (tmpCount % 10000) + 5000;//不是整星时记为半颗星
        }
        //能够将获得的整理结果强制类型转化成float
        starCount = tmpCount / 10000F;
        System.out.println(typeName+"：成就大类的星星个数是："+starCount);
        System.out.println("---------------------------------------------------------");

        return starCount;
    }

    /**
     * 从数据库中直接获取所有单词中已掌握的单词个数
     * @param wordIdList 大类成就中所有子项包含的所有单词ID串（用逗号隔开）
     * @return 已掌握的单词个数
     */
    private int countMasteredWords(String wordIdList,String typeName) {
        int masteredWordCount = 0;
        try {
            //单词ID均为数字，逐个解析后再拼入查询语句
            StringBuilder idList = new StringBuilder();
            // Each id is parsed as a number before being put into the SQL; a non-numeric id
            // throws, is caught below, and the count stays 0.
            for (String wordId : wordIdList.split(",")) {
                if (idList.length() > 0) {
                    idList.append(",");
                }
                idList.append(Long.parseLong(wordId.trim()));
            }
            //构建查询语句
            String sql = "select  count(*) from  " + this.userInfoTable + " where (degree >= 30  or ko_wrong =1) and word_id in  ("
                    + idList + ") order by degree ";
            Cursor cursor = this.database.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                masteredWordCount = cursor.getInt(0);
            } else {
                masteredWordCount = 0;
            }
            //关闭游标
            cursor.close();
        } catch (Exception e) {
            Log.e("Dev->AchievementActivity->dataBase->", "数据库查询异常");
            e.printStackTrace();
        }
        System.out.println(typeName+"：我是数据库中的已掌握的单词长度："+masteredWordCount);
        return masteredWordCount;
    }


	/**
	 * 根据成就大类的name来获取该成就大类的所有单词ID串
	 */
	private String buildWordIds(String typeName) {
		// Joins each matching achievement's id string with a trailing comma; ids shared by
		// achievements repeat and are removed by the caller's set. Runs only after loadAllData has
		// found masteredWordsJson non-null.
		String wids = "";
		int size = achievements.size();
		for (int i = 0; i < size; i++) {
			Achievement a = achievements.get(i);
			String type = a.getType();// 成就的大类名称
			//如果当前成就的大类的名字等于当前所消息的大类名字
			if (type.equals(typeName)) {
				//获取成就id，返回对应成就id的所有单词串
				try {
					Integer key = a.getId();
					String id = (String) masteredWordsJson.get(String.valueOf(key));//获取当前成就小类对应的单词id串
					// An achievement missing from the JSON is skipped by the catch below, so it
					// adds no words.
					wids += id + ",";
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return wids;
	}

	/**
	 * 把JSONArray转换成List<JSONObject>
     */
	private List<JSONObject> toJsonObjects(JSONArray array){
		List<JSONObject> listJSONs=new ArrayList<JSONObject>();
		try {
			int length = array.length();
			for(int i=0;i<length;i++){
				JSONObject jsonObject = array.getJSONObject(i);
				listJSONs.add(jsonObject);
			}
			return listJSONs;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listJSONs;
	}

	/**
	 * 把流转换成String
     */
	private String readStream(InputStream is){
		// Bytes are decoded with the platform default charset; a read error returns whatever was
		// read before it.
		ByteArrayOutputStream ops=new ByteArrayOutputStream();
		byte[] buffer=new byte[1024];
		int len;
		try {
			while((len=is.read(buffer))!=-1){
				ops.write(buffer,0,len);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ops.toString();
	}


	/**
	 * Calling this with no dialog, or with one already dismissed, does nothing.
	 */
	protected void dismissLoading() {
		if(loadingDialog!=null && loadingDialog.isShowing()){
			System.out.println("成就列表的对话框消失");
			loadingDialog.dismiss();
		}
	}

    /**
     * Returns -1 after a login redirect, 1 when the load succeeded and 0 when it failed; having no
     * current book selects the server-only path.
     */
    protected int loadData() {
        System.out.println("成就列表开始获取数据");
        int useDb = loadBookAndUser();
        if(useDb==-1){
            return -1;
        }

        if(useDb==0){
            return loadTypesOnly()?1:0;
        }else{
            return loadAllData()?1:0;
        }
    }

    @Override
    protected void onStart() {
        // The dialog is shown before the load thread starts so it covers the whole load, and this
        // repeats on every onStart.
        this.showLoading();
        //开始获取数据
        this.fetchData();
        super.onStart();
    }

	@Override
	protected void onDestroy() {
		// Dismissing here keeps a showing dialog from leaking its window when the activity is
		// destroyed.
		if (loadingDialog!=null){
			loadingDialog.dismiss();
			loadingDialog=null;
		}
		super.onDestroy();
	}


	// The load thread closes the database once its load has ended, so a stop never closes it
	// under a running query. The next onStart reopens it, because loadBookAndUser creates a new
	// helper.
	void closeDatabase() {
		// The isOpen check makes a second call harmless, and the helper closes along with the
		// database.
		if (database!=null&&database.isOpen()){
			database.close();
			dbHelper.close();
		}
	}



    /**
     * Holds the groups in display order. It is replaced on every load and filled by
     * buildParentItems or buildParents, and refreshChildren swaps in each group's children.
     */
    List<Bean_achieve_parent> parentList;

}
