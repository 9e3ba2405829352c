/*
 * Runs one of three deferred actions picked by kind, casting owner and arg to the types that kind
 * needs.
 */
package task;

import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import java.util.HashMap;

import app.quiz.screen.GameFragment;
import app.quiz.screen.HistoryDialog;
import app.quiz.screen.StageRecord;
import kim.soo.quizilban.AppContext;
import kim.soo.quizilban.MainActivity;
import prefs.PrefHelper;

/**
 * Kind 10 reads the game's question aloud at the voice volume; 13 lists a cleared stage's
 * questions; 14 opens the game at the given level.
 */
public final class DelayedHint implements Runnable {
	public final Object owner;
	public final Object arg;
	public final int kind;

	public DelayedHint(Object owner, Object arg, int kind) {
		this.owner = owner;
		this.arg = arg;
		this.kind = kind;
	}

	@Override
	public void run() {
		switch (kind) {
			case 10:
				HashMap<String, String> params = new HashMap<>();
				params.put("utteranceId", "question");
				// The volume goes in as text in the params map that this speak overload takes.
				// QUEUE_FLUSH drops any speech still queued.
				params.put("volume", String.valueOf(PrefHelper.getFloat("pref_voice_volume")));
				((GameFragment) owner).speech.speak(((TextView) arg).getText().toString(), TextToSpeech.QUEUE_FLUSH, params);
				break;
			case 13:
				new HistoryDialog(AppContext.currentActivity, ((StageRecord) arg).stage).show();
				break;
			// Every kind other than 10 and 13, not only 14, lands here, so arg must then be a
			// level string.
			default:
				MainActivity.replaceScreen("gameFragment", (String) arg);
				break;
		}
	}
}
