package app.common;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import kim.soo.quizilban.QuizDatabase;

import app.quiz.screen.GameFragment;
import app.quiz.screen.LetterSlot;
import app.quiz.screen.ResultRunnable;

/**
 * A tap on the letter grid puts an unused letter into the first empty answer box. Once every box
 * holds a letter the answer is judged: right clears the level and unlocks the next one, wrong
 * shows the X popup. The grid stays disabled until the result is handled.
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {
	public final GameFragment game;
	public final int kind;
	public final String fLevel;

	public ItemClickHandler(GameFragment game, int kind, String fLevel) {
		this.game = game;
		this.kind = kind;
		this.fLevel = fLevel;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LetterSlot slot = game.inputSlots.get(position);
		if (!game.inputGrid.isEnabled() || slot.cellIndex != -1) {
			return;
		}
		StringBuilder typed = new StringBuilder();
		for (int i = 0; i < game.answerBoxes.length; i++) {
			TextView box = game.answerBoxes[i];
			if (box.getText().length() == 0 && slot.cellIndex == -1) {
				slot.cellIndex = i;
				box.setText(slot.letter);
			}
			typed.append(box.getText());
		}
		game.letterAdapter.notifyDataSetChanged();
		game.playSoundLater(game.keyboardSoundId);
		if (typed.length() < game.answer.length()) {
			return;
		}
		game.inputGrid.setEnabled(false);
		if (typed.toString().equals(game.answer)) {
			GameFragment.updateClearStatus(fLevel, "Y");
			SQLiteDatabase db = new QuizDatabase().getWritableDatabase();
			db.execSQL("update gameinfo set clearyn = 'S' where f_level = ? and clearyn = 'N'",
					new Object[]{String.valueOf(game.levelNumber + 1)});
			db.close();
			game.uiHandler.post(new ResultRunnable(game, 0));
		} else {
			game.uiHandler.post(new ResultRunnable(game, 1));
		}
	}
}
