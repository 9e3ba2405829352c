package app.quiz.screen;

import android.os.Message;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.common.ActivityTask;

/**
 * Callback for ad load results; forwards them to the game's message handler.
 */
public final class AdLoadCallback extends RewardedAdLoadCallback {
	/**
	 * holder.target must be an ActionClickListener, because both callbacks cast it to reach the game.
	 */
	public final ActivityTask holder;

	public AdLoadCallback(ActivityTask holder) {
		this.holder = holder;
	}

	@Override
	public void onAdLoaded(RewardedAd ad) {
		GameFragment game = ((ActionClickListener) holder.target).game;

		game.rewardedAd = ad;

		// Message 5 reports the load result: arg1 0 for a loaded ad, arg1 1 for a failure with
		// rewardedAd cleared.
		Message msg = game.messageHandler.obtainMessage(5);
		msg.arg1 = 0;
		game.messageHandler.sendMessage(msg);
	}
	
	@Override
	public void onAdFailedToLoad(LoadAdError error) {
		GameFragment game = ((ActionClickListener) holder.target).game;
		game.rewardedAd = null;

		Message msg = game.messageHandler.obtainMessage(5);
		msg.arg1 = 1;
		game.messageHandler.sendMessage(msg);
	}


}
