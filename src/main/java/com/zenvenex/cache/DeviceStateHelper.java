/*
 * Gathers device-side upkeep for the vocabulary data. It checks that the local word and user
 * tables exist before a screen proceeds and parses medal-to-word JSON. It also starts background
 * word submission and achievement refresh, fetches the base configuration, and unpacks resource
 * zips into local directories. The start methods return at once; their tasks and callbacks
 * (AchievementsCallback, BaseConfigCallback) later call back into parseMedalWordIds and
 * downloadZipResource. Shared state lives in static KOApplication fields, guarded by locking on
 * the KOApplication class.
 */
package com.zenvenex.cache;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.zenvenex.base.HttpRequester;
import com.zenvenex.bean.MedalWordIds;
import com.zenvenex.db.WordDatabase;
import com.zenvenex.login.KOApplication;
import com.zenvenex.login.LoginActivity;
import com.zenvenex.userInfo.ChangeMaterial;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceStateHelper {
	/** 随机数小于80时返回1，否则返回3 */
	public static int randomTier() {
		// nextInt(99) yields 0 to 98, so the result is 1 for 0–79 and 3 for 80–98. For example, 57
		// gives 1 and 85 gives 3, so 1 comes up 80 times in 99.
		int tier = new Random().nextInt(99);
		if (tier < 80) {
			tier = 1;
		}
		if (tier >= 80 && tier < 99) {
			tier = 3;
		}
		return tier;
	}

	/** 检查是否存在生词表和用户基础信息表，缺失时跳转到修改资料或登录页面并返回false */
	public static boolean checkDataReady(final Activity activity) {
		return checkDataReady(activity, true);
	}

	/** 检查是否存在生词表和用户基础 信息表 */
	public static boolean checkDataReady(final Activity activity,
			boolean canStartChange) {
		// Opens its own WordDatabase. The readable handle is closed on both branches before any
		// activity switch.
		WordDatabase wordDatabase = new WordDatabase(activity);
		SQLiteDatabase db = wordDatabase.getReadableDatabase();
		// 是否有单词表
		boolean tableExists = wordDatabase.tableExists(db,
				WordDatabase.wordsTable);
		// 是否有用户信息表
		boolean tableExists2 = tableExists && wordDatabase.tableExists(db,
				WordDatabase.userInfoTable);
		if (tableExists && tableExists2) {
			db.close();
			return true;
		} else {
			db.close();
			// If a user id is stored, the user goes to ChangeMaterial, but only when
			// canStartChange is true. With no user id, the user goes to LoginActivity. Both pass
			// pageFlag 2 and finish the current activity. Whenever a table is missing the method
			// returns false, even when no screen is started.
			if (!TextUtils.isEmpty(AppPrefs.getInstance(activity).getUserId())) {
				if (canStartChange) {
					Intent intent = new Intent(activity, ChangeMaterial.class);
					intent.putExtra("pageFlag", 2);
					activity.startActivity(intent);
					activity.finish();
				}
			} else {
				Intent intent = new Intent(activity, LoginActivity.class);
				intent.putExtra("pageFlag", 2);
				activity.startActivity(intent);
				activity.finish();
			}
			return false;
		}
	}

	/** 解析勋章对应的单词身份ID */
	public Map<String, MedalWordIds> parseMedalWordIds(String json) {
		// Every key is a medal id whose string value holds its word ids. Empty keys are skipped,
		// and each entry starts with sync set to false. Malformed JSON returns null rather than a
		// partial map, so callers must check for null.
		Map<String, MedalWordIds> mwids = new HashMap<>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			Iterator<String> medalIds = jsonObject.keys();
			while (medalIds.hasNext()) {
				String medalidStr = medalIds.next().toString();
				if (medalidStr != null && medalidStr.length() > 0) {
					MedalWordIds medalWordIds = new MedalWordIds();
					medalWordIds.setSync(false);
					medalWordIds.setWordsids(jsonObject.getString(medalidStr));
					mwids.put(medalidStr, medalWordIds);
				}
			}
		} catch (JSONException e) {
			mwids = null;
			e.printStackTrace();
		}
		return mwids;
	}

	/** 用于提供自动提交生词 */
	public void submitPendingWords(Context context) {
		// Returns at once; SubmitWordsTask does the export and upload on a new thread.
		new Thread(new SubmitWordsTask(context)).start();
	}

	/** 清空勋章单词缓存并重新获取单词成就 */
	public void refreshAchievements(Context context, String bookId) {
		// The map is swapped for an empty one under the class lock before the fetch starts.
		// Readers see no medal words until AchievementsCallback installs a non-empty parsed map.
		synchronized (KOApplication.class) {
			KOApplication.medalWords = null;
			KOApplication.medalWords = new HashMap<String, MedalWordIds>();
		}
		new Thread(new FetchAchievementsTask(this, context)).start();
	}

	/**
	 * Streams the zip at mFile from the static resource host and unpacks it entry by entry. Kind 1
	 * writes under PathConfig.soundDir and kind 2 under PathConfig.achievementIconsDir. Returns
	 * false on a bad URL, a connection or protocol error, a non-200 status, or a read failure
	 * while writing an entry. Returns true once all entries are processed. It blocks on network
	 * I/O, which is why BaseConfigCallback calls it from a worker thread.
	 */
	public boolean downloadZipResource(Context mContext, String mFile,
			int whichkind) {
		URL url = null;
		try {
			url = new URL("http://static.vocab.example/" + mFile);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			return false;
		}
		if (null == url)
			return true;
		HttpURLConnection httpURLConnection = null;
		try {
			httpURLConnection = (HttpURLConnection) url.openConnection();
		} catch (IOException e1) {
			e1.printStackTrace();
			return false;
		}
		if (null == httpURLConnection)
			return true;

		httpURLConnection.setConnectTimeout(5000);
		try {
			httpURLConnection.setRequestMethod("GET");
		} catch (ProtocolException e1) {
			e1.printStackTrace();
			return false;
		}
		InputStream inputStream = null;
		FileOutputStream out = null;
		try {
			if (httpURLConnection.getResponseCode() == 200) {
				inputStream = httpURLConnection.getInputStream();
				if (null != inputStream) {
					ZipInputStream is = new ZipInputStream(inputStream);
					while (true) {
						ZipEntry entry = is.getNextEntry();
						if (entry == null) {
							is.close();
							break;
						}

						byte[] buffer = new byte[4096];
						String cname = entry.getName();

						// 文件名中 "-$-" 之后的标识已在 currentTag 中时跳过该条目
						try {
							synchronized (KOApplication.class) {
								// Names containing "-$-" carry a tag between that marker and the
								// last dot. For example, "a-$-x7.mp3" yields "x7", and the entry
								// is skipped when currentTag contains "|x7|". A marker at position
								// 0 does not count. A name with no dot after the marker throws and
								// is skipped by the catch below.
								if (cname != null && cname.indexOf("-$-") > 0
										&& KOApplication.currentTag.length() > 1
										&& KOApplication.currentTag.indexOf("|"
												+ cname.substring(
														cname.indexOf("-$-") + 3,
														cname.lastIndexOf("."))
												+ "|") > -1) {
									continue;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							continue;
						}
						String d = "";
						String base = "";
						switch (whichkind) {
						case 1:
							base = PathConfig.soundDir;
							d = base + cname;
							break;
						case 2:
							base = PathConfig.achievementIconsDir;
							d = base + cname;
							break;
						default:
							d = cname;
							break;
						}
						Log.i("soundpath", d);
						File f = new File(d);
						// Entries whose canonical path falls outside the base directory, for
						// example through ".." segments, are skipped.
						if (!isInsideDir(base, f)) {
							continue;
						}
						if (!entry.isDirectory()) {
							// Parent directories are created first because entries may sit in
							// subfolders. Directory entries themselves are never written as files.
							File parentDir = new File(f.getParent()
									+ "//");
							if (!parentDir.exists()) {
								parentDir.mkdirs();
							}
							out = new FileOutputStream(f);
							BufferedOutputStream buffout = new BufferedOutputStream(
									out, 4096);
							try {
								int count;
								while (-1 != (count = is.read(buffer, 0,
										4096))) {
									// A read of zero bytes also ends the current entry.
									if (0 == count)
										break;
									buffout.write(buffer, 0, count);
								}
							} catch (Exception ee) {
								ee.printStackTrace();
								buffout.close();
								return false;
							}
							buffout.flush();
							buffout.close();
						}
					}
					if (null != out) {
						try {
							out.close();
						} catch (IOException e) {
							e.printStackTrace();
							return false;
						}
					}
				}
			} else {
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (null != inputStream) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Compares canonical paths, so "." and ".." segments and links are resolved first. A separator
	 * is appended to the base, so "/data/sound2" does not count as inside "/data/sound".
	 */
	private static boolean isInsideDir(String baseDir, File target)
			throws IOException {
		String base = new File(baseDir).getCanonicalPath();
		String path = target.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base
				+ File.separator;
		return path.equals(base) || path.startsWith(prefix);
	}

	/**
	 * Returns 0 when the package info cannot be found; fetchBaseConfig then raises it to 1.
	 */
	public int getVersionCode(Context mContext) {
		int versionCode = 0;
		try {
			// ---get the package info---
			PackageManager pm = mContext.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * Posts the version code as "ver". BaseConfigCallback receives the reply later along with this
	 * helper, which it uses to download changed zips.
	 */
	public void fetchBaseConfig(final Context context) {
		// 获取版本号（内部识别号）
		int verCode = getVersionCode(context);
		// 版本号小于1时按1处理
		if (verCode < 1) {
			verCode = 1;
		}
		HttpRequester requester = new HttpRequester(context);
		Map<String, String> params = new HashMap<>();
		params.put("ver", String.valueOf(verCode));
		requester.postTypedMap(params,
				"http://vocab.example/API/base/normal", String.class,
				new BaseConfigCallback(this, context));
	}
}
