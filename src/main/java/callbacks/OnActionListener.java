package callbacks;

import android.os.Message;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.common.MessageHandler;
import app.quiz.screen.GameFragment;

/**
 * The rewarded ad's reward: marks the game as rewarded and has its handler pay the hearts
 * (message 5, arg1 2).
 */
public final class OnActionListener implements OnUserEarnedRewardListener {
	public final int kind;
	public final MessageHandler handler;

	public OnActionListener(int kind, MessageHandler handler) {
		this.kind = kind;
		this.handler = handler;
	}

	@Override
	public void onUserEarnedReward(RewardItem item) {
		((GameFragment) handler.target).rewardEarned = 1;
		Message msg = handler.obtainMessage(5);
		msg.arg1 = 2;
		handler.sendMessage(msg);
	}
}
