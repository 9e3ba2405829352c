package tasks;

import app.quiz.screen.GameFragment;

/**
 * Plays one of the game's effect sounds at the effect volume.
 */
public final class SoundDelayTask implements Runnable {
	public final GameFragment game;
	public final int soundId;
	public final int kind;

	public SoundDelayTask(GameFragment game, int soundId, int kind) {
		this.game = game;
		this.soundId = soundId;
		this.kind = kind;
	}

	@Override
	public void run() {
		game.soundPool.play(soundId, game.effectVolume, game.effectVolume, 0, 0, 1.0F);
	}
}
