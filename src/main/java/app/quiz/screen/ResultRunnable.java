/*
 * Shows the result popup for game when run: kind 0 passes "O", any other kind passes "X".
 */
package app.quiz.screen;

public final class ResultRunnable implements Runnable {
	public final GameFragment game;
	public final int kind;

	public ResultRunnable(GameFragment owner, int kind) {
		this.kind = kind;
		this.game = owner;
	}

	@Override
	public void run() {
		switch(kind) {
			case 0:
				GameFragment.showResultPopup(game, "O");
				break;
			default:
				GameFragment.showResultPopup(game, "X");
		}
	}
}
