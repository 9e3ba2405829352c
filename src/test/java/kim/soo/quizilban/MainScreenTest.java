/*
 * Drives MainActivity end to end under Robolectric through TestApp, which starts the activity and
 * drains the main looper. Each test first writes preferences or quiz database rows, then starts
 * the activity, clicks, changes settings or presses back. It then checks the shown fragment,
 * started intents, window flags, the background music player, dialogs, toasts or saved
 * preferences. setUp runs before every test and turns the news check off with commit(), so the
 * write is on disk before the activity reads it.
 */
package kim.soo.quizilban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import app.quiz.screen.GameFragment;
import app.quiz.screen.JsBridge;
import app.quiz.screen.MainFragment;
import app.quiz.screen.SettingsDialog;
import app.quiz.screen.StageFragment;
import prefs.PrefHelper;
import quiz.sync.MessageNotifier;
import util.AppUtil;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		TestApp.serverUp();
		prefs = PrefHelper.getPrefs();
		prefs.edit().putBoolean("prefCheckNews", false).commit();
	}

	/**
	 * Returns the raw window flags; callers mask out the single flag they check.
	 */
	static int flags(MainActivity activity) {
		return activity.getWindow().getAttributes().flags;
	}

	/**
	 * The fragment currently in the R.id.MainFragment container.
	 */
	static Fragment shown(MainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.MainFragment);
	}

	/**
	 * Idles after the click so fragment transactions and posted work finish before the asserts
	 * run.
	 */
	static void click(MainActivity activity, int id) throws Exception {
		activity.findViewById(id).performClick();
		TestApp.idle();
	}

	@Test
	public void startShowsTheMainScreenWithItsButtonsBannerFlagsAndMusic() throws Exception {
		ActivityController<MainActivity> controller = TestApp.start(new Intent());
		MainActivity activity = controller.get();
		assertTrue(shown(activity) instanceof MainFragment);
		assertEquals(1, AppUtil.screenState);
		for (int id : new int[]{R.id.btnStart, R.id.continueBtn, R.id.resetBtn, R.id.gongyuBtn, R.id.reviewBtn, R.id.setBtn, R.id.main_setting}) {
			assertTrue(activity.findViewById(id).isShown());
		}
		assertTrue(activity.adContainer.getChildAt(0) instanceof AdView);
		assertTrue((flags(activity) & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flags(activity) & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue(activity.bgmPlayer.isPlaying());
		// Pausing the activity stops the music.
		controller.pause();
		assertFalse(activity.bgmPlayer.isPlaying());

		// With both preferences off, the keep-screen-on flag is absent and no music player is
		// created at all.
		prefs.edit().putBoolean("prefScreenOn", false).putBoolean("backMusicOn", false).commit();
		activity = TestApp.start(new Intent()).get();
		assertEquals(0, flags(activity) & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertNull(activity.bgmPlayer);
	}

	@Test
	public void pkgExtraOpensThatAppOrItsStorePageAndFinishes() throws Exception {
		// The extra's key is matched whatever its case ("PkG" and "pkg" both work). An app that
		// isn't installed sends the user to its store page, and the activity finishes.
		MainActivity activity = TestApp.start(new Intent().putExtra("PkG", "com.example.absent")).get();
		assertEquals("market://details?id=com.example.absent", shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(activity.isFinishing());

		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.wordgame");
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.example.wordgame";
		info.activityInfo.name = "com.example.wordgame.Main";
		// Registering a launcher entry makes the package manager report the app as installed, so
		// its launch activity is started instead.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launch, info);
		activity = TestApp.start(new Intent().putExtra("pkg", "com.example.wordgame")).get();
		assertEquals("com.example.wordgame.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void startContinueAndBackMoveBetweenScreens() throws Exception {
		MainActivity activity = TestApp.start(new Intent()).get();
		click(activity, R.id.btnStart);
		assertTrue(shown(activity) instanceof StageFragment);
		activity.onBackPressed();
		TestApp.idle();
		assertTrue(shown(activity) instanceof MainFragment);

		SQLiteDatabase db = new QuizDatabase().getWritableDatabase();
		// With levels 1 and 2 marked cleared, continue opens the game for round "2". Back then
		// steps from the game to the stage list and then to the main screen.
		db.execSQL("update gameinfo set clearyn = 'Y' where f_level in ('1', '2')");
		db.close();
		click(activity, R.id.continueBtn);
		GameFragment game = (GameFragment) shown(activity);
		assertEquals("2", game.getArguments().getString("round"));
		activity.onBackPressed();
		TestApp.idle();
		assertTrue(shown(activity) instanceof StageFragment);
		activity.onBackPressed();
		TestApp.idle();
		assertTrue(shown(activity) instanceof MainFragment);
	}

	@Test
	public void resetLocksAllButLevelOneAndSaysSo() throws Exception {
		MainActivity activity = TestApp.start(new Intent()).get();
		SQLiteDatabase db = new QuizDatabase().getWritableDatabase();
		// After reset, level 1 is 'S' and every other level is 'N', and an alert titled with the
		// reset notice is shown.
		db.execSQL("update gameinfo set clearyn = 'Y'");
		db.close();
		click(activity, R.id.resetBtn);
		db = new QuizDatabase().getReadableDatabase();
		Cursor cursor = db.rawQuery("select f_level, clearyn from gameinfo", null);
		while (cursor.moveToNext()) {
			assertEquals("1".equals(cursor.getString(0)) ? "S" : "N", cursor.getString(1));
		}
		cursor.close();
		db.close();
		assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString().contains("초기화알림"));
	}

	@Test
	public void shareAndReviewOpenTheChooserAndTheStorePage() throws Exception {
		MainActivity activity = TestApp.start(new Intent()).get();
		// Share opens a chooser around a send intent whose text names the app and its package.
		click(activity, R.id.gongyuBtn);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains(activity.getString(R.string.app_name)) && text.contains("kim.soo.quizilban"));
		assertEquals(activity.getString(R.string.appshare_good), send.getStringExtra(Intent.EXTRA_SUBJECT));

		click(activity, R.id.reviewBtn);
		assertEquals("market://details?id=kim.soo.quizilban", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void backOnTheMainScreenAsksOrNeedsASecondPress() throws Exception {
		MainActivity activity = TestApp.start(new Intent()).get();
		// By default back shows a confirm dialog, and its positive button finishes the activity.
		activity.onBackPressed();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertFalse(activity.isFinishing());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestApp.idle();
		assertTrue(activity.isFinishing());

		// End kind "0" switches to the press-twice mode: the first back only shows a toast, and
		// the second one finishes.
		prefs.edit().putString("pref_end_kind", "0").commit();
		activity = TestApp.start(new Intent()).get();
		activity.onBackPressed();
		assertEquals("한 번 더 누르면 종료합니다.", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void settingsDialogSavesWhatItShowsAndItsCloseAppliesKeepScreenOn() throws Exception {
		MainActivity activity = TestApp.start(new Intent()).get();
		click(activity, R.id.main_setting);
		SettingsDialog dialog = (SettingsDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		// Volume is stored as progress / 100. Progress 0 means off: the label reads "사용안함", the
		// music preference is cleared and the player is released to null. Progress 40 stores 0.4,
		// shows "40 %" and restarts the music.
		dialog.bgmVolumeSeekBar.setProgress(0);
		TestApp.idle();
		assertEquals("사용안함", dialog.bgmVolumeText.getText().toString());
		assertFalse(prefs.getBoolean("backMusicOn", true));
		assertNull(activity.bgmPlayer);
		dialog.bgmVolumeSeekBar.setProgress(40);
		TestApp.idle();
		assertEquals("40 %", dialog.bgmVolumeText.getText().toString());
		assertEquals(0.4f, prefs.getFloat("pref_bgm_volume", 0), 0.001);
		assertTrue(prefs.getBoolean("backMusicOn", false));
		assertTrue(activity.bgmPlayer.isPlaying());

		// Moving the voice volume speaks a sample phrase through text-to-speech, and moving the
		// effect volume plays the "good" sound.
		dialog.effectVolumeSeekBar.setProgress(70);
		dialog.voiceVolumeSeekBar.setProgress(30);
		TestApp.idle();
		assertEquals(0.7f, prefs.getFloat("pref_effect_volume", 0), 0.001);
		assertEquals("30 %", dialog.voiceVolumeText.getText().toString());
		assertEquals(0.3f, prefs.getFloat("pref_voice_volume", 0), 0.001);
		assertEquals("안녕하세요", shadowOf(dialog.textToSpeech).getLastSpokenText());
		dialog.effectVolumeSeekBar.setProgress(20);
		TestApp.idle();
		assertTrue(shadowOf(dialog.soundPool).wasResourcePlayed(R.raw.good));

		// Each switch saves its preference at once, but keep-screen-on only changes in the window
		// when the dialog is dismissed.
		dialog.vibrationKeySwitch.setChecked(false);
		dialog.vibrationWrongSwitch.setChecked(false);
		dialog.screenOnSwitch.setChecked(false);
		assertFalse(prefs.getBoolean("prefVibratorOn", true) || prefs.getBoolean("prefVibratorOn2", true));
		assertTrue((flags(activity) & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		dialog.dismiss();
		TestApp.idle();
		assertEquals(0, flags(activity) & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Test
	public void adPageIsDownloadedWhenStaleAndLoadedAndItsCallOpensTheNamedApp() throws Exception {
		// Deleting the cached page and setting an old refresh time makes startup treat the ad page
		// as stale. It downloads the page again, updates the time and loads the file into the web
		// view.
		File page = new File(MessageNotifier.adDirectory, "dev.sample.quizilban.html");
		page.delete();
		prefs.edit().putString("preAdRefreshTime", "2020-01-01 00:00:00").commit();
		MainActivity activity = TestApp.start(new Intent()).get();
		assertTrue(page.exists());
		assertFalse(prefs.getString("preAdRefreshTime", "").startsWith("2020"));
		WebView web = activity.findViewById(R.id.adList);
		assertEquals("file://" + page.getPath(), shadowOf(web).getLastLoadedUrl());

		MainFragment main = (MainFragment) shown(activity);
		// Calling the bridge with a package that isn't installed opens that package's store page.
		new JsBridge(main).getSendCatch("com.example.wordgame", "");
		TestApp.idle();
		assertEquals("market://details?id=com.example.wordgame", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
