package app.quiz.screen;

/**
 * One question of a cleared stage and its answer, as HistoryDialog lists them.
 */
public final class HistoryItem {
	public String question;
	public String answer;
}
