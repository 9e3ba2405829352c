package app.quiz.screen;

import android.os.Message;

import com.google.android.gms.internal.ads.zt;

import adcallback.LoadCallback;
import aderror.LoadError;
import app.common.ActivityTask;

/**
 * Callback for ad load results; forwards them to the game's message handler.
 */
public final class AdLoadCallback extends LoadCallback {
	/**
	 * holder.target must be an ActionClickListener, because both callbacks cast it to reach the game.
	 */
	public final ActivityTask holder;

	public AdLoadCallback(ActivityTask holder) {
		this.holder = holder;
	}

	@Override
	public void onAdLoaded(Object o) {
		zt ad = (zt) o;
		GameFragment game = ((ActionClickListener) holder.target).game;

		game.adView = ad;

		// Message 5 reports the load result: arg1 0 for a loaded ad, arg1 1 for a failure with
		// adView cleared.
		Message msg = game.messageHandler.obtainMessage(5);
		msg.arg1 = 0;
		game.messageHandler.sendMessage(msg);
	}
	
	@Override
	public void onAdFailedToLoad(LoadError error) {
		GameFragment game = ((ActionClickListener) holder.target).game;
		game.adView = null;

		Message msg = game.messageHandler.obtainMessage(5);
		msg.arg1 = 1;
		game.messageHandler.sendMessage(msg);
	}


}
