/*
 * Shows every question and answer of one stage in a list. onCreate reads the munje and jungdap
 * columns of gameinfo for that stage into historyItems as HistoryItem objects. It then gives the
 * dialog to MultiSourceAdapter to fill the ListView. A sound pool created in onCreate lives until
 * onStop.
 */
package app.quiz.screen;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import util.AppUtil;

import java.util.ArrayList;

import kim.soo.quizilban.AppContext;
import kim.soo.quizilban.QuizDatabase;
import kim.soo.quizilban.R;
import prefs.PrefHelper;

public final class HistoryDialog extends Dialog implements View.OnClickListener {

	public MultiSourceAdapter adapter = null;
	public ListView listView = null;

	/**
	 * The stage whose rows are listed; it is bound as a query argument.
	 */
	public final String stage;
	public ArrayList historyItems;
	public SoundPool soundPool;

	public HistoryDialog(Context context, String stage) {
		super(context);
		this.stage = stage;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_histroy);

		final AudioAttributes attributes = new AudioAttributes.Builder()
			.setUsage(AudioAttributes.USAGE_MEDIA)
			.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
			.build();

		soundPool = new SoundPool.Builder().setAudioAttributes(attributes).build();
		int clickSoundId = soundPool.load(AppContext.appContext, R.raw.click, 1);

		PrefHelper.getBoolean("prefSoundOn");

		listView = (ListView)findViewById(R.id.listView);

		// Large screens get 80 px of padding on every side of the list.
		if (AppUtil.isLargeScreen(AppContext.appContext)) {
			listView.setPadding(80, 80, 80, 80);
		}

		// Rows come back in the order SQLite returns them, with no sorting.
		SQLiteDatabase db = new QuizDatabase().getReadableDatabase();
		Cursor cursor = db.rawQuery(String.format("select %s, %s from %s  where %s = ? ", "munje", "jungdap", "gameinfo", "stage"), new String[]{this.stage});
		this.historyItems = new ArrayList();

		while(cursor.moveToNext()) {
			HistoryItem historyItem = new HistoryItem();
			historyItem.question = AppUtil.getString(cursor, "munje");
			historyItem.answer = AppUtil.getString(cursor, "jungdap");
			this.historyItems.add(historyItem);
		}

		cursor.close();
		db.close();
		// The adapter is built only after historyItems is filled, and it receives the dialog
		// itself.
		this.adapter = new MultiSourceAdapter(this, 1);
		listView.setAdapter(this.adapter);
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Every opening builds a new dialog, so its sound pool ends when it closes.
	 */
	@Override
	public void onStop() {
		super.onStop();
		soundPool.release();
	}
}
