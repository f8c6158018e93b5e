/*
 * Covers the profile screen and what it leads to: the user's labels and book progress, the
 * nickname dialog, and a portrait from the camera or gallery that is cropped and uploaded. It also
 * covers sign-out and the achievements list. Each test signs in and opens the profile through
 * home's setting button. Where an outside app would act, the test writes the image file a camera
 * or crop would write and feeds its result back. Server state is checked through server.route
 * after the app acts.
 */
package com.zenvenex.userInfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zenvenex.AppTest;
import com.zenvenex.cache.AppPrefs;
import com.zenvenex.cache.ImageUtils;
import com.zenvenex.cache.PathConfig;
import com.zenvenex.kowords.R;
import com.zenvenex.login.KOApplication;
import com.zenvenex.login.LoginActivity;
import com.zenvenex.practice.Index_Activity;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class ProfileTest extends AppTest {
	/**
	 * Signs in with the given number of mastered words, then follows the launch home's setting
	 * button makes.
	 */
	static UserInfoActivity profile(String phone, int mastered) throws Exception {
		Index_Activity home = signInWithBook(phone, mastered);
		home.findViewById(R.id.setting).performClick();
		return next(home, UserInfoActivity.class);
	}

	/** The views of the newest window, such as a popup. */
	static View topWindow() {
		// Reads WindowManagerGlobal's private mViews list by reflection. Its last entry belongs to
		// the most recently added window, such as the portrait popup. The list must not be empty.
		List<View> views = ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
		return views.get(views.size() - 1);
	}

	@Test
	public void profileShowsTheUserAndTheBooksProgress() throws Exception {
		UserInfoActivity me = profile("13400000061", 10);
		assertEquals("user0061", text(me, R.id.name_userinfo));
		assertEquals("胜0负0", text(me, R.id.winCount_userinfo));
		assertEquals("0", text(me, R.id.totalScore));
		// Ten mastered words of a 40-word book print as 25.00%.
		assertEquals("初中核心词汇 25.00%", text(me, R.id.mineClassClassName));
		snap(me, "profile");
		View centre = me.findViewById(R.id.userInfoLinearLayout);
		// a tap on the row beside its two texts
		centre.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		centre.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		snap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "profile-duel-record");
		// With cacheFlag 1 the row refuses with a toast. Back at 0 it opens ChangeMaterial with
		// pageFlag 0, where home's finished book used 2.
		KOApplication.cacheFlag = 1;
		me.findViewById(R.id.row_achievement).performClick();
		assertEquals("系统正在处理数据，请稍后再试！", ShadowToast.getTextOfLatestToast());
		KOApplication.cacheFlag = 0;
		me.findViewById(R.id.row_achievement).performClick();
		Intent books = shadowOf(me).getNextStartedActivity();
		assertEquals(ChangeMaterial.class.getName(), books.getComponent().getClassName());
		assertEquals(0, books.getIntExtra("pageFlag", 0));
		snap(show(ChangeMaterial.class, books), "books-from-profile");
	}

	@Test
	public void nicknameMustNotBeEmptyAndANewOneIsShown() throws Exception {
		final UserInfoActivity me = profile("13400000062", 0);
		me.findViewById(R.id.mineBottomLayout).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText name = (EditText) dialog.findViewById(R.id.edit_username_dialog);
		// Two spaces count as empty, so the name is trimmed before the check.
		name.setText("  ");
		dialog.findViewById(R.id.dialog_right_btn).performClick();
		assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
		name.setText("Kestrel");
		snap(dialog.getWindow().getDecorView(), "profile-nickname");
		// With the Latin name typed, the confirm button must still fit on one line.
		assertEquals(1, ((TextView) dialog.findViewById(R.id.dialog_right_btn)).getLineCount());
		name.setText("小明");
		dialog.findViewById(R.id.dialog_right_btn).performClick();
		// The new name reaches the profile label only after the save completes, by which time the
		// dialog is closed.
		waitFor(() -> "小明".equals(text(me, R.id.name_userinfo)));
		assertFalse(dialog.isShowing());
	}

	/** The device's media store, which a camera intent's file Uri passes through. */
	public static class DeviceMediaStore extends android.content.ContentProvider {
		/**
		 * call answers any method with a file Uri built from arg under EXTRA_STREAM. The remaining
		 * members are the abstract ones a ContentProvider must define, and they return nothing.
		 */
		@Override
		public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
			android.os.Bundle out = new android.os.Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		public boolean onCreate() {
			return true;
		}

		public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, android.content.ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		public int update(Uri uri, android.content.ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	@Test
	public void aPortraitFromTheCameraOrTheGalleryIsCroppedAndUploaded() throws Exception {
		// External storage is reported mounted, and DeviceMediaStore is registered under the
		// MediaStore authority before the profile opens.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(DeviceMediaStore.class, android.provider.MediaStore.AUTHORITY);
		final UserInfoActivity me = profile("13400000063", 0);
		Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		photo.eraseColor(0xff3366cc);
		// Both sources run through the same loop. Each round must end with a new portrait name, so
		// before is read afresh each time.
		for (int option : new int[] { R.id.item_popupwindows_camera, R.id.item_popupwindows_Photo }) {
			final String before = me.loginInfo.getPortrait_name();
			me.findViewById(R.id.portrait_userinfo).performClick();
			snap(topWindow(), "profile-portrait-options");
			topWindow().findViewById(option).performClick();
			Intent asked = shadowOf(me).getNextStartedActivityForResult().intent;
			Intent answer = null;
			if (option == R.id.item_popupwindows_camera) {
				// the host's camera writes where it was asked to
				assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
				// The camera result carries no data; the image is found at EXTRA_OUTPUT, where the
				// test writes it. The gallery instead returns the picked file's Uri as data.
				ImageUtils.saveBitmap(photo, ((Uri) asked.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
			} else {
				assertEquals(Intent.ACTION_PICK, asked.getAction());
				File picked = new File(PathConfig.rootDir, "picked.jpeg");
				ImageUtils.saveBitmap(photo, picked.getPath());
				answer = new Intent().setData(Uri.fromFile(picked));
			}
			shadowOf(me).receiveResult(asked, Activity.RESULT_OK, answer);
			Intent crop = shadowOf(me).getNextStartedActivityForResult().intent;
			// Either source then asks for a crop into its own output file. The test writes a 300
			// by 300 copy there and returns a done extra.
			assertEquals("com.android.camera.action.CROP", crop.getAction());
			ImageUtils.saveBitmap(Bitmap.createScaledBitmap(photo, 300, 300, false), ((Uri) crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
			shadowOf(me).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("done", true));
			// The upload is complete once the portrait name changes, and the server must then
			// serve that image path.
			waitFor(() -> me.loginInfo.getPortrait_name() != null && !me.loginInfo.getPortrait_name().equals(before));
			assertNotNull(server.route("/images/portrait/" + me.loginInfo.getPortrait_name(), new java.util.HashMap<String, Object>()));
		}
	}

	@Test
	public void signOutClearsTheUserAndOpensSignIn() throws Exception {
		final UserInfoActivity me = profile("13400000064", 0);
		// The token and id are copied before sign-out, so the server can be asked afterwards
		// whether the session still works; status 9 shows it has ended.
		java.util.Map<String, Object> auth = new java.util.HashMap<String, Object>();
		auth.put("token", me.loginInfo.getToken());
		auth.put("userId", me.loginInfo.getId());
		me.findViewById(R.id.row_about).performClick();
		snap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "profile-sign-out");
		// Confirming clears the login info and the stored user id at once. The server's session
		// ends later, hence the wait.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirmExit).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
		assertNull(((KOApplication) me.getApplication()).getLoginInfo());
		assertTrue(android.text.TextUtils.isEmpty(AppPrefs.getInstance(me).getUserId()));
		waitFor(() -> ((java.util.Map<?, ?>) server.route("/API/sync/myInfo", auth)).get("status").equals(9));
	}

	@Test
	public void achievementsShowStarsPerGroupAndMasteredWordsPerAchievement() throws Exception {
		Index_Activity home = signInWithBook("13400000065", 6);
		home.findViewById(R.id.achievements).performClick();
		final AchievementActivity list = next(home, AchievementActivity.class);
		final ExpandableListView groups = (ExpandableListView) list.findViewById(R.id.activity_achievement_ex_menu);
		waitFor(() -> groups.getExpandableListAdapter() != null);
		// Seven groups. A click on the first row expands it, and its two children are counted
		// after the looper runs.
		assertEquals(7, groups.getExpandableListAdapter().getGroupCount());
		groups.performItemClick(groups.getChildAt(0), 0, 0);
		idle();
		assertEquals(2, groups.getExpandableListAdapter().getChildrenCount(0));
		snap(list, "achievements");
		TextView groupName = (TextView) groups.getChildAt(0).findViewById(R.id.achieve_fenlei_name);
		// The group name must fit on one line.
		assertEquals(1, groupName.getLineCount());
		// The child view is built straight from the adapter, so no scrolling is needed. The second
		// achievement shows 2 mastered of 4 words.
		View second = groups.getExpandableListAdapter().getChildView(0, 1, false, null, groups);
		assertEquals("2", ((TextView) second.findViewById(R.id.achieve_numbers)).getText().toString());
		assertEquals("4", ((TextView) second.findViewById(R.id.achieve_numbers_all)).getText().toString());
	}
}
