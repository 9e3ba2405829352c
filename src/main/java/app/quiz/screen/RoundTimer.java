/*
 * Counts down the reward wait in 50 ms ticks, showing whole seconds left in owner.rewardTimerText
 * and keeping the remaining milliseconds in the static GameFragment.sRewardRemainingMs; at the end
 * it stores -1, hides the text and enables owner.rewardButton again.
 */
package app.quiz.screen;

import android.os.CountDownTimer;
import android.view.View;

/*
 * 보상 버튼 대기 시간 카운트다운 타이머
 * */
public final class RoundTimer extends CountDownTimer {
    public final GameFragment owner;

    public RoundTimer(GameFragment owner, long optionValue) {
        super(optionValue, 50);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        // reset remaining time
        GameFragment.sRewardRemainingMs = -1L;
        owner.rewardTimerText.setVisibility(View.INVISIBLE);
        owner.rewardButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Adds 1 to the whole seconds, so 2300 ms shows "3" and so does exactly 2000 ms.
        String text = String.format("%S", millisUntilFinished / 1000 + 1);
        // store remaining time in ms
        GameFragment.sRewardRemainingMs = millisUntilFinished;
        owner.rewardTimerText.setVisibility(View.VISIBLE);
        owner.rewardTimerText.setText(text);
    }
}
