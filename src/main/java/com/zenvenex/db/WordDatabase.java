/*
 * Stores the Korean-word study data in one SQLite file, "ko-words.db", with every table name built
 * at runtime from the stored user id and the session's current material id. A word table holds the
 * word text, and a per-user record table keeps one progress row per word: degree score, right and
 * wrong counts, timestamps, the ko_wrong state and a flag marking rows changed since the last
 * backup. The quiz readers join these two tables to pick words by degree band, error history or at
 * random, and the answer writers update the record rows and set the flag. The flagged rows are
 * exported and later re-imported as a backup. A third table holds achievements with an ishold
 * marker. Obtain the instance through getInstance, which needs appContext already set; call the
 * create methods before any query, because onCreate builds nothing.
 */
package com.zenvenex.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.UserSession;
import com.zenvenex.bean.Achievement;
import com.zenvenex.bean.KoWords;
import com.zenvenex.bean.PracticeWords;
import com.zenvenex.login.KOApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 韩课数据库操作类
 */
public class WordDatabase extends SQLiteOpenHelper{
	
	/**
	 * Static table names shared by every method. initTableNames rewrites them, and getInstance
	 * calls it each time after the first, so a change of user or material is picked up on the next
	 * getInstance call.
	 */
	public static String wordsTable="";
	public static String userInfoTable="";
	public static String medalTable="";
	public static String userMedalTable="";
	
	/**
	 * Single shared instance. getInstance creates it lazily and only when appContext is set.
	 */
	private static WordDatabase wordDatabase;
	/**
	 * Set by the constructor. getInstance and initTableNames read it, and initTableNames passes it
	 * to AppPrefs and UserSession.
	 */
	public static Context appContext;
	
	private static String deviceSuffix="";
	private static String userId="";
	
	/**
	 * Opens the helper at schema version 1 and resolves the table names at once. Because
	 * appContext is static, the most recently given context is the one that later getInstance
	 * calls use.
	 */
	public WordDatabase(Context context){
		super(context, "ko-words.db", null, 1);
		appContext=context;
		initTableNames();
	}
	
