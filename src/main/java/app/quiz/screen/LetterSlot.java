package app.quiz.screen;

public final class LetterSlot {
	/**
	 * Answer cell this letter is placed in, or -1 while it is unused.
	 */
	public int cellIndex;
	/* 자판에 뿌려지는 글자 */
	public String letter;

}
