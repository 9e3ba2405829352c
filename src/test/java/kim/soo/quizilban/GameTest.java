/*
 * Drives the app on Robolectric from the main screen through the stage list into games, against
 * the seeded quiz database with the server down. Helpers start the activity, apply SQL before the
 * list opens, advance the main looper by set times and tap grid cells by letter. Tests then check
 * views, preferences, sounds, vibration, dialogs and clearyn values. Timing matters: most
 * assertions follow an idle call long enough for delayed posts to run.
 */
package kim.soo.quizilban;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.rewarded.RewardedAd;

import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import app.quiz.screen.*;
import gif.GifView;
import words.WordBank;

/**
 * Runs each test on Robolectric's simulated Android, so shadows can report sounds, speech,
 * vibration, toasts and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * controller lets a test drive lifecycle steps such as pause and resume; activity is the
	 * MainActivity it started.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	/**
	 * These are the default shared preferences PrefHelper reads, so values put here are what the
	 * app sees.
	 */
	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Advances the main looper's clock by ms and runs every message that falls due in that span,
	 * such as postDelayed tasks.
	 */
	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * The fragment now in the MainFragment container; tests compare it with assertSame to see
	 * whether the screen changed.
	 */
	private Fragment screen() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.MainFragment);
	}

	/** Starts the app on the seed (server down), runs sql on the quiz database, opens the stage list. */
	private StageFragment stages(String... sql) throws Exception {
		// Robolectric's looping MediaPlayer (1 s long) spins after ~20 s of looper time: music off.
		prefs().edit().putBoolean("prefCheckNews", false).putBoolean("backMusicOn", false).commit();
		TestApp.serverDown();
		controller = TestApp.start(new Intent());
		activity = controller.get();
		// The SQL runs after start, so the seed already exists and rows can be updated or added
		// before the stage list reads them.
		SQLiteDatabase db = new QuizDatabase().getWritableDatabase();
		for (String s : sql) db.execSQL(s);
		db.close();
		// btnStart's job is posted with a 100 ms delay, so the looper must run before the stage
		// list is on screen.
		activity.findViewById(R.id.btnStart).performClick();
		TestApp.idle();
		return (StageFragment) screen();
	}

	/** Taps a stage row; 1 s later a game is shown, its question not yet read. */
	private Fragment tap(StageFragment stages, int row) {
		// performItemClick calls the list's item listener directly with the row's view, its
		// position and id 0.
		stages.listView.performItemClick(stages.listView.getChildAt(row), row, 0);
		idle(1000);
		return screen();
	}

	/** Taps, for each letter of word, an unused grid cell holding it. */
	private static void type(GameFragment game, String word) {
		// For each character it clicks the first unused cell that holds it. A letter with no free
		// cell is skipped silently, so a word may be typed only in part.
		for (char c : word.toCharArray()) {
			for (int i = 0; i < game.inputSlots.size(); i++) {
				LetterSlot slot = game.inputSlots.get(i);
				// cellIndex -1 marks a cell whose letter sits in no answer box, the same test
				// ItemClickHandler uses to ignore used cells.
				if (slot.cellIndex == -1 && slot.letter.equals(String.valueOf(c))) {
					game.inputGrid.performItemClick(game.inputGrid.getChildAt(i), i, 0);
					break;
				}
			}
		}
	}

	private static String clearyn(String level) {
		// Returns the level's state letter, S playable, N locked or Y cleared; stringForQuery
		// throws if no row matches.
		try (SQLiteDatabase db = new QuizDatabase().getReadableDatabase()) {
			return DatabaseUtils.stringForQuery(db, "select clearyn from gameinfo where f_level = " + level, null);
		}
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static int bar(View root, int id) {
		return ((ProgressBar) root.findViewById(id)).getProgress();
	}

	private static int count(View root, int id) {
		return ((ViewGroup) root.findViewById(id)).getChildCount();
	}

	@Test
	public void stageListShowsEachStageAndOpensItByItsState() throws Exception {
		// Stage 1 (levels 1 to 4) has 4 of 4 cleared and stage 2 (5 to 8) has 1 of 4 cleared,
		// namely level 5. Level 9, inserted without a stage, goes to stage 3 through the trigger,
		// because (9 + 3) / 4 = 3.
		StageFragment stages = stages("update gameinfo set clearyn = 'Y' where cast(f_level as integer) <= 5",
				"update gameinfo set clearyn = 'S' where f_level = '6'",
				"insert into gameinfo (f_level, munje, jungdap, clearyn) values ('9', '판다가 주로 먹는 식물은?', '대나무', 'N')");
		// Expected percent per row is 100, 25 and 0. The locked third stage has an empty percent
		// label and is the only row that shows the lock icon.
		int[] percent = {100, 25, 0};
		assertEquals(3, stages.listView.getChildCount());
		for (int i = 0; i < 3; i++) {
			View row = stages.listView.getChildAt(i);
			assertEquals((i + 1) + " 단계", text(row, R.id.stage));
			assertEquals(i == 2 ? "" : percent[i] + " %", text(row, R.id.percent));
			assertEquals(percent[i], bar(row, R.id.progressBar));
			assertEquals(i == 2 ? View.VISIBLE : View.GONE, row.findViewById(R.id.stage_lock).getVisibility());
		}

		// Tapping the locked stage must open no dialog, play no click sound and leave the screen
		// unchanged.
		Object before = ShadowDialog.getLatestDialog();
		assertSame(stages, tap(stages, 2));
		assertSame(before, ShadowDialog.getLatestDialog());
		assertFalse(shadowOf(stages.soundPool).wasResourcePlayed(R.raw.click));

		// A fully cleared stage opens HistoryDialog with its four questions instead of a game.
		assertSame(stages, tap(stages, 0));
		HistoryDialog history = (HistoryDialog) ShadowDialog.getLatestDialog();
		assertTrue(history.isShowing());
		assertEquals(4, history.listView.getAdapter().getCount());
		String first = text(history.listView.getAdapter().getView(0, null, history.listView), R.id.munje);
		assertTrue(first.contains("대한민국의 수도는?") && first.contains("서울"));
		history.dismiss();

		// Stage 2 holds a playable level, so tapping it opens the game at that level, 6.
		GameFragment game = (GameFragment) tap(stages, 1);
		assertEquals("6", game.getArguments().getString("round"));
		assertEquals("2 단계", text(game.rootView, R.id.tv_01));
		// The game's progress counts cleared levels among cleared and locked ones: 1 of 1 + 2.
		assertEquals(33, bar(game.rootView, R.id.gameProgressPercent));
	}

	@Test
	public void gameScreenShowsQuestionAnswerBoxesAndLetters() throws Exception {
		// 0.3 is stored so the speech volume can be checked against it.
		prefs().edit().putFloat("pref_voice_volume", 0.3f).commit();
		GameFragment game = (GameFragment) tap(stages(), 0);
		assertEquals("1 단계", text(game.rootView, R.id.tv_01));
		assertEquals(0, bar(game.rootView, R.id.gameProgressPercent));
		assertEquals("대한민국의 수도는?", text(game.rootView, R.id.txt_munje));
		// The question is not yet spoken when the game shows. A second later it is, with the
		// stored voice volume in its params.
		assertNull(shadowOf(game.speech).getLastSpokenText());
		idle(1000);
		assertEquals("대한민국의 수도는?", shadowOf(game.speech).getLastSpokenText());
		assertEquals(0.3f, ShadowTextToSpeech.getLastParams().getFloat("volume"), 0f);

		// The two-letter answer fills two boxes in the first row and none in the second.
		assertEquals(2, count(game.rootView, R.id.ll_jungdap));
		assertEquals(0, count(game.rootView, R.id.ll_jungdap2));
		// The grid has 14 cells: the answer's two letters plus 12 distinct filler letters from
		// WordBank.
		assertEquals(14, game.inputGrid.getChildCount());
		List<String> letters = new ArrayList<>();
		for (int i = 0; i < 14; i++) letters.add(((TextView) game.inputGrid.getChildAt(i)).getText().toString());
		assertTrue(letters.remove("서") && letters.remove("울"));
		assertTrue(Arrays.asList(new WordBank().words).containsAll(letters));
		assertEquals(12, new HashSet<>(letters).size());
	}

	@Test
	public void gridSizeFollowsTheGameLevelAndLongAnswersTakeTwoRows() throws Exception {
		// At game level 0 a nine-letter answer splits its boxes 4 and 5 over two rows, and the
		// grid has 10 cells in 5 columns; level 1 gives 12 cells in 6 columns.
		prefs().edit().putString("pref_game_level", "0").commit();
		GameFragment game = (GameFragment) tap(stages("update gameinfo set jungdap = '가나다라마바사아자' where f_level = '1'"), 0);
		assertEquals(4, count(game.rootView, R.id.ll_jungdap));
		assertEquals(5, count(game.rootView, R.id.ll_jungdap2));
		assertEquals(10, game.inputGrid.getChildCount());
		assertEquals(5, game.inputGrid.getNumColumns());

		prefs().edit().putString("pref_game_level", "1").commit();
		// Reopening level 1 directly makes the game read pref_game_level again.
		MainActivity.replaceScreen("gameFragment", "1");
		idle(1000);
		game = (GameFragment) screen();
		assertEquals(12, game.inputGrid.getChildCount());
		assertEquals(6, game.inputGrid.getNumColumns());

		// A level that is not in the database sends the user back to the stage list.
		MainActivity.replaceScreen("gameFragment", "99");
		idle(1000);
		assertTrue(screen() instanceof StageFragment);
	}

	@Test
	public void answeringFillsBoxesJudgesAndMovesOn() throws Exception {
		// With levels 1 and 2 cleared and 3 playable, the first stage opens at level 3, whose seed
		// answer has two letters.
		StageFragment stages = stages("update gameinfo set clearyn = 'Y' where f_level in ('1', '2')",
				"update gameinfo set clearyn = 'S' where f_level = '3'");
		GameFragment game = (GameFragment) tap(stages, 0);
		// After one letter is typed, clicking its box empties the box and frees the grid cell
		// again.
		type(game, "성");
		assertEquals("성", game.answerBoxes[0].getText().toString());
		assertEquals(1, game.inputSlots.stream().filter(s -> s.cellIndex == 0).count());
		game.answerBoxes[0].performClick();
		assertEquals("", game.answerBoxes[0].getText().toString());
		assertTrue(game.inputSlots.stream().allMatch(s -> s.cellIndex == -1));

		// The reversed letters fill both boxes, so the answer is judged wrong. The grid locks at
		// once, and within 300 ms the wrong popup, the wrong sound and a 500 ms vibration follow.
		type(game, "성목");
		assertFalse(game.inputGrid.isEnabled());
		idle(300);
		assertTrue(game.wrongPopup.isShowing());
		assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.wrong));
		assertEquals(500, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		// After judging, the second box is emptied but the first letter stays placed.
		assertEquals("", game.answerBoxes[1].getText().toString());
		assertEquals(1, game.inputSlots.stream().filter(s -> s.cellIndex != -1).count());
		// A second later the popup is gone and the grid accepts taps again.
		idle(1000);
		assertFalse(game.wrongPopup.isShowing());
		assertTrue(game.inputGrid.isEnabled());

		// Emptying the first box and typing the right answer marks level 3 cleared and level 4
		// playable in the database. After the correct popup's two seconds, level 4 opens.
		game.answerBoxes[0].performClick();
		type(game, "목성");
		idle(300);
		assertTrue(game.correctPopup.isShowing());
		assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.good));
		assertEquals("Y", clearyn("3"));
		assertEquals("S", clearyn("4"));
		idle(2000);
		GameFragment next = (GameFragment) screen();
		assertEquals("4", next.getArguments().getString("round"));

		// Level 4 is the last of stage 1, so clearing it shows the stage-complete dialog with a
		// GifView. Its OK button returns to the same stage list, now at 100 %.
		type(next, "여름");
		idle(3000);
		StageCompleteDialog done = (StageCompleteDialog) ShadowDialog.getLatestDialog();
		assertTrue(done.isShowing());
		assertEquals("1 단계를 클리어 하였습니다.", text(done.getWindow().getDecorView(), R.id.message));
		assertTrue(((ViewGroup) done.findViewById(R.id.gif_container)).getChildAt(0) instanceof GifView);
		done.findViewById(R.id.btn_ok).performClick();
		idle(1000);
		assertSame(stages, screen());
		assertEquals("100 %", text(stages.listView.getChildAt(0), R.id.percent));
	}

	@Test
	public void hintRevealsTheAnswerInOrderWhileHeartsLast() throws Exception {
		// Starting from 30 hearts, each revealing hint costs 10 and uncovers the next letter in
		// order, with hidden letters shown as *.
		prefs().edit().putInt("hintCnt2", 30).commit();
		GameFragment game = (GameFragment) tap(stages(), 0);
		String[] shown = {"서 * ", "서 울 ", "서 울 "};
		// A hint once the whole answer shows reveals nothing and costs nothing.
		int[] left = {20, 10, 10};
		for (int i = 0; i < 3; i++) {
			game.rootView.findViewById(R.id.hintBtn).performClick();
			assertEquals(left[i], prefs().getInt("hintCnt2", -1));
			assertEquals(String.valueOf(left[i]), text(game.rootView, R.id.txt_hint_cnt));
			assertTrue(game.dialog.isShowing());
			assertEquals(shown[i], text(game.dialog.getWindow().getDecorView(), R.id.hintText));
			((ViewGroup) game.dialog.findViewById(R.id.hintText).getParent()).performClick();
			assertFalse(game.dialog.isShowing());
		}
		idle(300);
		shadowOf(game.soundPool).clearPlayed();
		// With no hearts the hint dialog does not open; only the click sound plays and the count
		// stays at 0.
		prefs().edit().putInt("hintCnt2", 0).commit();
		game.rootView.findViewById(R.id.hintBtn).performClick();
		idle(300);
		assertFalse(game.dialog.isShowing());
		assertEquals(0, prefs().getInt("hintCnt2", -1));
		assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.click));
	}

	@Test
	public void rewardedAdAddsHeartsAndTheButtonWaitsThirtySeconds() throws Exception {
		// A granted reward raises the hearts to 100 and disables the button, and rewardTimerText
		// counts the wait down.
		GameFragment game = (GameFragment) tap(stages(), 0);
		game.rewardButton.performClick();
		assertFalse(game.rewardButton.isEnabled());
		idle(1000);
		assertEquals(100, prefs().getInt("hintCnt2", -1));
		assertEquals("100", text(game.rootView, R.id.txt_hint_cnt));
		assertFalse(game.progressDialog != null && game.progressDialog.isShowing());
		idle(10000);
		assertFalse(game.rewardButton.isEnabled());
		assertEquals("20", game.rewardTimerText.getText().toString());

		// Pausing for 10 s holds the countdown: after resume it reads 19, one second past 20, and
		// the speech engine is not shut down.
		controller.pause();
		idle(10000);
		controller.resume();
		idle(1000);
		assertFalse(shadowOf(game.speech).isShutdown());
		assertFalse(game.rewardButton.isEnabled());
		assertEquals(View.VISIBLE, game.rewardTimerText.getVisibility());
		assertEquals("19", game.rewardTimerText.getText().toString());
		// The remaining 19 seconds run out within the next 20, which re-enables the button and
		// hides the timer.
		idle(20000);
		assertTrue(game.rewardButton.isEnabled());
		assertEquals(View.INVISIBLE, game.rewardTimerText.getVisibility());
	}

	@Test
	public void rewardRefusedOfflineAndAtNineHundredFiftyPaidOnFailedLoad() throws Exception {
		GameFragment game = (GameFragment) tap(stages(), 0);
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the attempt ends in the connection-error alert, the hearts
		// unchanged and the button still enabled.
		shadowOf(cm).setActiveNetworkInfo(null);
		game.rewardButton.performClick();
		idle(1000);
		assertEquals("인터넷 연결 오류", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals(50, prefs().getInt("hintCnt2", 50));
		assertTrue(game.rewardButton.isEnabled());

		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// At 950 hearts a further reward is refused with a toast and the count is left as it is.
		prefs().edit().putInt("hintCnt2", 950).commit();
		game.rewardButton.performClick();
		idle(1000);
		assertEquals("더 이상 하트를 받을 수 없습니다.", ShadowToast.getTextOfLatestToast());
		assertEquals(950, prefs().getInt("hintCnt2", -1));

		prefs().edit().putInt("hintCnt2", 100).commit();
		// failLoads makes RewardedAd.load fail, and finally resets it so later loads succeed. Even
		// the failed load pays 50 hearts, 100 to 150, and starts the wait.
		RewardedAd.failLoads = true;
		try {
			game.rewardButton.performClick();
			idle(1000);
		} finally {
			RewardedAd.failLoads = false;
		}
		assertEquals(150, prefs().getInt("hintCnt2", -1));
		assertFalse(game.rewardButton.isEnabled());
		assertEquals(View.VISIBLE, game.rewardTimerText.getVisibility());
	}

	@Test
	public void settingsClosedReapplyToTheGame() throws Exception {
		GameFragment game = (GameFragment) tap(stages(), 0);
		// The keep-screen-on flag is set while the game shows, following prefScreenOn, which
		// defaults to true.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		game.rootView.findViewById(R.id.setBtn).performClick();
		idle(300);
		SettingsDialog settings = (SettingsDialog) ShadowDialog.getLatestDialog();
		assertTrue(settings.isShowing());
		// Each switch click turns an on preference off and writes it at once, but the game's own
		// fields keep their values until the dialog is dismissed.
		settings.vibrationKeySwitch.performClick();
		settings.vibrationWrongSwitch.performClick();
		settings.screenOnSwitch.performClick();
		// Progress 20 should become effect volume 0.2 once the dialog closes.
		settings.effectVolumeSeekBar.setProgress(20);
		assertTrue(game.vibratorOn && game.vibrateOnWrong);
		settings.dismiss();
		idle(300);
		assertFalse(game.vibratorOn || game.vibrateOnWrong);
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertEquals(0.2f, game.effectVolume, 0f);

		// A wrong answer no longer vibrates, and its sound plays at the new volume.
		type(game, "울서");
		idle(300);
		assertFalse(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertEquals(0.2f, shadowOf(game.soundPool).getResourcePlaybacks(R.raw.wrong).get(0).leftVolume, 0f);
	}
}
