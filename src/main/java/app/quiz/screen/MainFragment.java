/*
 * Runs the main menu screen. onCreateView inflates the layout, sizes the top frame and routes
 * seven menu views to one shared click listener. It also prepares a click sound and loads a local
 * HTML ad page into a WebView; when that file is absent, it sends message 0 to delayedHandler
 * after 2000 ms instead. The sound pool lives from onCreateView to onDestroy and is paused and
 * resumed with the fragment. loadAdPage exposes a JsBridge to the page under the name
 * "callAndroid".
 */
package app.quiz.screen;

import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.File;

import app.common.ButtonClickListener;
import app.common.MessageHandler;
import kim.soo.quizilban.AppContext;
import kim.soo.quizilban.R;
import prefs.PrefHelper;
import quiz.sync.MessageNotifier;
import util.AppUtil;

public class MainFragment
		extends Fragment

{
	public static final int INITIAL_CODE = 0;

	/**
	 * Read once in onCreateView from "prefSoundOn"; playClickSound plays nothing while it is
	 * false.
	 */
	public boolean soundOn;
	public SoundPool soundPool;
	public int clickSoundId;

	/**
	 * The Handlers are created without an explicit looper, so they bind to the thread that
	 * constructs the fragment; onPause clears only this one.
	 */
	public final Handler handler = new Handler();
	public View rootView;
	public final MessageHandler delayedHandler;
	public final Handler webHandler;
	public final ButtonClickListener clickListener;

	
	public MainFragment()
	{
		webHandler = new Handler();
		delayedHandler = new MessageHandler(4, this);
		clickListener = new ButtonClickListener(3, this);
	}
	
	public MainFragment(int i)
	{
		this();
	}
	
	@Override
	public final void onResume()
	{
		PrefHelper.getBoolean("backMusicOn");
		// soundPool is created in onCreateView, which the fragment lifecycle runs before onResume,
		// so it is non-null here; the four menu buttons are then enabled again.
		soundPool.autoResume();
		((Button) rootView.findViewById(R.id.setBtn)).setEnabled(true);
		((Button) rootView.findViewById(R.id.gongyuBtn)).setEnabled(true);
		((Button) rootView.findViewById(R.id.reviewBtn)).setEnabled(true);
		((ImageButton) rootView.findViewById(R.id.btnStart)).setEnabled(true);
		super.onResume();
	}
	
	@Override
	public final void onStart()
	{
		super.onStart();
	}
	
	public final void loadAdPage(String strPath)
	{
		WebView w = (WebView) rootView.findViewById(R.id.adList);
		
		w.getSettings().setDefaultFontSize(45);
		// JavaScript is turned on so the page loaded from the file: URL can run scripts, including
		// calls into JsBridge.
		w.getSettings().setJavaScriptEnabled(true);
		w.getSettings().setUseWideViewPort(true);
		w.getSettings().setLoadWithOverviewMode(true);
		w.getSettings().setAllowFileAccess(true);
		w.loadUrl("file://" + strPath);
		
		// Page scripts reach getSendCatch through window.callAndroid.
		w.addJavascriptInterface(new JsBridge(this), "callAndroid");
	}
	
	public final void playClickSound()
	{
		try
		{
			if (soundOn)
			{
				// The stored effect volume is progress / 100 as written by VolumeChangeListener,
				// and it is used for both channels; any exception is only logged.
				float f = PrefHelper.getFloat("pref_effect_volume");
				soundPool.play(clickSoundId, f, f, 0, 0, 1.0F);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		onCreate(savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_main, container, false);
		
		// Layout크기 계산
		FrameLayout splashFrame = (FrameLayout) rootView.findViewById(R.id.mainfl);
		int screenHeight = AppUtil.getScreenHeight();
		int screenWidth = AppUtil.getScreenWidth();
		ViewGroup.LayoutParams params = splashFrame.getLayoutParams();
		params.width = screenWidth;
		// The frame takes the full screen width and 57% of the height, for example 1140 px on a
		// screen 2000 px tall.
		params.height = (int) (screenHeight * 0.57);
		splashFrame.setLayoutParams(params);
		
		ImageButton btnStart = (ImageButton) rootView.findViewById(R.id.btnStart);
		Button setBtn = (Button) rootView.findViewById(R.id.setBtn);
		Button gongyuBtn = (Button) rootView.findViewById(R.id.gongyuBtn);
		Button continueBtn = (Button) rootView.findViewById(R.id.continueBtn);
		Button reviewBtn = (Button) rootView.findViewById(R.id.reviewBtn);
		Button resetBtn = (Button) rootView.findViewById(R.id.resetBtn);
		ImageView mainSetting = (ImageView) rootView.findViewById(R.id.main_setting);
		
		// All seven views share clickListener.
		continueBtn.setOnClickListener(clickListener);
		gongyuBtn.setOnClickListener(clickListener);
		btnStart.setOnClickListener(clickListener);
		setBtn.setOnClickListener(clickListener);
		reviewBtn.setOnClickListener(clickListener);
		resetBtn.setOnClickListener(clickListener);
		mainSetting.setOnClickListener(clickListener);
		
		// build the sound pool and get the correct effect sound id
		AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(
				AudioAttributes.USAGE_MEDIA).setContentType(
				AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
		soundPool = new SoundPool.Builder().setAudioAttributes(audioAttributes).build();
		// Loading happens asynchronously; the returned id is what playClickSound later passes to
		// play.
		clickSoundId = soundPool.load(AppContext.appContext, R.raw.click, 1);
		
		soundOn = PrefHelper.getBoolean("prefSoundOn");
		
		// The ad page has a fixed file name under MessageNotifier.adDirectory.
		String strPath = MessageNotifier.adDirectory + "/dev.sample.quizilban.html";
		File file = new File(strPath);
		if (file.exists())
			loadAdPage(strPath);
		else
			delayedHandler.sendEmptyMessageDelayed(0, 2000);
		
		return rootView;
	}
	
	@Override
	public final void onDestroy()
	{
		// This frees the pool; no sound may be played through it afterwards.
		soundPool.release();
		super.onDestroy();
	}
	
	@Override
	public final void onPause()
	{
		soundPool.autoPause();
		// Drops every pending callback and message on handler so none of them runs while paused.
		handler.removeCallbacksAndMessages(null);
		super.onPause();
	}
}
