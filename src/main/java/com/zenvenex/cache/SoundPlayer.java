/*
 * Caches word pronunciation MP3s on local storage and plays them through a SoundPool. download
 * fetches a word's clip and skips words already cached. The path from buildPath then goes to
 * loadSound, which stores the pool's sound id in soundIds under a numeric word id, and play looks
 * that id up. soundIds is capped by evicting entries before a load. release frees the pool, after
 * which play no longer touches it.
 */
package com.zenvenex.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Environment;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.zenvenex.register.callback.ResultCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class SoundPlayer {

	private final int maxStreams = 100;
	public SoundPool soundPool;
	public HashMap<Integer, Integer> soundIds;
	private Context context;
	int volume;
	String subDir = "";
	String soundFolder = "sounds_US/";

	public SoundPlayer(Context context) {
		super();
		this.context = context;
		init();
	}
	/**
	 * The first character picks a bucket folder and spaces become %20: "ice cream" maps to
	 * .../sounds_US/i/-$-ice%20cream.mp3. The word must be non-empty because of charAt(0).
	 */
	public String buildUrl(String word) {
		String url = "https://static.app-server.example/" + "/sound/sounds_US/" + word.charAt(0)
						+ "/-$-" + word + ".mp3";
		Log.e("url-sound", url);
		url = url.replace(" ", "%20");
		return url;
	}
	public void init() {
		soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 100);
		soundIds = new HashMap<Integer, Integer>();
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Volume is sampled once here; play re-reads it only while it is 0.
		volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		subDir = "";
		String dir = PathConfig.soundDir + subDir + soundFolder;
		File file = new File(dir);
		file.mkdir();
	}

	/**
	 * 播放音频
	 */
	public void play(int wordId) {
		// An unknown word id is reported to the analytics service along with the current map
		// contents, and nothing plays.
		if (soundIds == null | soundIds.get(wordId) == null) {
			MobclickAgent.reportError(context, "sm:" + soundIds.toString() + "wid:" + wordId);
			return;
		}
		if (volume == 0) {
			AudioManager audioManager = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		}
		if (soundPool != null && soundIds != null)
			soundPool.play(soundIds.get(wordId), volume, volume, 1, 0, 1f);

	}

	public void loadSound(int wordId, String word) {
		// Once the map holds 99 or more entries, 98 of them are unloaded and removed before the
		// new load, since i reaches 97 on the 98th removal. HashMap iteration order, not load
		// order, decides which entries survive.
		if (soundIds.size() > 98) {
			int i = 0;
			Iterator<Map.Entry<Integer, Integer>> iter = soundIds.entrySet()
							.iterator();
			while (iter.hasNext()) {
				Map.Entry<Integer, Integer> entry = iter.next();
				soundPool.unload((int) entry.getValue());
				iter.remove();
				if (i > 96) {
					break;
				}
				i++;

			}
		}
		// The word argument is used as a file path here, so pass the result of buildPath.
		int soundId = soundPool.load(word, 1);
		soundIds.put(wordId, soundId);
	}
	/**
	 * Blocks on the network. For an uncached word, the finally block runs the callback whether or
	 * not the download succeeded, even after a failed connect. For an already cached word, the
	 * callback is never called.
	 */
	public void download(final String word, final ResultCallback cb) {

			if (isCached(word) == false) {
				FileOutputStream fos = null;
				try {
					Log.e("down--tian---", "1");
					URL url = new URL(buildUrl(word));
					HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
					try {
						urlConnection.connect();

					} catch (Exception e) {
						Log.e("downsounderror", e.toString());
						return;
					}

					if (urlConnection != null
									&& urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						InputStream inputStream = urlConnection.getInputStream();
						if (inputStream != null) {
							// If no output stream can be opened, the file created here stays
							// empty. isCached later deletes zero-length files and reports them as
							// not cached.
							File file = new File(buildPath(word));

							try {
								file.createNewFile();
								Log.e("down--tian---", "11");
							} catch (IOException e) {
								e.printStackTrace();
							}
							if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
								try {
									fos = new FileOutputStream(file);
									Log.e("down--tian---", "21");
								} catch (FileNotFoundException e) {
									e.printStackTrace();
								}
							}
							if (fos != null) {
								int read = 0;
								Log.e("soundback", urlConnection.getResponseCode() + "");
								// Copies one byte per read call until the stream ends.
								while ((read = inputStream.read()) != -1) {

									fos.write(read);
								}

								if (inputStream != null) {
									inputStream.close();
								}
							}

						}
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
					// 下载中断时删除不完整的文件
					new File(buildPath(word)).delete();
				} finally {
					if (fos != null) {
						try {
							fos.flush();
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					if (cb != null) {
						cb.onResult(word);
					}

				}
			}
	}
	/**
	 * Creates the per-letter folder as a side effect. With subDir empty, "apple" gives soundDir +
	 * "sounds_US/a/-$-apple.mp3".
	 */
	public String buildPath(String word) {
		String dir = PathConfig.soundDir + subDir + soundFolder + word.charAt(0) + "/";
		new File(dir).mkdirs();

		String path = dir + "-$-" + word + ".mp3";
		Log.e("path", path);
		return path;
	}

	public void release() {
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
	}

	/**
	 * A zero-length file is deleted and reported as not cached, so the next download fetches the
	 * word again.
	 */
	public boolean isCached(String word) {
		String path = buildPath(word);
		File file = new File(path);
		if (file.exists()) {
			if (file.length() == 0) {
				file.delete();
			} else {
				return true;
			}
		}
		return false;
	}

}
