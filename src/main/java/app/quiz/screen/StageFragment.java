/*
 * Shows the stage list with per-stage progress. onCreateView builds a SoundPool with the click
 * sound and reads the sound setting; onStart queries the gameinfo table each time, rebuilds
 * stageRecords and binds them through MultiSourceAdapter kind 2, with StageItemClickListener
 * handling taps. onPause pauses sounds and drops every pending callback on handler, onResume
 * resumes sounds and resets GameFragment.sRewardRemainingMs, and onDestroy releases the pool.
 * playClickSound is a static helper that plays the click at the stored effect volume only when
 * soundOn is set.
 */
package app.quiz.screen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import task.DelayedHint;
import kim.soo.quizilban.AppContext;
import kim.soo.quizilban.QuizDatabase;
import kim.soo.quizilban.R;
import prefs.PrefHelper;
import util.AppUtil;

public class StageFragment extends Fragment {

	public SoundPool soundPool; // 새 사운드 풀
	public int clickSoundId;   // 새 클릭 사운드 ID
	public boolean soundOn;    // 사운드 설정

	// ---------- Data model ----------
	public ArrayList stageRecords;
	// ---------- 리스트 어댑터 ----------
	public MultiSourceAdapter adapter = null;
	public ListView listView = null;
	public final Handler handler = new Handler();
	public DelayedHint adSlotA = null;
	public DelayedHint adSlotB = null;

	/* 사운드 설정이 켜져 있으면 클릭 효과음을 재생 */
	public static void playClickSound(StageFragment fragment) {
		try {
			if (fragment.soundOn) {
				float volume = PrefHelper.getFloat("pref_effect_volume");
				// Same volume on both channels, priority 0, no loop, normal playback rate.
				fragment.soundPool.play(fragment.clickSoundId, volume, volume, 0, 0, 1.0F);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Initialize SoundPool

		AudioAttributes audioAttributes = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_MEDIA)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.build();

		// The pool is released in onDestroy(), so it is rebuilt each time the view is created.
		soundPool = new SoundPool.Builder()
				.setAudioAttributes(audioAttributes)
				.build();

		// Load click sound
		clickSoundId = soundPool.load(AppContext.appContext, R.raw.click, 1);
		// Read once per view creation, so a changed prefSoundOn is picked up here the next time
		// the view is built.
		soundOn = PrefHelper.getBoolean("prefSoundOn");

		return inflater.inflate(R.layout.fragment_stage, container, false);
	}

	/* DB Connection */
	@Override
	public void onStart() {
		super.onStart();

		AppUtil.screenState = 2;

		SQLiteDatabase query_Stage = new QuizDatabase().getReadableDatabase();

		// The inner select turns each gameinfo row into flags: clearyes 1 for clearyn 'Y', clearno
		// 1 when it is not 'Y', stanby 1 for 'S'; the outer select sums them per stage and orders
		// by stage cast to integer so "10" follows "9". Rows Y, Y, S, N give clearyes 2, clearno
		// 2, stanby 1, since 'S' counts in both clearno and stanby.
		String query_State = String.format(" select %s, sum (clearyes) as clearyes, sum(clearno) as clearno, sum (stanby) as stanby from         (                 select %s               , case when(%s == 'Y')                    then 1  else 0 end as clearyes  ,case when(%s != 'Y')  then 1  else 0 end as clearno  , case when(%s == 'S')                    then 1  else 0 end as stanby  from %s  )  group by %s  order by cast(%s as integer) asc",
				"stage", "stage", "clearyn", "clearyn", "clearyn", "gameinfo", "stage", "stage");
		Cursor cursor1 = query_Stage.rawQuery(query_State, null);

		// A fresh list on every onStart, so returning to this screen shows updated progress.
		stageRecords = new ArrayList();

		while (cursor1.moveToNext()) {
			StageRecord item = new StageRecord();
			item.stage = AppUtil.getString(cursor1, "stage");
			item.clearYes = AppUtil.getInt(cursor1, "clearyes");
			item.clearNo = AppUtil.getInt(cursor1, "clearno");
			item.standby = AppUtil.getInt(cursor1, "stanby");
			stageRecords.add(item);
		}
		// The cursor and database are closed once every row is copied into a StageRecord.
		cursor1.close();
		query_Stage.close();

		// stage list view 생성
		int bg[] = new int[stageRecords.size()];
		adapter = new MultiSourceAdapter(this, 2);
		// Looked up through the activity, which finds it because the fragment's view is already
		// attached by onStart.
		listView = getActivity().findViewById(R.id.listView_stage);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new StageItemClickListener(this));
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		soundPool.autoResume();
		// reset any remaining reward timer
		GameFragment.sRewardRemainingMs = -1L;
		super.onResume();
	}

	@Override
	public void onPause() {
		soundPool.autoPause();
		// Passing null removes every pending callback and message on handler, so nothing posted to
		// it runs while paused.
		handler.removeCallbacksAndMessages(null);
		super.onPause();
	}

	@Override
	public void onDestroy() {
		soundPool.release();
		super.onDestroy();
	}

}