	/**
	 * 获取WordDatabase的实例
	 */
	synchronized public static WordDatabase getInstance(){
		// The first call creates the instance if appContext is set; otherwise it returns null.
		// Every later call returns the same instance but first rebuilds the table names for the
		// current user and material.
		if(wordDatabase==null){
			if(appContext!=null){
				wordDatabase=new WordDatabase(appContext);	
			}else{
				try {
					// The exception is thrown and caught on the spot, so the only effect is a
					// printed stack trace. The caller still receives null.
					throw new Exception("未初始化Context参数！");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else{
			// The names are refreshed even when the instance already exists. Code that obtains
			// WordDatabase through getInstance therefore works on the current user's tables.
			initTableNames();
		}
		return wordDatabase;
	}

	/**
	 * Left empty because the table names depend on the current user and material, so the tables
	 * are created later through createWordsTable, createWordRecordTable and
	 * createAchievementTable.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}

	/**
	 * The version is fixed at 1 in the constructor, so this upgrade hook is not reached while that
	 * value stays unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

	/**
	 * 判断表是否存在
	 */
	public boolean tableExists(SQLiteDatabase db,String tableName){
		boolean isExist=false;
		// Counts rows in sqlite_master of type 'table' with the given name. The result is true
		// only when that count is above zero.
		Cursor cursor = db.rawQuery("select count(*) from sqlite_master where type='table' and name=?;",new String[]{tableName});
		while(cursor.moveToNext()){
			int count = cursor.getInt(0);
			if(count>0){
				isExist=true;
			}
		}
		cursor.close();
		return isExist;
	}
	
	/**
	 * 若不存在，则新建words_表
	 */
	public void createWordsTable(SQLiteDatabase db){	
		// Uses "if not exists", so repeated calls keep the table and its rows. The id column is a
		// plain integer primary key, so word ids come from whatever inserts the rows.
		db.execSQL("create table if not exists "+wordsTable+"(id INTEGER PRIMARY KEY," +
				"body VARCHAR(30) NOT NULL," +
				"body_zh VARCHAR(30) NOT NULL," +
				"usage_zh VARCHAR(80) NOT NULL," +
				"usage_en VARCHAR(80) NOT NULL," +
				"level INTEGER," +
				"clas VARCHAR(100));");
	}
	
	/**
	 * 若不存在，则新建userinfo表
	 */
	public void createWordRecordTable(SQLiteDatabase db){	
		// Creates the per-user progress table. Its word_id column links each row to a row of the
		// word table.
		db.execSQL("create table if not exists "+userInfoTable+"(id INTEGER PRIMARY KEY autoincrement," +
				"word_id INTEGER," +
				"wrong_time INTEGER," +
				"create_time INTEGER," +
				"modify_time INTEGER," +
				"wrong_times INTEGER," +
				"degree INTEGER," +
				"flag INTEGER," +
				"right_times INTEGER," +
				"ko_wrong INTEGER);");  //新建一个用户信息表
			
			// Seeds the table only when the word table exists and the progress table is still
			// empty, adding one row per word with every counter and time set to 0. Calling this
			// before the word table exists seeds nothing, and a later call still seeds if no row
			// has been added meanwhile.
			if(tableExists(db, wordsTable)&&countTableRows(db,userInfoTable)==0){
				db.execSQL("insert into "+userInfoTable+" (word_id,wrong_time,wrong_times,degree,flag,right_times,ko_wrong,create_time,modify_time) " +
						"select id,0,0,0,0,0,0,0,0 from "+wordsTable+";");
			}		
			
	}
	/**
	 * 若不存在，则新建成就表
	 */
	public void createAchievementTable(SQLiteDatabase db){	
		db.execSQL("create table if not exists "+medalTable+"(id INTEGER PRIMARY KEY," +
				"type VARCHAR(30) NOT NULL," +
				"name VARCHAR(30) NOT NULL," +
				"des VARCHAR(80) NOT NULL," +
				"ishold INTEGER);");
	}
	
	/**
	 * 记录中某个表的行数
	 * @param db     数据库实例
	 * @param tableName   表名
	 * @return        表中的行数
	 */
	public int countTableRows(SQLiteDatabase db,String tableName){
		// The table name is concatenated into the SQL, so it must be a valid table name. count(*)
		// always returns one row, and 0 is returned only if the cursor is somehow empty.
		Cursor cursor = db.rawQuery("select count(*) from "+tableName+" ", null);
		int wordCount=0;
		if(cursor.moveToNext()){
			wordCount = cursor.getInt(0);
		}
		cursor.close();
		return wordCount;
	}
	
	/**
	 * 记录单词书中的单词总数
	 * @param db    数据库实例
	 * @return         单词总数
	 */
	public int countWords(SQLiteDatabase db){
		// Counts rows in the current word table through countTableRows.
		int wordCount=countTableRows(db, wordsTable);
		return wordCount;
	}

	/**
	 * 抽取12小时内未练习、错误次数较多的单词 用于组合试题
	 * @param degree            最低成绩
	 * @return                 ArrayList<PracticeWords>
	 */
	public ArrayList<PracticeWords> getHardPracticeWords(int degree){
		// Opens the writable database through the singleton rather than taking it as a parameter,
		// and closes it before returning.
		SQLiteDatabase db = WordDatabase.getInstance().getWritableDatabase();
		long timeStamp = System.currentTimeMillis();
		Date now=new Date(timeStamp);
		SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd 00:00:00");
		try {
			String nstr = sf.format(now);
			now=sf.parse(nstr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long time = now.getTime();
		// The cutoff lies 12 hours before now, that is, now minus 43,200,000 ms. Only rows whose
		// modify_time is older than this cutoff qualify.
		long currentTime=System.currentTimeMillis()-12*60*60*1000; //当前时间12小时前
		// Keeps words with degree at least the given value, three or more wrong answers and
		// ko_wrong other than 2. Rows are sorted by fewest wrong answers, then lowest degree, then
		// oldest wrong_time, and at most 20 are returned.
		Cursor cursor = db.rawQuery("select  a.*,b.ko_wrong,b.wrong_times,b.right_times,b.degree,b.wrong_time from "+
	               wordsTable+" a inner join "+userInfoTable+" b "+" on a.id=b.word_id "+
	               " where b.modify_time<"+currentTime+" and b.degree >= "+degree+" and b.wrong_times>=3 and b.ko_wrong<>2 "+
	               " order by b.wrong_times,b.degree,b.wrong_time limit 20",null);
		ArrayList<PracticeWords> arrayList = new ArrayList<PracticeWords>();
		PracticeWords practiceWord;
		while(cursor.moveToNext()){	
		   practiceWord = new PracticeWords();
	  	   // Columns are looked up by name, so the join must keep the column names id, body,
	  	   // body_zh, usage_zh, usage_en and clas from the word table.
	  	   practiceWord.setId(cursor.getInt(cursor.getColumnIndex("id")));
	  	   practiceWord.setBODY(cursor.getString(cursor.getColumnIndex("body")));
	  	   practiceWord.setBODY_ZH(cursor.getString(cursor.getColumnIndex("body_zh")));
	  	   practiceWord.setUSAGE_ZH(cursor.getString(cursor.getColumnIndex("usage_zh")));
	  	   practiceWord.setUSAGE_EN(cursor.getString(cursor.getColumnIndex("usage_en")));
	  	   practiceWord.setKo_wrong(cursor.getInt(cursor.getColumnIndex("ko_wrong")));
	  	   practiceWord.setWrong_times(cursor.getInt(cursor.getColumnIndex("wrong_times")));
	  	   practiceWord.setRight_times(cursor.getInt(cursor.getColumnIndex("right_times")));
	  	   practiceWord.setClas(cursor.getString(cursor.getColumnIndex("clas")));
	  	   practiceWord.setDegree(cursor.getInt(cursor.getColumnIndex("degree")));
	  	   practiceWord.setWrong_time(cursor.getLong(cursor.getColumnIndex("wrong_time")));
           arrayList.add(practiceWord);
		}
		cursor.close();
		// Closes the connection opened above. The helper reopens it on the next
		// getWritableDatabase call.
		db.close();
		return arrayList;
	}
	
	/**
	 * 设置一个单词的ko_wrong状态
	 * @param db     数据库实例
	 * @param wordId       单词id
	 * @param wrongState   ko_wrong的值
	 */
	public void setKoWrong(SQLiteDatabase db,int wordId,int wrongState){
		if(db!=null){
			// Sets ko_wrong to the given state and marks the row for backup. It does nothing when
			// db is null, and an unknown wordId updates no row.
			db.execSQL("update "+userInfoTable+" set flag=1,ko_wrong="+wrongState+" where word_id ="+wordId+";");
		}
	}
	
	/**
	 * 将一批答错的单词记录到数据库
	 * @param db     数据库实例
	 * @param wordIds       答错的单词ids
	 */
	public void markWordsWrong(SQLiteDatabase db,String wordIds){
		List<String> args = new ArrayList<String>();
		// Turns ids such as "5,7" into "?,?" and binds each id separately.
		String marks = idPlaceholders(wordIds, args);
		// Each listed word loses 3 degree points, for example 10 becomes 7, with no lower bound,
		// and gains one wrong answer. Both times are set to now, ko_wrong becomes 1 and the row is
		// flagged. A null or empty list yields an empty IN list, which matches no row.
		db.execSQL("update "+userInfoTable+" set flag=1,ko_wrong=1,degree=degree-3,wrong_times=ifnull(wrong_times,0)+1,wrong_time="+System.currentTimeMillis()+",modify_time="+System.currentTimeMillis()+" where word_id in("+marks+");", args.toArray());
	}
	
	/**
	 * 答题，判断对错
	 * @param db
	 * @param wordId  单词id
	 * @param wordDegree  单词成绩
	 * @param rd  正确与否
	 * wrong_time为上次做错时间
	 */
	public void recordAnswer(SQLiteDatabase db,int wordId,int wordDegree,boolean rd){
		if(db!=null){
			// The caller supplies the new degree, which is stored as given. A correct answer adds
			// one to right_times, and a null count is treated as 0.
			String sql="update "+userInfoTable+" set degree = "+wordDegree+",modify_time="+System.currentTimeMillis()+","+"right_times=ifnull(right_times,0)+1,flag=1" +
					" where word_id = "+wordId;
			// A wrong answer instead records the wrong time and adds one to wrong_times, leaving
			// right_times unchanged. Both branches set flag=1 and modify_time.
			if(!rd){
				sql="update "+userInfoTable+" set degree = "+wordDegree+",flag=1,wrong_time="+System.currentTimeMillis()+",modify_time="+System.currentTimeMillis()+","+"wrong_times=ifnull(wrong_times,0)+1" +
						" where word_id = "+wordId;
			}
			db.execSQL(sql);
			// Runs only after the update and only when db is not null, so the counter rises once
			// per recorded answer.
			synchronized (KOApplication.cacheVersion) {
				KOApplication.cacheVersion++ ;
			}
		}
	}
	
	/**
	 * 随机抽取成绩不低于degree且低于30的单词 用于组合试题
	 * @param degree               最低成绩
	 * @return                      抽取的单词
	 */
	public ArrayList<PracticeWords> getMidDegreeWords(int degree){
		SQLiteDatabase db = WordDatabase.getInstance().getWritableDatabase();
		int count=30;
		// Returns up to 30 random words with degree in the range [degree, 30). A degree of 30 or
		// more therefore gives an empty list.
		Cursor cursor = db.rawQuery("select  a.*,b.ko_wrong,b.wrong_times,b.right_times,b.degree,b.wrong_time from "+
	               wordsTable+" a inner join "+userInfoTable+" b "+" on a.id=b.word_id "+
	               " where b.degree < 30 and b.degree >= "+degree+"  order by RANDOM() limit "+count,null);
		
		ArrayList<PracticeWords> arrayList = new ArrayList<PracticeWords>();
		PracticeWords practiceWord;
		while(cursor.moveToNext()){	
		   practiceWord = new PracticeWords();
	  	   practiceWord.setId(cursor.getInt(cursor.getColumnIndex("id")));
	  	   practiceWord.setBODY(cursor.getString(cursor.getColumnIndex("body")));
	  	   practiceWord.setBODY_ZH(cursor.getString(cursor.getColumnIndex("body_zh")));
	  	   practiceWord.setUSAGE_ZH(cursor.getString(cursor.getColumnIndex("usage_zh")));
	  	   practiceWord.setUSAGE_EN(cursor.getString(cursor.getColumnIndex("usage_en")));
	  	   practiceWord.setKo_wrong(cursor.getInt(cursor.getColumnIndex("ko_wrong")));
	  	   practiceWord.setWrong_times(cursor.getInt(cursor.getColumnIndex("wrong_times")));
	  	   practiceWord.setRight_times(cursor.getInt(cursor.getColumnIndex("right_times")));
	  	   practiceWord.setClas(cursor.getString(cursor.getColumnIndex("clas")));
	  	   practiceWord.setDegree(cursor.getInt(cursor.getColumnIndex("degree")));
	  	   practiceWord.setWrong_time(cursor.getLong(cursor.getColumnIndex("wrong_time")));
           arrayList.add(practiceWord);
		}
		cursor.close();
		db.close();
		return arrayList;
	}
	
	/**
	 * 随机抽取成绩不低于degree且低于20的低分单词 用于组合试题
	 * @param degree               最低成绩
	 * @return                      抽取的单词
	 */
	public ArrayList<PracticeWords> getLowDegreeWords(int degree){
		SQLiteDatabase db = WordDatabase.getInstance().getWritableDatabase();
		int count=30;
		// Same as getMidDegreeWords, but the upper bound is 20. The range is [degree, 20), with up
		// to 30 random rows.
		Cursor cursor = db.rawQuery("select  a.*,b.ko_wrong,b.wrong_times,b.right_times,b.degree,b.wrong_time from "+
	               wordsTable+" a inner join "+userInfoTable+" b "+" on a.id=b.word_id "+
	               " where b.degree < 20 and b.degree >= "+degree+" order by RANDOM() limit "+count,null);
		
		ArrayList<PracticeWords> arrayList = new ArrayList<PracticeWords>();
		PracticeWords practiceWord;
		while(cursor.moveToNext()){	
		   practiceWord = new PracticeWords();
	  	   practiceWord.setId(cursor.getInt(cursor.getColumnIndex("id")));
	  	   practiceWord.setBODY(cursor.getString(cursor.getColumnIndex("body")));
	  	   practiceWord.setBODY_ZH(cursor.getString(cursor.getColumnIndex("body_zh")));
	  	   practiceWord.setUSAGE_ZH(cursor.getString(cursor.getColumnIndex("usage_zh")));
	  	   practiceWord.setUSAGE_EN(cursor.getString(cursor.getColumnIndex("usage_en")));
	  	   practiceWord.setKo_wrong(cursor.getInt(cursor.getColumnIndex("ko_wrong")));
	  	   practiceWord.setWrong_times(cursor.getInt(cursor.getColumnIndex("wrong_times")));
	  	   practiceWord.setRight_times(cursor.getInt(cursor.getColumnIndex("right_times")));
	  	   practiceWord.setClas(cursor.getString(cursor.getColumnIndex("clas")));
	  	   practiceWord.setDegree(cursor.getInt(cursor.getColumnIndex("degree")));
	  	   practiceWord.setWrong_time(cursor.getLong(cursor.getColumnIndex("wrong_time")));
          arrayList.add(practiceWord);
		}
		cursor.close();
		db.close();
		return arrayList;
	}
	
	
	/**
	 * 随机抽取成绩不低于degree且低于10的极低分单词 用于组合试题
	 * @param degree               最低成绩
	 * @return                      抽取的单词
	 */
	public ArrayList<PracticeWords> getVeryLowDegreeWords(int degree){
		SQLiteDatabase db = WordDatabase.getInstance().getWritableDatabase();
		int count=30;
		// The range here is [degree, 10), so for example degree 0 gives words scoring 0 to 9, with
		// up to 30 random rows.
		Cursor cursor = db.rawQuery("select  a.*,b.ko_wrong,b.wrong_times,b.right_times,b.degree,b.wrong_time from "+
	               wordsTable+" a inner join "+userInfoTable+" b "+" on a.id=b.word_id "+
	               " where b.degree < 10 and b.degree >= "+degree+" order by RANDOM() limit "+count,null);
		
		ArrayList<PracticeWords> arrayList = new ArrayList<PracticeWords>();
		PracticeWords practiceWord;
		while(cursor.moveToNext()){	
		   practiceWord = new PracticeWords();
	  	   practiceWord.setId(cursor.getInt(cursor.getColumnIndex("id")));
	  	   practiceWord.setBODY(cursor.getString(cursor.getColumnIndex("body")));
	  	   practiceWord.setBODY_ZH(cursor.getString(cursor.getColumnIndex("body_zh")));
	  	   practiceWord.setUSAGE_ZH(cursor.getString(cursor.getColumnIndex("usage_zh")));
	  	   practiceWord.setUSAGE_EN(cursor.getString(cursor.getColumnIndex("usage_en")));
	  	   practiceWord.setKo_wrong(cursor.getInt(cursor.getColumnIndex("ko_wrong")));
	  	   practiceWord.setWrong_times(cursor.getInt(cursor.getColumnIndex("wrong_times")));
	  	   practiceWord.setRight_times(cursor.getInt(cursor.getColumnIndex("right_times")));
	  	   practiceWord.setClas(cursor.getString(cursor.getColumnIndex("clas")));
	  	   practiceWord.setDegree(cursor.getInt(cursor.getColumnIndex("degree")));
	  	   practiceWord.setWrong_time(cursor.getLong(cursor.getColumnIndex("wrong_time")));
           arrayList.add(practiceWord);
		}		
		cursor.close();
		db.close();
		return arrayList;
	}
	

	
	/**
	 * 随机抽取120个不属于指定范围的单词用于组建测试
	 * @param except               不需要的单词的ids
	 * @return                      抽取的单词的ArrayList
	 */
	public ArrayList<PracticeWords> getRandomWordsExcluding(String except){
		// Delegates with a fixed limit of 120 words.
		int count=120;
		return getRandomWordsExcludingLimit(except, count);
	}

	/**
	 * 随机抽取指定数量的且不属于指定范围的单词用于组建测试
	 * @param except               不需要的单词的ids
	 * @param count                单词数量
	 * @return                      抽取的单词的ArrayList
	 */
	public ArrayList<PracticeWords> getRandomWordsExcludingLimit(String except,int count){
		SQLiteDatabase db = WordDatabase.getInstance().getWritableDatabase();
		List<String> args = new ArrayList<String>();
		// Builds placeholders for the excluded ids. SQLite accepts an empty list here, and "not in
		// ()" is true for every row, so an empty or null input excludes nothing.
		String marks = idPlaceholders(except, args);
		// Only ko_wrong is read from the record table, so the returned words leave their score
		// fields at the PracticeWords defaults.
		Cursor cursor = db.rawQuery("select  a.*,b.ko_wrong from "+
	               wordsTable+" a inner join "+userInfoTable+" b "+" on a.id=b.word_id "+
	               " where a.id not in("+marks+") order by RANDOM() limit "+count+";",args.toArray(new String[0]));
		
		ArrayList<PracticeWords> arrayList = new ArrayList<PracticeWords>();
		PracticeWords practiceWord;
		while(cursor.moveToNext()){
			practiceWord= new PracticeWords();
	  	    practiceWord.setId(cursor.getInt(cursor.getColumnIndex("id")));
	  	    practiceWord.setBODY(cursor.getString(cursor.getColumnIndex("body")));
	  	    practiceWord.setBODY_ZH(cursor.getString(cursor.getColumnIndex("body_zh")));
	  	    practiceWord.setUSAGE_ZH(cursor.getString(cursor.getColumnIndex("usage_zh")));
	  	    practiceWord.setUSAGE_EN(cursor.getString(cursor.getColumnIndex("usage_en")));
	  	    practiceWord.setKo_wrong(cursor.getInt(cursor.getColumnIndex("ko_wrong")));
            arrayList.add(practiceWord);
		}	
		cursor.close();
		db.close();
		return arrayList;
		
	}
	
	/**
	 * 按修改时间先后抽取已掌握的单词用于复习
	 * @param db                   数据库实例
	 * @param count                单词数量
	 * @return                      抽取的单词的ArrayList
	 */
	public ArrayList<KoWords> getReviewWords(SQLiteDatabase db,int count){
		// Takes words with degree 30 or more, oldest modify_time first, so the words reviewed
		// least recently come first. count is concatenated as the LIMIT.
		Cursor cursor = db.rawQuery("select a.* from "+wordsTable+" a inner join "+userInfoTable+
									" b on a.id=b.word_id "+
									"where b.degree>=30 "+
									" order by b.modify_time asc "+
									" limit "+count+";",null);
		
		ArrayList<KoWords> arrayList = new ArrayList<KoWords>();
		KoWords practiceWord;
		while(cursor.moveToNext()){
			practiceWord= new KoWords();
	  	    practiceWord.setId(cursor.getInt(cursor.getColumnIndex("id")));
	  	    practiceWord.setBODY(cursor.getString(cursor.getColumnIndex("body")));
	  	    practiceWord.setBODY_ZH(cursor.getString(cursor.getColumnIndex("body_zh")));
	  	    practiceWord.setUSAGE_ZH(cursor.getString(cursor.getColumnIndex("usage_zh")));
	  	    practiceWord.setUSAGE_EN(cursor.getString(cursor.getColumnIndex("usage_en")));
            arrayList.add(practiceWord);
		}	
		cursor.close();
		// Only the cursor is closed. The database passed in belongs to the caller and stays open.
		return arrayList;
		
	}
	
	
	
	/**
	 * 将需要输出的数据封装在String两个参数中输出
	 * @param db       数据库实例
	 * @return           ["导出记录","导出的word_id 列表"]
	 */
	public String[] exportFlaggedRecords(SQLiteDatabase db){
		// Reads every flagged progress row. The first result string holds one record per row in
		// the field order that importRecords reads back: word_id, degree, right_times,
		// wrong_times, create_time, modify_time, wrong_time and ko_wrong, joined by "|".
		Cursor cursor = db.rawQuery("select * from "+userInfoTable+" where flag=1;",null);
		StringBuilder wordIds = new StringBuilder();
		StringBuilder result = new StringBuilder();
		while(cursor.moveToNext()){
			wordIds.append(cursor.getString(cursor.getColumnIndex("word_id")));
			wordIds.append("|");
			wordIds.append(cursor.getString(cursor.getColumnIndex("degree")));
			wordIds.append("|");
			wordIds.append(cursor.getString(cursor.getColumnIndex("right_times")));
			wordIds.append("|");
			wordIds.append(cursor.getString(cursor.getColumnIndex("wrong_times")));
			wordIds.append("|");
			wordIds.append(cursor.getString(cursor.getColumnIndex("create_time")));
			wordIds.append("|");
			wordIds.append(cursor.getString(cursor.getColumnIndex("modify_time")));
			wordIds.append("|");
			wordIds.append(cursor.getString(cursor.getColumnIndex("wrong_time")));
			wordIds.append("|");
			wordIds.append(cursor.getString(cursor.getColumnIndex("ko_wrong")));
			// The second result string lists just the word ids, comma-separated, for example
			// "5,7". It can be passed to clearFlags after a backup.
			result.append(cursor.getString(cursor.getColumnIndex("word_id")));
			// The separator is added only between rows. The Java literal "\\n" appends a backslash
			// followed by the letter n, not a line break.
			if(!cursor.isLast()){
				wordIds.append("\\n");
				result.append(",");
			}
		}
		cursor.close();
		return new String[]{wordIds.toString(),result.toString()};
	}
	/**
	 * 
	 * @param gdata          用户备份的数据存入userinfo_xx表
	 * @return               是否成功
	 */
	public boolean importRecords(SQLiteDatabase db,String gdata){
		// Data shorter than 10 characters is rejected without touching the database.
		if(gdata==null||gdata.length()<10){        //若长度小于10
			return false;
		}
		String dData=gdata;
		StringReader sr=new StringReader(dData);
		BufferedReader br=new BufferedReader(sr);
		// A single compiled update is reused for each line and matched by word_id. A line whose id
		// has no progress row changes nothing.
		SQLiteStatement statement=db.compileStatement("update "+userInfoTable+
				" set degree=?,right_times=?,wrong_times=?,create_time=?,modify_time=?,wrong_time=?,ko_wrong=? where word_id=?");
		String line;
		String[] data;
		long createTime;
		long modifyTime;
		long wrongTime;
		SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// All lines are applied in one transaction, so an IOException rolls back every update
			// made from this data.
			db.beginTransaction();
			while((line=br.readLine())!=null){
				// The -1 limit keeps trailing empty fields. For example, "5|12|3|1|||||" still
				// yields nine fields, and the empty ones are kept instead of dropped.
				data=line.split("\\|",-1);
				// Lines with fewer than eight fields are skipped silently.
				if(data.length<8){
					continue;
				}
				// An empty time field binds null, not the value of the record before it.
				statement.clearBindings();
				statement.bindString(1, data[1]);
				statement.bindString(2, data[2]);
				statement.bindString(3, data[3]);
				// A time field is parsed only when it is longer than 4 characters, using the
				// pattern "yyyy-MM-dd HH:mm:ss" in the device's default time zone.
				if(data[4]!=null && data[4].length()>4){
					try {
						createTime=sf.parse(data[4]).getTime();
					} catch (ParseException e) {
						// A time that cannot be parsed is stored as 0 rather than aborting the
						// import.
						createTime=0;
						e.printStackTrace();
					}
					statement.bindLong(4, createTime);
				}
				if(data[5]!=null && data[5].length()>4){
					try {
						modifyTime=sf.parse(data[5]).getTime();
					} catch (ParseException e) {
						modifyTime=0;
						e.printStackTrace();
					}
					statement.bindLong(5, modifyTime);
				}
				if(data[6]!=null && data[6].length()>4){
					try {
						wrongTime=sf.parse(data[6]).getTime();
					} catch (ParseException e) {
						wrongTime=0;
						e.printStackTrace();
					}
					statement.bindLong(6, wrongTime);
				}
				// Field 7 binds ko_wrong and field 0 binds the word_id in the WHERE clause. The
				// numeric fields are bound as text and stored through the columns' integer
				// affinity.
				statement.bindString(7, data[7]);
				statement.bindString(8, data[0]);
				statement.executeUpdateDelete();
			}
			db.setTransactionSuccessful();
			// Returns true only after every line has been read, and the finally block still
			// commits before the value reaches the caller.
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Commits only if setTransactionSuccessful ran. The statement is then released on
			// every path.
			db.endTransaction();
			statement.close();
		}
		return false;
	}
	
	
	
	/**
	 * 将一批单词标记为待备份，并更新修改时间
	 * @param db     数据库实例
	 * @param wordIds              单词ids
	 */
	public void markWordsModified(SQLiteDatabase db,String wordIds){
		List<String> args = new ArrayList<String>();
		String marks = idPlaceholders(wordIds, args);
		// Sets flag=1 and modify_time to now for each listed id, without touching scores or
		// counters.
		db.execSQL("update "+userInfoTable+" set flag=1,modify_time="+System.currentTimeMillis()+" where word_id in("+marks+");", args.toArray());
	}
	/**
	 * 清除上次备份存储的标志
	 * @param db     数据库实例
	 * @param wordIds              上次备份过的单词ids
	 * @return                        成功或失败
	 */
	public boolean clearFlags(SQLiteDatabase db,String wordIds){
		// A single id such as "5" is accepted as well as a list such as "5,7".
		if(wordIds==null||wordIds.length()==0){
			// Returns false only for a null or empty string. A string such as "," passes this
			// check but binds no ids, so nothing is cleared.
			return false;
		}
		List<String> args = new ArrayList<String>();
		String marks = idPlaceholders(wordIds, args);
		// Resets flag for the listed ids, so those rows leave the next exportFlaggedRecords
		// result.
		db.execSQL("update "+userInfoTable+" set flag=0 where word_id in("+marks+")", args.toArray());
		return true;
	}
	/**
	 * 获得flag==1的已出现过记录的单词的个数
	 * @param db                           数据库实例
	 * @return                      flag==1的单词个数
	 */
	public int countFlaggedWords(SQLiteDatabase db){
		// Counts rows still waiting for backup, which are the rows exportFlaggedRecords would
		// return.
		Cursor cursor = db.rawQuery("select count(*) from "+userInfoTable+" where flag=1; ",null);
		int wordCount=0;
		if(cursor.moveToNext()){
			wordCount = cursor.getInt(0);
		}
		cursor.close();
		return wordCount;
	}
	
	/**
	 * 获得已掌握过的单词个数
	 * @param db                           数据库实例
	 * @return                      degree>=30的单词个数
	 */
	public int countMasteredWords(SQLiteDatabase db){
		// Degree 30 is the mastery line, the same threshold used by getReviewWords and
		// getUnlearnedIds.
		Cursor cursor = db.rawQuery("select count(*) from "+userInfoTable+" where degree>=30 ",null);
		int wordCount=0;
		if(cursor.moveToNext()){
			wordCount = cursor.getInt(0);
		}
		cursor.close();
		return wordCount;
	}
	
	/**
	 * 添加一些单词的create_time,条件:第一次联系这些单词,记录他们的联系时间
	 * @param db                           数据库实例
	 * @param wordsIds                     单词ids
	 * @return                             是否成功
	 */
	public boolean touchCreateTime(SQLiteDatabase db,String wordsIds){
		if(wordsIds==null||wordsIds.length()==0){
			return false;
		}
		// The trimmed string is bound as a single value, so it matches one word_id such as "5".
		// The time is set only while the word is untouched, with degree 0 and no right answers, so
		// later calls keep the first time.
		db.execSQL("update "+userInfoTable+" set create_time="+System.currentTimeMillis()+
				" where  word_id=? and degree=0 and right_times=0;", new Object[]{wordsIds.trim()});
		return true;
	}
	
	
	/**
	 * 获得指定单词中尚未掌握且ko_wrong为0的单词id
	 * @param db                           数据库实例
	 * @param wordsIds                     单词ids
	 * @return                             以逗号包围的单词ids
	 */
	public String getUnlearnedIds(SQLiteDatabase db,String wordsIds){
		StringBuilder result=new StringBuilder();
		List<String> args = new ArrayList<String>();
		String marks = idPlaceholders(wordsIds, args);
		// Keeps only listed words below degree 30 whose ko_wrong is 0.
		Cursor cursor = db.rawQuery("select word_id from "+userInfoTable+" where word_id in("+marks+") and degree<30 and ko_wrong=0;", args.toArray(new String[0]));
		// The result starts and ends with commas, for example ",5,7,", or just "," when nothing
		// matches, so a caller can search for ",5," to test one id.
		result.append(",");
		while(cursor.moveToNext()){
			result.append(cursor.getString(0));
			result.append(",");
		}
		cursor.close();
		return result.toString();
	}
	
	
	/**
	 * 批量插入成就，初始为未拥有
	 * @param achievements          成就列表
	 * @param db                    数据库实例
	 * @return                      是否插入
	 */
	public boolean insertAchievements(List<Achievement> achievements,SQLiteDatabase db){
		// A null or empty list returns false without opening a transaction.
		if(achievements==null||achievements.size()==0){
			return false;
		}
		SQLiteStatement sqLiteStatement = db.compileStatement("insert into "+medalTable+"(id,type,name,des,ishold)"+
				"values(?,?,?,?,?)");
		// A failing insert, such as a duplicate id, throws out of the loop, and endTransaction
		// then rolls back the whole batch.
		db.beginTransaction();
		try {
			for(int i=0;i<achievements.size();i++){
				Achievement a = achievements.get(i);
				sqLiteStatement.bindLong(1, a.getId());
				sqLiteStatement.bindString(2, a.getType());
				sqLiteStatement.bindString(3, a.getName());
				// A null description is stored as an empty string because des is NOT NULL. type
				// and name get no such fallback.
				if(a.getDes()!=null){
					sqLiteStatement.bindString(4,a.getDes());
				}else{
					sqLiteStatement.bindString(4,"");
				}
				// Every inserted achievement starts with ishold 0, whatever the Achievement object
				// holds.
				sqLiteStatement.bindLong(5, 0);
				sqLiteStatement.executeInsert();
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			sqLiteStatement.close();
		}
		return true;
	}
	
	/**
	 * 根据id获取成就
	 * @param aId                   成就id
	 * @param db                    数据库实例
	 * @return                      成就
	 */
	public Achievement getAchievement(String aId,SQLiteDatabase db){
		// Never returns null. An unknown id gives an Achievement with its default field values.
		Achievement a = new Achievement();
		Cursor cursor = db.rawQuery("select * from "+medalTable+" where id=?", new String[]{aId});
		if(cursor.moveToNext()){
			a.setId(cursor.getInt(cursor.getColumnIndex("id")));
			a.setDes(cursor.getString(cursor.getColumnIndex("des")));
			a.setName(cursor.getString(cursor.getColumnIndex("name")));
			a.setType(cursor.getString(cursor.getColumnIndex("type")));
			a.setIshold(cursor.getInt(cursor.getColumnIndex("ishold")));
		}
		cursor.close();
		return a;
	}
	
	/**
	 * 获取与指定成就同类型的所有成就
	 * @param aid                   成就id
	 * @param db                    数据库实例
	 * @return                      同类型的成就列表
	 */
	public List<Achievement> getAchievementsOfSameType(String aid,SQLiteDatabase db){
		List<Achievement> result = new ArrayList<Achievement>();
		// The subquery finds the type of the given id, so an unknown id matches no type and the
		// list is empty.
		Cursor cursor = db.rawQuery("select * from "+medalTable+" where "+" type=(select type from "+medalTable+" where id=?)", new String[]{aid});
		Achievement a = new Achievement();
		while(cursor.moveToNext()){
			a = new Achievement();
			a.setId(cursor.getInt(cursor.getColumnIndex("id")));
			a.setDes(cursor.getString(cursor.getColumnIndex("des")));
			a.setName(cursor.getString(cursor.getColumnIndex("name")));
			a.setType(cursor.getString(cursor.getColumnIndex("type")));
			a.setIshold(cursor.getInt(cursor.getColumnIndex("ishold")));
			result.add(a);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * 设置成就是否已拥有
	 * @param aId                   成就id
	 * @param db                    数据库实例
	 * @param isHold                是否拥有
	 * @return                      true
	 */
	public boolean setAchievementHold(String aId,SQLiteDatabase db,boolean isHold){
		// Always returns true, whether or not a row with that id exists.
		if(isHold){
			db.execSQL("update "+medalTable+" set ishold=1 where id=?", new Object[]{aId});
		}else{
			db.execSQL("update "+medalTable+" set ishold=0 where id=?", new Object[]{aId});
		}
		return true;
	}
	
	/**
	 * 将成就设为已拥有
	 * @param aId                   成就id
	 * @param db                    数据库实例
	 * @return                      true
	 */
	public boolean holdAchievement(String aId,SQLiteDatabase db){
		// Shortcut that sets ishold to 1.
		return setAchievementHold(aId,db,true);
	}
	
	/**
	 * 获得所有拥有的成就的成就id
	 */
	public String getHeldAchievementIds(SQLiteDatabase db){
		// Builds the same comma-wrapped form as getUnlearnedIds, for example ",1,4,", or "," when
		// none are held.
		String achivs=",";
		Cursor cursor = db.rawQuery("select * from "+medalTable+" where ishold=1 ;", null);
		while(cursor.moveToNext()){
			achivs+=cursor.getInt(cursor.getColumnIndex("id"))+",";
		}
		cursor.close();
		return achivs;
	}
	
	/**
	 * 将逗号分隔的id列表转换为占位符，并把各id加入参数列表
	 */
	private static String idPlaceholders(String ids, List<String> args){
		// Empty or blank pieces are skipped, so " 5, ,7," gives "?,?" with args ["5","7"] and null
		// gives "" with no args. Callers rely on args and placeholders staying in the same order.
		StringBuilder marks = new StringBuilder();
		if(ids!=null){
			for(String id : ids.split(",")){
				String v = id.trim();
				if(v.length()==0){
					continue;
				}
				if(marks.length()>0){
					marks.append(',');
				}
				marks.append('?');
				args.add(v);
			}
		}
		return marks.toString();
	}
	
	/**
	 * 初始化表名
	 */
	private static void initTableNames(){
		
		// Reads the user id first, because UserSession is looked up with it. Both reads need
		// appContext to be set.
		userId=AppPrefs.getInstance(appContext).getUserId();
		deviceSuffix=UserSession.getInstance(appContext, userId).getCurrMaterialId();
		
		// For example, a suffix of "3" and a user id of "42" give "words_3", "userinfo_3_42",
		// "medalcLass_3_42" and "urermedal_3_42". The word table is shared by all users of one
		// material, while the others are per user.
		wordsTable="words_"+deviceSuffix;
		userInfoTable="userinfo_"+deviceSuffix+"_"+userId;
		medalTable="medalcLass_"+deviceSuffix+"_"+userId;
		userMedalTable="urermedal_"+deviceSuffix+"_"+userId;
	}
	
}
