/*
 * Reacts to a dialog closing, with kind choosing both the action and the owner type: 0 takes an
 * ActionClickListener and reloads vibration, keep-screen-on and effect-volume settings from
 * PrefHelper into its game, 1 swaps in the stage screen through MainActivity.replaceScreen, and
 * any other kind takes a ButtonClickListener whose target is a MainFragment and applies only
 * keep-screen-on. An owner of the wrong type fails the cast with ClassCastException.
 */
package app.quiz.screen;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.WindowManager;

import java.util.Objects;

import app.common.ButtonClickListener;
import kim.soo.quizilban.MainActivity;
import prefs.PrefHelper;

public final class DismissListener implements DialogInterface.OnDismissListener {
	public final Object      owner;
	public final int         kind;

	public DismissListener(int kind, Object owner) {
		this.kind  = kind;
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		switch(kind) {
			case 0: {
				ActionClickListener listener = (ActionClickListener)owner;
				GameFragment game = listener.game;

			/* 초기 설정 정보 Preference의 변경된 정보를 읽어옴 */
				game.vibratorOn = PrefHelper.getBoolean("prefVibratorOn");
				game.vibrateOnWrong = PrefHelper.getBoolean("prefVibratorOn2");
				boolean screenOn = PrefHelper.getBoolean("prefScreenOn");
				// FLAG_KEEP_SCREEN_ON is added or cleared on the activity window so the screen
				// follows prefScreenOn as soon as the dialog closes.
				if(screenOn) {
					game.getActivity().getWindow().addFlags(
							WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				} else {
					game.getActivity().getWindow().clearFlags(
							WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
			/* 효과음 설정 정보를 읽어옴 */
				game.effectVolume = PrefHelper.getFloat("pref_effect_volume");
			} break;
			case 1:
				try {
					// A failing screen switch is only printed; the dismissal itself still
					// completes.
					MainActivity.replaceScreen("stageFragment", null);
				} catch (Exception exception) {
					exception.printStackTrace();
				}
				break;
			default:
				boolean screenOn = PrefHelper.getBoolean("prefScreenOn");
				if(screenOn) {
					Activity activity = ((MainFragment)((ButtonClickListener)owner).target).getActivity();
					// Throws NullPointerException when the fragment is no longer attached to an
					// activity.
					Objects.requireNonNull(activity);
					activity.getWindow().addFlags(
							WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				} else {
					Activity activity = ((MainFragment)((ButtonClickListener)owner).target).getActivity();
					Objects.requireNonNull(activity);
					activity.getWindow().clearFlags(
							WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
				break;
		}
	}
}
