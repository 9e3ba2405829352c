/*
 * Settings popup that shows the stored sound, screen and vibration preferences and writes switch
 * changes back to them. onCreate sizes the window, binds the views, copies each stored value into
 * its switch or seek bar, and only then attaches the listeners. Switch toggles go through
 * onCheckedChanged to PrefHelper. Seek bar moves go to one VolumeChangeListener per bar, told
 * apart by the codes 0, 1 and 2. A speech engine and a sound pool with one loaded effect are
 * created in onCreate and released in onStop.
 */
package app.quiz.screen;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import util.AppUtil;
import kim.soo.quizilban.AppContext;
import kim.soo.quizilban.R;
import prefs.PrefHelper;

public final class SettingsDialog extends Dialog
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Created in onCreate with a TtsInitListener tagged 1 and shut down in onStop; it is null
     * until onCreate runs.
     */
    public TextToSpeech textToSpeech;

    // 음향 및 진동
    public Switch screenOnSwitch, screenOnSwitch2;
    public Switch vibrationKeySwitch;
    public Switch vibrationWrongSwitch;
    // 효과음
    public SoundPool soundPool;
    /**
     * Id returned by soundPool.load for the effect sample.
     */
    public int effectSoundId;
    // 음향
    public SeekBar  bgmVolumeSeekBar, effectVolumeSeekBar,voiceVolumeSeekBar;
    public TextView bgmVolumeText, effectVolumeText, voiceVolumeText;

    public SettingsDialog(Context context) {
        super(context);
    }

    public final Handler handler = new Handler();

    public static final int DEFAULT_FLAG = 0x00000000;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_setting);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        if(layoutParams != null){
            // The dialog width is 80% of the screen width, truncated: a screen width of 1080 gives
            // 864.
            layoutParams.width = (int)(AppUtil.getScreenWidth() * 0.8);
            getWindow().setAttributes(layoutParams);
        }

        textToSpeech = new TextToSpeech(AppContext.appContext, new TtsInitListener(this, 1));

        screenOnSwitch = findViewById(R.id.switch_screen_on);
        screenOnSwitch2 = findViewById(R.id.switch_screen_on2);

        vibrationKeySwitch = findViewById(R.id.switch_vibration_key);
        vibrationWrongSwitch = findViewById(R.id.switch_vibration_wrong);

        bgmVolumeSeekBar = findViewById(R.id.seekbar_bgm_volume);
        bgmVolumeText = findViewById(R.id.txt_bgm_volume);
        effectVolumeSeekBar = findViewById(R.id.seekbar_effect_volume);
        effectVolumeText = findViewById(R.id.txt_effect_volume);
        voiceVolumeSeekBar = findViewById(R.id.seekbar_voice_volume);
        voiceVolumeText = findViewById(R.id.txt_voice_volume);

        int value;
        float floatVoice;

        // Stored volumes are fractions turned into whole percents by truncation, so 0.75 becomes
        // 75.
        floatVoice = PrefHelper.getFloat("pref_bgm_volume");
        value = (int) (floatVoice * 100);
        // The music bar shows 0 whenever prefSoundOn is off, whatever volume is stored; the effect
        // and voice bars ignore that flag.
        value = PrefHelper.getBoolean("prefSoundOn") ? value : 0;
        bgmVolumeSeekBar.setProgress(value);
        // A nonzero value reads like "75 %"; zero shows a fixed label in place of a number.
        bgmVolumeText.setText(value > 0 ? String.format("%d %%", value) : "\uc0ac\uc6a9\uc548\ud568");

        floatVoice = PrefHelper.getFloat("pref_effect_volume");
        value = (int) (floatVoice * 100);
        effectVolumeSeekBar.setProgress(value);
        effectVolumeText.setText(value > 0 ? String.format("%d %%", value) : "\uc0ac\uc6a9\uc548\ud568");

        floatVoice = PrefHelper.getFloat("pref_voice_volume");
        value = (int) (floatVoice * 100);
        voiceVolumeSeekBar.setProgress(value);
        voiceVolumeText.setText(value > 0 ? String.format("%d %%", value) : "\uc0ac\uc6a9\uc548\ud568");

        boolean isChecked;

        //  설정값 화면에 적용
        isChecked = PrefHelper.getBoolean("prefScreenOn");
        screenOnSwitch.setChecked(isChecked);

        isChecked = PrefHelper.getBoolean("prefVibratorOn");
        vibrationKeySwitch.setChecked(isChecked);

        isChecked = PrefHelper.getBoolean("prefVibratorOn2");
        vibrationWrongSwitch.setChecked(isChecked);

        // Listeners are attached only after the stored states are applied, so those setChecked
        // calls do not fire onCheckedChanged and rewrite the same preferences.
        screenOnSwitch.setOnCheckedChangeListener(this);
        screenOnSwitch2.setOnCheckedChangeListener(this);
        vibrationKeySwitch.setOnCheckedChangeListener(this);
        vibrationWrongSwitch.setOnCheckedChangeListener(this);

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        soundPool = new SoundPool.Builder().setAudioAttributes(audioAttributes).build();
        // Loads the effect sample at priority 1. SoundPool loads asynchronously, so the sample may
        // not be playable right away.
        effectSoundId = soundPool.load(AppContext.appContext, R.raw.good, 1);

        // 음향 값이 변경될때 처리할 리스너를 객체로 전달하여 설정
        bgmVolumeSeekBar.setOnSeekBarChangeListener(new VolumeChangeListener(this, 0));
        effectVolumeSeekBar.setOnSeekBarChangeListener(new VolumeChangeListener(this, 1));
        voiceVolumeSeekBar.setOnSeekBarChangeListener(new VolumeChangeListener(this, 2));

    }

    /**
     * 체크박스 Switch 의 On/Off 가 변경되었을때 호출되는 이벤트리스너
     * @param buttonView The check box view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        String prefName;

        // Maps the switch id to its preference key. screenOnSwitch2 and any other id fall through
        // to default and return without writing anything.
        switch (buttonView.getId()) {
            case R.id.switch_screen_on:
                prefName = "prefScreenOn";
                break;
            case R.id.switch_vibration_key:
                prefName = "prefVibratorOn";
                break;
            case R.id.switch_vibration_wrong:
                prefName = "prefVibratorOn2";
                break;
            default:
                return;
        }
        // The new state is stored at once, so it persists even if the dialog is closed right
        // after.
        PrefHelper.putBoolean(prefName, isChecked);
    }

    @Override
    public final void onClick(View v) {
    }

    /**
     * Every opening builds a new dialog, so its speech engine and sound pool end when it closes.
     */
    @Override
    public final void onStop() {
        super.onStop();
        // Both objects hold native resources and must not be used after this point.
        textToSpeech.shutdown();
        soundPool.release();
    }
}
