package touch;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import app.quiz.screen.GameFragment;
import kim.soo.quizilban.AppContext;

/**
 * Letter grid touches: a short vibration on each key press when key vibration is on. The touch
 * is never consumed, so the grid still handles the tap.
 */
public final class TouchHandler implements View.OnTouchListener {
	public final int kind;
	public final GameFragment game;

	public TouchHandler(int kind, GameFragment game) {
		this.kind = kind;
		this.game = game;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && game.vibratorOn) {
			((Vibrator) AppContext.appContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(30);
		}
		return false;
	}
}
