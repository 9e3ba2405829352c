package quiz.sync;

/**
 * One gameinfo level, from the device or from the downloaded list.
 */
public final class QuizRecord {
	public String level;
	public String question;
	public String answer;
	public String version;
}
