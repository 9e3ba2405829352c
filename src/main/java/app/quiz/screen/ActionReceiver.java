/*
 * Handles broadcasts for a MainActivity in one of two modes fixed at construction. Code 0 turns
 * looping background music on or off according to the intent's action and stores that choice. Any
 * other code swaps the fragment in the main container when the action is ACTION_SCREEN_REPLACE.
 * Both modes change state held by the activity: its bgmPlayer and its fragment cache.
 */
package app.quiz.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kim.soo.quizilban.MainActivity;
import kim.soo.quizilban.NativeCall;
import kim.soo.quizilban.R;
import prefs.PrefHelper;

public final class ActionReceiver extends BroadcastReceiver {

	/**
	 * 0 selects the music mode; any other value selects screen replacement.
	 */
	public final int code;
	public final MainActivity mainActivity;

	public ActionReceiver(MainActivity mainActivity, int actionCode) {
		this.code = actionCode;
		this.mainActivity = mainActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		switch (this.code) {
			case 0:
				String kind = intent.getAction();

				if (new NativeCall().strCmp(kind, "S")) {
					PrefHelper.putBoolean("backMusicOn", true);

					// Stopping and releasing the old player first keeps two loops from playing at
					// once.
					if (this.mainActivity.bgmPlayer != null) {
						this.mainActivity.bgmPlayer.stop();
						this.mainActivity.bgmPlayer.release();
						this.mainActivity.bgmPlayer = null;
					}

					float fVolum = PrefHelper.getFloat("pref_bgm_volume");
					this.mainActivity.bgmPlayer = MediaPlayer.create(this.mainActivity, R.raw.backgroundmusic);
					this.mainActivity.bgmPlayer.setVolume(fVolum, fVolum);
					this.mainActivity.bgmPlayer.start();
					this.mainActivity.bgmPlayer.setLooping(true);
				} else {
					PrefHelper.putBoolean("backMusicOn", false);

					if (this.mainActivity.bgmPlayer != null) {
						this.mainActivity.bgmPlayer.stop();
						this.mainActivity.bgmPlayer.release();
						this.mainActivity.bgmPlayer = null;
					}
				}
				// Returning here keeps the music mode out of the screen handling below.
				return;
			default:
				break;
		}

		if (intent != null) {
			String action = intent.getAction();

			switch (action) {
				case "ACTION_SCREEN_REPLACE":

					Bundle bun = intent.getExtras();
					String fragment_name = bun.getString("fragment_name");

					Fragment fragment = null;

					// Only stageFragment reuses the cache. mainFragment and gameFragment always
					// get new instances. A name that matches no case shows the cached fragment if
					// one exists, and nothing otherwise.
					if (this.mainActivity.cache.containsKey(fragment_name)) {
						fragment = (Fragment) this.mainActivity.cache.get(fragment_name);
					}

					switch (fragment_name) {
						case "mainFragment":
							fragment = new MainFragment();
							break;
						case "stageFragment":
							if (fragment == null) {
								fragment = new StageFragment();
								this.mainActivity.cache.put(fragment_name, fragment);
							}
							break;
						case "gameFragment":
							GameFragment gameFragment = new GameFragment();
							// The round from the broadcast extras becomes the new fragment's
							// "round" argument.
							String lastPlayedRound = bun.getString("round");
							Bundle last = new Bundle();
							last.putString("round", lastPlayedRound);
							gameFragment.setArguments(last);
							fragment = gameFragment;
							break;
						default:
							break;
					}

					if (fragment != null) {
						FragmentManager fragmentManager = this.mainActivity.getSupportFragmentManager();
						FragmentTransaction transaction = fragmentManager.beginTransaction();
						transaction.replace(R.id.MainFragment, fragment, null);
						// Allowing state loss avoids an exception when the broadcast arrives after
						// the activity has saved its state, though the change may then be lost.
						transaction.commitAllowingStateLoss();
					}
			}
		}
	}
}
