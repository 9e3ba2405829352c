/*
 * Delayed volume preview posted by VolumeChangeListener. Kind 0 plays the settings dialog's effect
 * sound at the chosen volume; any other kind speaks a short greeting through the dialog's
 * TextToSpeech at that volume. listener must be a VolumeChangeListener, because both branches cast
 * it to reach the SettingsDialog.
 */
package app.quiz.screen;

import android.speech.tts.TextToSpeech;
import android.widget.SeekBar;

import java.util.HashMap;

public final class VolumeApplyTask
		implements Runnable
{
	public final int kind;
	public final SeekBar.OnSeekBarChangeListener listener;
	public final float volume;
	
	public VolumeApplyTask(SeekBar.OnSeekBarChangeListener listener, float volume, int kind)
	{
		this.kind = kind;
		this.listener = listener;
		this.volume = volume;
	}
	
	@Override
	public void run()
	{
		SettingsDialog owner;
		switch (kind)
		{
			case 0:
				owner = ((VolumeChangeListener) listener).owner;
				// Same volume on both channels, priority 0, no loop, normal rate.
				owner.soundPool.play(owner.effectSoundId, volume, volume, 0, 0, 1.0F);
				break;
			default:
				owner = ((VolumeChangeListener) listener).owner;
				// speak a sample greeting at the chosen voice volume
				HashMap<String, String> params = new HashMap<>();
				// "utteranceId" and "volume" are the standard TextToSpeech parameter keys; volume
				// runs from 0.0 to 1.0.
				params.put("utteranceId", "MessageId");
				params.put("volume", String.valueOf(volume));
				// QUEUE_FLUSH drops speech still queued, so each new preview replaces the previous
				// one.
				owner.textToSpeech.speak("안녕하세요", TextToSpeech.QUEUE_FLUSH, params);
				break;
		}
	}
}
