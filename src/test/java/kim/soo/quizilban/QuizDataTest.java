package kim.soo.quizilban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.text.Spanned;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import app.quiz.screen.NewsDialog;
import app.quiz.screen.UrlLinkSpan;
import prefs.PrefHelper;
import quiz.sync.QuizDownloadTask;
import util.AppUtil;

@RunWith(RobolectricTestRunner.class)
public class QuizDataTest {

	/** gameinfo as level -> "version|stage|clearyn|question|answer". */
	private static Map<Integer, String> levels() {
		// Keyed by the parsed f_level, so two snapshots compare level by level; the TreeMap keeps
		// them in ascending level order.
		Map<Integer, String> rows = new TreeMap<>();
		SQLiteDatabase db = new QuizDatabase().getReadableDatabase();
		// Try-with-resources closes the cursor even if parsing throws; the database handle itself
		// stays open.
		try (Cursor c = db.rawQuery("select f_level, version, stage, clearyn, munje, jungdap from gameinfo", null)) {
			while (c.moveToNext()) {
				// A non-numeric f_level throws NumberFormatException. Columns 1 to 5 are joined
				// with '|', for example "2|1|N|...|..." for version 2, stage 1, clearyn N.
				rows.put(Integer.parseInt(c.getString(0)), c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3)
						+ "|" + c.getString(4) + "|" + c.getString(5));
			}
		}
		return rows;
	}

	private static List<NewsDialog> newsDialogs() {
		List<NewsDialog> shown = new ArrayList<>();
		// getShownDialogs keeps every dialog shown since the test began, so after a second start
		// the count only grows if that start shows another NewsDialog.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof NewsDialog) shown.add((NewsDialog) d);
		}
		return shown;
	}

	/**
	 * Writes all eight columns, with the sixth always an empty string; checked may be null, as in
	 * the row for id "3".
	 */
	private static void news(String id, String title, String content, String linkText, String link, String ver, String checked) {
		new QuizDatabase().getWritableDatabase().execSQL("insert into t_news values (?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[]{id, title, content, linkText, link, "", ver, checked});
	}

	@Test
	public void startDownloadsAndSyncsTheQuizListAndASecondStartChangesNothing() throws Exception {
		TestApp.serverUp();
		Map<Integer, String> seed = levels();
		// A zone where it is now afternoon: a 12-hour refresh time would read twelve hours early.
		TimeZone zone = TimeZone.getDefault();
		// This picks an offset that makes the local hour 14. If the UTC hour is 3, the zone is
		// GMT+11; if it is 20, the zone is GMT-6. A time written with a 12-hour field reads back
		// as 02:00 and misses the 60-second check by twelve hours.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 14 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY))));
		MainActivity activity;
		long refreshed;
		try {
			activity = TestApp.start(new Intent()).get();
			refreshed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(PrefHelper.getPrefs().getString("prefListRefreshTime", null)).getTime();
		} finally {
			// The zone is restored in finally so later tests are not shifted; the parse above must
			// run under the same zone that wrote the time.
			TimeZone.setDefault(zone);
		}
		assertTrue(Math.abs(System.currentTimeMillis() - refreshed) < 60000);

		Map<Integer, String> synced = levels();
		assertEquals(12, synced.size());
		assertEquals("2|1|N|태양계에서 가장 큰 행성은?|목성", synced.get(3));
		assertEquals("2|2|N|이순신 장군이 거북선으로 싸운 나라는?|일본", synced.get(7));
		assertEquals("1|3|N|판다가 주로 먹는 식물은?|대나무", synced.get(9));
		assertEquals("1|3|N|지구에서 가장 큰 동물은?|흰수염고래", synced.get(12));
		// Levels 3, 7, 9 and 12 change; these others must match the seed exactly.
		for (int level : new int[]{1, 2, 4, 5, 6, 8}) {
			assertEquals(seed.get(level), synced.get(level));
		}
		assertEquals("퀴즈 데이터가 변경되었습니다.", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(AppUtil.getDataDir()).exists());
		assertTrue(shadowOf(activity.progressDialog).hasBeenDismissed());

		// A second start against the same server must report the list as up to date and leave
		// every row as it was.
		activity = TestApp.start(new Intent()).get();
		assertEquals("퀴즈 데이터가 최신 상태입니다.", ShadowToast.getTextOfLatestToast());
		assertEquals(synced, levels());
		assertFalse(new File(AppUtil.getDataDir()).exists());
	}

	@Test
	public void serverDownShowsLoadingThenClosesAndLeavesTheDatabase() throws Exception {
		TestApp.serverDown();
		Map<Integer, String> seed = levels();
		MainActivity activity = TestApp.start(new Intent()).get();

		ProgressDialog dialog = activity.progressDialog;
		assertEquals("로딩중", shadowOf(dialog).getMessage().toString());
		// The loading dialog was shown but is closed once the connection fails. The unchanged seed
		// and the missing refresh time show that nothing was written.
		assertFalse(dialog.isShowing());
		assertEquals(seed, levels());
		assertNull(PrefHelper.getPrefs().getString("prefListRefreshTime", null));
	}

	@Test
	public void aListThatDoesNotInflateIsRecent() throws Exception {
		TestApp.serverUp();
		// The null dialog and handler are never used, because the test calls inflateToString and
		// doInBackground directly on the test thread.
		QuizDownloadTask task = new QuizDownloadTask(null, null);
		assertNull(task.inflateToString("1^Q^A^1".getBytes()));
		// The ad page is served as is, not deflated.
		assertEquals("recent", task.doInBackground("http://api.quiz.example/dev.sample.quizilban.html"));
		assertFalse(new File(AppUtil.getDataDir(), "dataFile").exists());
	}

	@Test
	public void cancellingTheSyncDialogCancelsTheSync() throws Exception {
		TestApp.serverDown();
		MainActivity activity = TestApp.start(new Intent()).get();
		// The seed is taken after the failed start, so it is the state the cancelled sync must
		// keep.
		Map<Integer, String> seed = levels();

		TestApp.serverUp();
		List<Runnable> pending = new ArrayList<>();
		// This replaces TestApp's inline executor: background work now waits in pending until the
		// test runs it, so the dialog can be cancelled between steps.
		ShadowPausedAsyncTask.overrideExecutor(pending::add);
		activity.activityCallback.sendMessage(activity.activityCallback.obtainMessage(999, 99, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// Running the first queued job leaves a second one queued while the sync dialog shows.
		pending.remove(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		ProgressDialog syncDialog = activity.progressDialog;
		assertTrue(syncDialog.isShowing());
		assertEquals(1, pending.size());

		// The cancel lands between the two background steps; finishing the second must write
		// nothing and release the wake lock.
		syncDialog.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		pending.remove(0).run();
		TestApp.idle();
		assertEquals(seed, levels());
		assertNull(PrefHelper.getPrefs().getString("prefListRefreshTime", null));
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

		// A cancelled download closes its dialog with the cancel message and lets the CPU sleep.
		ProgressDialog downloadDialog = ProgressDialog.show(activity, "", "", false);
		// The cancel happens before the queued work runs, so its result arrives as a cancelled
		// task when the looper idles.
		new QuizDownloadTask(downloadDialog, activity.activityCallback).execute("http://api.quiz.example/dev.sample.quizilban.html").cancel(true);
		pending.remove(0).run();
		TestApp.idle();
		assertEquals("다운로드가 취소되었습니다.", shadowOf(downloadDialog).getMessage().toString());
		assertFalse(downloadDialog.isShowing());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void startShowsTheNewestThreeUncheckedNewsAndOkMarksThemChecked() throws Exception {
		TestApp.serverUp();
		// Rows 2, 3 and 10 are unchecked and row 20 is checked. The expected order 10, 3, 2 needs
		// numeric ordering, because as text "10" sorts before "2".
		news("2", "소식 2", "두 번째 소식", "", "", "2", "0");
		news("3", "소식 3", "세 번째 소식", "", "", "3", null);
		news("10", "소식 10", "블로그에서 확인하세요.", "블로그", "https://blog.quiz.example/10", "10", "0");
		news("20", "읽은 소식", "이미 읽었습니다.", "", "", "20", "1");
		TestApp.start(new Intent());

		assertEquals(1, newsDialogs().size());
		NewsDialog dialog = newsDialogs().get(0);
		assertTrue(dialog.isShowing());
		assertEquals("소식 10", dialog.sectionTitles[0].getText().toString());
		assertEquals("소식 3", dialog.sectionTitles[1].getText().toString());
		assertEquals("소식 2", dialog.sectionTitles[2].getText().toString());

		TextView content = dialog.sectionContents[0];
		Spanned text = (Spanned) content.getText();
		UrlLinkSpan[] spans = text.getSpans(0, text.length(), UrlLinkSpan.class);
		// Only the news row with link text carries a span, and it covers that text.
		assertEquals(1, spans.length);
		assertEquals("블로그", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
		spans[0].onClick(content);
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://blog.quiz.example/10", opened.getDataString());

		// OK marks the shown news checked, so the next start adds no NewsDialog and the count
		// stays at 1.
		dialog.findViewById(R.id.btn_ok).performClick();
		assertFalse(dialog.isShowing());
		TestApp.start(new Intent());
		assertEquals(1, newsDialogs().size());
	}

	@Test
	public void theNewsCheckboxSavesPrefCheckNewsAndTurnsTheNewsOff() throws Exception {
		TestApp.serverUp();
		TestApp.start(new Intent());
		NewsDialog dialog = newsDialogs().get(0);

		dialog.findViewById(R.id.chk_news_disable).performClick();
		assertFalse(PrefHelper.getBoolean("prefCheckNews"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("시작할 때 새 소식을 확인하지 않습니다."));

		// The dialog is dismissed without OK, so only the saved prefCheckNews=false keeps the next
		// start from showing news.
		dialog.dismiss();
		TestApp.start(new Intent());
		assertEquals(1, newsDialogs().size());
	}
}
