package words;

/**
 * The filler letters that fill the letter grid around the answer's own letters.
 */
public final class WordBank {
	public static WordBank instance = null;

	public final String[] words = {
			"가", "나", "다", "라", "마", "바", "사", "아", "자", "차", "카", "타", "파", "하",
			"고", "노", "도", "로", "모", "보", "소", "오", "조", "수", "우", "주", "기", "리",
			"미", "시", "이", "지", "강", "산", "문", "물", "불", "별", "달", "해"};
}
