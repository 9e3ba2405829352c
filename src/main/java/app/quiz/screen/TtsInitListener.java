/*
 * Sets the Korean locale on a TextToSpeech engine when initialization reports anything other than
 * ERROR: flag 0 treats owner as a GameFragment and uses its speech field, any other flag treats
 * owner as a SettingsDialog and uses its textToSpeech field.
 */
package app.quiz.screen;

import android.speech.tts.TextToSpeech;
import android.view.View;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
	public final int flag;

	public final View.OnCreateContextMenuListener owner;

	public TtsInitListener(View.OnCreateContextMenuListener context, int flag) {
		this.flag = flag;
		this.owner = context;
	}

	@Override
	public void onInit(int status) {

		switch (flag) {
			case 0:
				if (status != TextToSpeech.ERROR) {
					((GameFragment) owner).speech.setLanguage(Locale.KOREAN);
				}
				break;
			default:
				if (status != TextToSpeech.ERROR) {
					((SettingsDialog) owner).textToSpeech.setLanguage(Locale.KOREAN);
				}
				break;
		}

	}

}
