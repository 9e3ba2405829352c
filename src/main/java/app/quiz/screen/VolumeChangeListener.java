/*
 * Listens to one of three settings sliders chosen by kind: 0 for background music, 1 for effects,
 * any other value for voice. Each change shows the percentage or a no-use label and stores
 * progress / 100 as a float preference. The music slider then broadcasts action "S" or "P" within
 * the app package. The other two schedule a VolumeApplyTask preview 100 ms later on the dialog's
 * handler.
 */
package app.quiz.screen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import kim.soo.quizilban.AppContext;
import prefs.PrefHelper;

public final class VolumeChangeListener
		implements SeekBar.OnSeekBarChangeListener
{
	public final int kind;
	public final SettingsDialog owner;
	
	public VolumeChangeListener(SettingsDialog owner, int kind)
	{
		this.kind = kind;
		this.owner = owner;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		String noUse;
		switch (kind)
		{
			case 0:
				noUse = "사용안함";
				// Progress 0 shows the no-use label; any other value shows text such as "37 %",
				// where %% prints a literal percent sign.
				owner.bgmVolumeText.setText(progress > 0
						? String.format("%d %%", progress)
						: noUse);
				
				Intent sendIntent;
				
				// Sound counts as on for any progress above zero.
				PrefHelper.putBoolean("prefSoundOn", progress > 0);
				
				SharedPreferences.Editor editor = PrefHelper.getPrefs().edit();
				// For example, progress 37 is stored as 0.37.
				editor.putFloat("pref_bgm_volume", (float) progress * 1f / 100f);
				editor.apply();
				
				// "S" is sent when progress is above zero and "P" at zero; setPackage limits
				// delivery to receivers in this app.
				sendIntent = new Intent(progress > 0
						                        ? "S"
						                        : "P");
				sendIntent.setPackage(AppContext.appContext.getPackageName());
				AppContext.appContext.sendBroadcast(sendIntent);
				break;
			case 1:
				noUse = "사용안함";
				owner.effectVolumeText.setText(progress > 0
						                               ? String.format("%d %%", progress)
						                               : noUse);
				float flevel = (float) progress * 1f / 100f;
				SharedPreferences.Editor effect_editor = PrefHelper.getPrefs().edit();
				effect_editor.putFloat("pref_effect_volume", flevel);
				effect_editor.apply();
				
				// Clearing owner.handler before posting means rapid slider moves leave only the
				// latest preview, which runs 100 ms after the last change; it also drops anything
				// else pending on that handler.
				owner.handler.removeCallbacksAndMessages(null);
				owner.handler.postDelayed(new VolumeApplyTask(this, flevel, 0), 100);
				break;
			default:
				noUse = "사용안함";
				owner.voiceVolumeText.setText(progress > 0
						                              ? String.format("%d %%", progress)
						                              : noUse);
				flevel = (float) progress * 1f / 100f;
				SharedPreferences.Editor voice_editor = PrefHelper.getPrefs().edit();
				voice_editor.putFloat("pref_voice_volume", flevel);
				voice_editor.apply();
				
				// Same delayed preview as the effect slider, so only the last voice change within
				// 100 ms is spoken.
				owner.handler.removeCallbacksAndMessages(null);
				owner.handler.postDelayed(new VolumeApplyTask(this, flevel, 1), 100);
				break;
		}
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
	}
}
