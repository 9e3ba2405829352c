package app.quiz.screen;

import android.widget.TextView;

/**
 * Holds the single TextView of one letter cell.
 */
public final class LetterCell {

    public TextView text;   // 글자가 붙는 1칸
}
