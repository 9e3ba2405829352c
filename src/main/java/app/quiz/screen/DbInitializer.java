package app.quiz.screen;

import kim.soo.quizilban.QuizDatabase;

/**
 * Makes sure the quiz database exists, created with its seed, before it is read.
 */
public final class DbInitializer {
	public DbInitializer() {
		new QuizDatabase().getWritableDatabase().close();
	}
}
