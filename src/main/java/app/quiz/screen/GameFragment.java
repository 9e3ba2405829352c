/*
 * Runs one quiz round. onCreateView reads the round's question, answer and stage from the gameinfo
 * table and shows the stage's clear percentage. It then lays out one empty box per answer letter
 * and fills a grid with the answer's letters shuffled among random WordBank entries.
 * showResultPopup reports a right or wrong answer and posts message 2 or 3 to messageHandler.
 * openNextStage moves to the stage's next level marked 'S', or posts message 1 when none is left.
 * onPause tears down speech, pending posts, popups and the reward timer, and onResume rebuilds
 * speech, reloads the effect volume and resumes the timer from sRewardRemainingMs.
 */
package app.quiz.screen;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.ItemClickHandler;
import app.common.MessageHandler;

import util.AppUtil;

import com.google.android.gms.ads.rewarded.RewardedAd;

import touch.TouchHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.TreeSet;

import words.WordBank;
import kim.soo.quizilban.AppContext;
import kim.soo.quizilban.MainActivity;
import kim.soo.quizilban.QuizDatabase;
import kim.soo.quizilban.R;
import tasks.SoundDelayTask;
import task.DelayedHint;
import prefs.PrefHelper;

public class GameFragment extends Fragment {

	public View rootView;
	public TextView[] answerBoxes = null;
	public Dialog dialog;

	public String answer = "";
	public int answerLength = 0;
	/**
	 * This is static, so it outlives the fragment; onCreateView resets it to 0 for every new
	 * round.
	 */
	public static int sAnswerIndex = 0;
	public String gameLevel;

	public int levelNumber = 0;
	public SoundPool soundPool;
	public int goodSoundId;
	public int wrongSoundId;
	public int clickSoundId;
	public int deleteSoundId;
	public int keyboardSoundId;
	public int completeSoundId;
	public float effectVolume = 0.5f;
	public PopupWindow wrongPopup;
	public PopupWindow correctPopup;
	public boolean needsRefresh = false;

	public View rewardButton;
	public boolean vibratorOn;
	public boolean vibrateOnWrong;
	/**
	 * Set to 1 by the rewarded ad's reward; message 5 with arg1 2 pays the reward only then.
	 */
	public int rewardEarned;
	public TextView rewardTimerText;
	public RoundTimer rewardTimer;
	/**
	 * Static remaining reward-timer time in milliseconds. -1, or any value not above 0, means no
	 * timer; a positive value makes onResume restart the timer from it.
	 */
	public static long sRewardRemainingMs = -1L;

	/**
	 * Does nothing when the fragment has no activity. "O" means correct: it plays the good sound
	 * and sends message 2 after 2000 ms. Any other result clears the last answer box, frees the
	 * slot placed there, vibrates for 500 ms if enabled, and sends message 3 after 1000 ms.
	 */
	public static void showResultPopup(GameFragment gf, String result) {

		if (gf.getActivity() != null) {

			LayoutInflater layoutInflater = (LayoutInflater) gf.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			int intGu = 0;
			int soundId = gf.goodSoundId;
			View popupView;

			if (result.equals("O")) {
				intGu = 1;
				popupView = layoutInflater.inflate(R.layout.jungdap, null);
			} else {
				soundId = gf.wrongSoundId;

				// Setting cellIndex back to -1 unlinks the slot from the last box, matching the
				// text cleared below.
				for (int i = 0; i < gf.inputSlots.size(); ++i) {
					if (gf.inputSlots.get(i).cellIndex == gf.answerBoxes.length - 1) {
						gf.inputSlots.get(i).cellIndex = -1;
						gf.letterAdapter.notifyDataSetChanged();
					}
				}

				if (gf.vibrateOnWrong) {
					Vibrator vibrator = (Vibrator) AppContext.appContext.getSystemService(Context.VIBRATOR_SERVICE);
					vibrator.vibrate(500);
				}

				gf.answerBoxes[gf.answerBoxes.length - 1].setText("");
				popupView = layoutInflater.inflate(R.layout.odap, null);
			}

			float scale = AppUtil.isLargeScreen(AppContext.appContext) ? 1.7f : 1.2f;
			popupView.setScaleX(scale);
			popupView.setScaleY(scale);
			popupView.setAnimation(AnimationUtils.loadAnimation(AppContext.appContext, R.anim.test));

			if (intGu == 1) {
				// Each popup is built once per fragment and reused on later results; onPause
				// dismisses both.
				if (gf.correctPopup == null) {
					gf.correctPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				}
				gf.correctPopup.showAtLocation(popupView, Gravity.CENTER, 0, 50);
			} else {
				if (gf.wrongPopup == null) {
					gf.wrongPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				}
				AppUtil.onWrongAnswer();
				gf.wrongPopup.showAtLocation(popupView, Gravity.CENTER, 0, 50);
			}

			gf.playSoundLater(soundId);
			Message msg = new Message();
			long delay = 1000L;

			if (intGu == 1) {
				msg.what = 2;
				delay = 2000L;
			} else {
				msg.what = 3;
			}
			gf.messageHandler.sendMessageDelayed(msg, delay);
		}
	}

	public final Handler uiHandler = new Handler();

	/**
	 * Skipped entirely at zero volume. The sound plays 100 ms later through uiHandler, so a pause
	 * before then drops it along with the other pending posts.
	 */
	public final void playSoundLater(int soundId) {
		if (this.effectVolume != 0.0f) {
			Runnable playTask = new SoundDelayTask(this, soundId, 6);
			this.uiHandler.postDelayed(playTask, 100);
		}
	}

	public final MessageHandler messageHandler = new MessageHandler(2, this);
	public ProgressDialog progressDialog;
	public Context attachedContext;
	public StageCompleteDialog helperDialog;
	public final boolean retainInstance = true; // 유지

	public int completeStageIncTime = 0;

	public MultiSourceAdapter letterAdapter = null;
	public GridView inputGrid = null;

	/**
	 * One entry per grid cell. cellIndex -1 means the letter sits in no answer box; any other
	 * value is an index into answerBoxes.
	 */
	public final ArrayList<LetterSlot> inputSlots = new ArrayList<>();

	/**
	 * Sets clearyn for the row whose f_level equals stage, with both values bound as arguments.
	 * Any SQL failure is swallowed, so callers get no signal.
	 */
	public static void updateClearStatus(String stage, String clearyn) {
		SQLiteDatabase db = null;

		try {
			db = new QuizDatabase().getWritableDatabase();
			db.execSQL(String.format("update %s set %s=? where %s = ?", "gameinfo", "clearyn", "f_level"), new Object[]{clearyn, stage});
		} catch (Exception ignored) {
		} finally {
			db.close();
		}
	}

	public TextToSpeech speech;

	public String[] maskedAnswer;
	public RewardedAd rewardedAd;

	/**
	 * Looks up the counter view on every call, so it works only after onCreateView has set
	 * rootView.
	 */
	public final void showHintCount(int hintCnt) {
		TextView btnHintCnt = (TextView) this.rootView.findViewById(R.id.txt_hint_cnt);
		btnHintCnt.setText(String.valueOf(hintCnt));
	}

	public final ActionClickListener clickListener = new ActionClickListener(this, 3);

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		this.attachedContext = context;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		this.rootView = inflater.inflate(R.layout.fragment_game, container, false);

		this.speech = new TextToSpeech(AppContext.appContext, new TtsInitListener(this, 0));

		TextView titleText = (TextView) this.rootView.findViewById(R.id.tv_01);

		// Level "0" gives 10 grid slots in 5 columns and "1" gives 12 in 6. Anything else,
		// including the default "2", gives 14 in 7.
		this.gameLevel = PrefHelper.getPrefs().getString("pref_game_level", "2");

		Log.i("gameLevel", gameLevel);

		sAnswerIndex = 0;

		Button btnHint = (Button) this.rootView.findViewById(R.id.hintBtn);
		btnHint.setOnClickListener(clickListener);
		this.rewardTimerText = (TextView) this.rootView.findViewById(R.id.btn_reward_timer);

		View btnSet = this.rootView.findViewById(R.id.setBtn);
		btnSet.setOnClickListener(clickListener);

		this.rewardButton = this.rootView.findViewById(R.id.btn_reward);
		rewardButton.setOnClickListener(clickListener);

		Context context = AppContext.appContext;

		int screenWidth = AppUtil.getScreenWidth();

		// The round comes from the "round" argument that the screen switch sets.
		String fLevel = getArguments().getString("round");

		SQLiteDatabase db = new QuizDatabase().getReadableDatabase();
		Cursor c1 = db.rawQuery(String.format("select %s  from  %s where %s = ?", "stage", "gameinfo", "f_level"), new String[]{fLevel});

		String gameStage = "";
		if (c1.moveToNext()) {
			gameStage = AppUtil.getString(c1, "stage");
		}
		c1.close();

		// Computes the percentage of the stage's rows with clearyn 'Y' among rows with 'Y' or 'N';
		// other values count in neither. Multiplying before dividing keeps integer precision: 3
		// 'Y' and 5 'N' give 300 / 8 = 37.
		c1 = db.rawQuery(String.format(" select  clearyes * 100 / (clearyes + clearno) as progress  from  ( " +
											 " select sum(clearyes) as clearyes, sum(clearno) as clearno " +
											 " from  ( " +
											  "  select case when (%s ='Y')  then 1  else 0 end as clearyes " +
											  "  , case when (%s = 'N')  then 1  else 0 end as clearno " +
											  "  From %s " +
											  "  where stage = ? " +
												") " +
											")", "clearyn", "clearyn", "gameinfo"), new String[]{gameStage});

		int progressVal = 0;
		if (c1.moveToNext()) {
			progressVal = AppUtil.getInt(c1, "progress");
		}

		ProgressBar progressBar2 = (ProgressBar)rootView.findViewById(R.id.gameProgressPercent);
		progressBar2.setProgress(progressVal);
		c1.close();

		db.close();
		titleText.setText(Html.fromHtml("<font color='#ffffff'>" + gameStage + "</font> 단계"));

		TextView question = (TextView) this.rootView.findViewById(R.id.txt_munje);

		db = new QuizDatabase().getReadableDatabase();
		Cursor cursor = db.rawQuery(String.format("select %s, %s, %s, %s from %s where %s= ?", "f_level", "munje", "clearyn", "jungdap", "gameinfo", "f_level"), new String[]{fLevel});

		// An unknown round goes back to the stage list. answerLength stays 0, so the boxes and
		// grid below are skipped.
		if (cursor.getCount() == 0) {
			cursor.close();
			db.close();
			MainActivity.replaceScreen("stageFragment", null);
		} else {
			try {
				if (cursor.moveToNext()) {
					question.setAnimation(AnimationUtils.loadAnimation(AppContext.appContext, R.anim.translate));
					question.setText(AppUtil.getString(cursor, "munje"));
					answer = AppUtil.getString(cursor, "jungdap");
				}

				answerLength = answer.length();
				levelNumber = Integer.parseInt(AppUtil.getString(cursor, "f_level"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			cursor.close();
			db.close();
		}

		if (answerLength != 0) {

			maskedAnswer = new String[answerLength];
			for (int i = 0; i < answerLength; i++) {
				maskedAnswer[i] = "*";
			}

			answerBoxes = new TextView[answerLength];

			LinearLayout jungdapLayout1 = (LinearLayout) this.rootView.findViewById(R.id.ll_jungdap);
			LinearLayout jungdapLayout2 = (LinearLayout) this.rootView.findViewById(R.id.ll_jungdap2);

			screenWidth = AppUtil.getScreenWidth();

			// answers longer than 7 letters are split over two rows
			int braek = answerLength;
			jungdapLayout2.setVisibility(View.VISIBLE);

			// Answers of up to 7 letters fill the first row only. Longer ones put answerLength / 2
			// boxes in the first row and the rest in the second, so 9 letters split 4 and 5.
			if (braek > 7) {
				braek = answerLength / 2;
			}

			int answerBoxLayout;
			int textSize;

			if (AppUtil.isLargeScreen(AppContext.appContext)) {
				answerBoxLayout = R.drawable.letter_big;
				textSize = 30;
			} else {
				answerBoxLayout = R.drawable.letter_small;
				textSize = 20;
			}

			Activity activity = this.getActivity();

			int i = 0;

			while (i < answerLength && i < braek) {
				this.answerBoxes[i] = new TextView(activity);
				this.answerBoxes[i].setBackgroundResource(answerBoxLayout);
				this.answerBoxes[i].setTextColor(Color.BLACK);
				// Each box's view id equals its index in answerBoxes.
				this.answerBoxes[i].setId(i);
				this.answerBoxes[i].setTextSize(textSize);
				this.answerBoxes[i].setTypeface(null, Typeface.BOLD);
				this.answerBoxes[i].setGravity(Gravity.CENTER);
				// First-row boxes pass 1 to ActionClickListener and get a 2 px left margin;
				// second-row boxes below pass 2 and get 5 px.
				this.answerBoxes[i].setOnClickListener(new ActionClickListener(this, 1));
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.setMargins(2, 0, 0, 0);
				this.answerBoxes[i].setLayoutParams(params);
				jungdapLayout1.addView(this.answerBoxes[i]);
				++i;
			}

			while (i < answerLength) {
				this.answerBoxes[i] = new TextView(activity);
				this.answerBoxes[i].setBackgroundResource(answerBoxLayout);
				this.answerBoxes[i].setTextColor(Color.BLACK);
				this.answerBoxes[i].setId(i);
				this.answerBoxes[i].setTextSize(textSize);
				this.answerBoxes[i].setTypeface(null, Typeface.BOLD);
				this.answerBoxes[i].setGravity(Gravity.CENTER);
				this.answerBoxes[i].setOnClickListener(new ActionClickListener(this, 2));
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.setMargins(5, 0, 0, 0);
				this.answerBoxes[i].setLayoutParams(params);
				jungdapLayout2.setGravity(Gravity.CENTER);
				jungdapLayout2.addView(this.answerBoxes[i]);
				++i;
			}

			if (WordBank.instance == null) {
				WordBank.instance = new WordBank();
			}

			String[] allWords = WordBank.instance.words;
			int maxSlots = 0;

			if ("0".equals(this.gameLevel)) {
				maxSlots = 10;
			} else if ("1".equals(this.gameLevel)) {
				maxSlots = 12;
			} else {
				maxSlots = 14;
			}

			// The grid holds maxSlots entries: extraSlots distinct random WordBank entries plus
			// every answer letter. Level "1" with a 5-letter answer takes 7 words and 5 letters,
			// 12 in all. The TreeSet keeps the indices distinct, so the loop keeps drawing until
			// it has enough.
			int extraSlots = maxSlots - answerLength;
			Random random = new Random();
			TreeSet<Integer> randomIndices = new TreeSet<>();

			while (randomIndices.size() < extraSlots) {
				randomIndices.add(random.nextInt(allWords.length - 1));
			}

			Iterator<Integer> iterator = randomIndices.iterator();
			ArrayList<String> slotChars = new ArrayList<>();

			while (iterator.hasNext()) {
				slotChars.add(allWords[iterator.next()]);
			}

			int answerCharIndex = 0;

			// Runs answerLength times, adding each answer character in order before the shuffle
			// mixes them in.
			for (i = maxSlots - answerLength; i < maxSlots; ++i) {
				slotChars.add(String.valueOf(answer.charAt(answerCharIndex)));
				++answerCharIndex;
			}

			Collections.shuffle(slotChars);
			StringBuilder shuffled = new StringBuilder();

			for (i = 0; i < slotChars.size(); i++) {
				shuffled.append(slotChars.get(i)).append("|");
			}

			// Joining with '|' and splitting again gives one slot per entry, as long as no entry
			// is empty or contains '|', since the tokenizer drops empty tokens.
			StringTokenizer stringTokenizer = new StringTokenizer(shuffled.toString(), "|");

			while (stringTokenizer.hasMoreElements()) {
				LetterSlot slot = new LetterSlot();
				slot.cellIndex = -1;
				slot.letter = stringTokenizer.nextElement().toString();
				inputSlots.add(slot);
			}

			letterAdapter = new MultiSourceAdapter(this, 0);
			inputGrid = (GridView)this.rootView.findViewById(R.id.input_box_gv);
			screenWidth = AppUtil.getScreenWidth();
			ViewGroup.LayoutParams lp = inputGrid.getLayoutParams();
			int maxWidth = 0;

			if ("0".equals(this.gameLevel)) {
				maxWidth = 5;
			} else if ("1".equals(this.gameLevel)) {
				maxWidth = 6;
			} else {
				maxWidth = 7;
			}

			// Width is 11% of the screen per column, plus 10 px per gap, plus 7% of the screen as
			// margin. A 1080 px screen with 7 columns gives 831.6 + 60 + 75 = 966 px.
			lp.width = (int)((screenWidth * 0.11 * maxWidth) + (10 * (maxWidth - 1) + (int)(screenWidth * 0.07)));
			inputGrid.setLayoutParams(lp);

			inputGrid.setNumColumns(maxWidth);
			inputGrid.setAdapter(letterAdapter);

			inputGrid.setOnItemClickListener(
												new ItemClickHandler(
																		this, 2, fLevel));

			inputGrid.setOnTouchListener(new TouchHandler(2, this));
		}

		final AudioAttributes attributes = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_MEDIA)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.build();

		this.soundPool = new SoundPool.Builder().setAudioAttributes(attributes).build();

		AppUtil.screenState = 3;
		// Sound ids are loaded once per view; playSoundLater and showResultPopup pick among them.
		this.goodSoundId = this.soundPool.load(context, R.raw.good, 1);
		this.wrongSoundId = this.soundPool.load(context, R.raw.wrong, 1);
		this.keyboardSoundId = this.soundPool.load(context, R.raw.keyboard, 1);
		this.deleteSoundId = this.soundPool.load(context, R.raw.delete, 1);
		this.clickSoundId = this.soundPool.load(context, R.raw.click, 1);
		this.completeSoundId = this.soundPool.load(context, R.raw.complete, 1);

		SharedPreferences sp = PrefHelper.getPrefs();
		// The hint count lives in the "hintCnt2" preference and starts at 50 when unset;
		// getHintCount reads the same key.
		int hintCount = sp.getInt("hintCnt2", 50);
		PrefHelper.getBoolean("prefSoundOn");
		this.vibratorOn = PrefHelper.getBoolean("prefVibratorOn");
		this.vibrateOnWrong = PrefHelper.getBoolean("prefVibratorOn2");

		showHintCount(hintCount);

		TextView txt_munje = (TextView) this.rootView.findViewById(R.id.txt_munje);
		Runnable runTask = new DelayedHint(this, txt_munje, 10);
		// DelayedHint runs 1.5 s after the view is built, unless onPause clears uiHandler first.
		this.uiHandler.postDelayed(runTask, 1500L);

		return rootView;
	}

	/**
	 * Cancels any running timer first, so only one RoundTimer counts down at a time.
	 */
	public final void startRewardTimer(long remaining) {
		if (rewardTimer != null) {
			rewardTimer.cancel();
			rewardTimer = null;
		}
		rewardTimer = new RoundTimer(this, remaining);
		rewardTimer.start();
	}

	@Override
	public final void onResume() {
		this.soundPool.autoResume();
		// onPause shuts the speech engine down, so a resumed screen gets a new one.
		if (this.speech == null) {
			this.speech = new TextToSpeech(AppContext.appContext, new TtsInitListener(this, 0));
		}
		this.effectVolume = PrefHelper.getFloat("pref_effect_volume");

		super.onResume();

		// needsRefresh makes a resume advance to the next level or finish the stage.
		if (this.needsRefresh) {
			openNextStage();
		}

		showHintCount(getHintCount());
		// The reward button, hint button, settings button and grid are re-enabled on every resume.
		this.rewardButton.setEnabled(true);
		Button btn = (Button) this.rootView.findViewById(R.id.hintBtn);
		btn.setEnabled(true);
		this.rootView.findViewById(R.id.setBtn).setEnabled(true);

		// inputGrid is null when the round had no answer; the catch covers that case.
		try {
			inputGrid.setEnabled(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// A timer left running at an earlier pause resumes here, with the reward button disabled
		// and the countdown text shown.
		if (0 < sRewardRemainingMs) {
			this.rewardButton.setEnabled(false);
			this.rewardTimerText.setVisibility(View.VISIBLE);
			startRewardTimer(sRewardRemainingMs);
		}
	}

	/**
	 * Finds the stage of levelNumber, then the first returned level of that stage whose clearyn is
	 * 'S'. If one is found, the screen switches to that level. If none is, the completion sound
	 * plays and message 1 carrying "finalStage" is sent after 500 ms.
	 */
	public final void openNextStage() {
		String stage = "";
		String nextStage = "";

		SQLiteDatabase db = new QuizDatabase().getReadableDatabase();
		Cursor cursor = db.rawQuery(String.format(" select %s from %s where %s = ?", "stage", "gameinfo", "f_level"), new String[]{String.valueOf(levelNumber)});

		if (cursor.moveToNext()) {
			stage = AppUtil.getString(cursor, "stage");
		}

		cursor.close();
		cursor = db.rawQuery(String.format(" select %s  from   %s  where       %s = ? and %s = 'S' ", "f_level", "gameinfo", "stage", "clearyn"), new String[]{stage});

		if (cursor.moveToNext()) {
			nextStage = AppUtil.getString(cursor, "f_level");
		}

		cursor.close();
		db.close();

		if (nextStage.isEmpty()) {
			// 스테이지를 클리어 했습니다.
			playSoundLater(this.completeSoundId);
			Message msg = messageHandler.obtainMessage();
			msg.what = 1;
			Bundle data = new Bundle();
			data.putString("finalStage", stage);
			msg.setData(data);
			messageHandler.sendMessageDelayed(msg, 500);
		} else {
			MainActivity.replaceScreen("gameFragment", nextStage);
		}
	}

	public static int getHintCount() {
		return PrefHelper.getPrefs().getInt("hintCnt2", 50);
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		this.soundPool.release();

		// speech is normally already null here, because onPause shut it down.
		if (this.speech != null) {
			this.speech.stop();
			this.speech.shutdown();
		}
	}

	@Override
	public final void onPause() {
		this.soundPool.autoPause();
		if (this.speech != null) {
			this.speech.stop();
			this.speech.shutdown();
			this.speech = null;
		}

		// Clearing both handlers drops pending sounds, the delayed hint and result messages, so
		// none of them fire on a paused screen.
		if (this.uiHandler != null) {
			this.uiHandler.removeCallbacksAndMessages(null);
		}

		if (this.messageHandler != null) {
			this.messageHandler.removeCallbacksAndMessages(null);
		}

		if (this.correctPopup != null) {
			this.correctPopup.dismiss();
		}

		if (this.wrongPopup != null) {
			this.wrongPopup.dismiss();
		}

		// With no timer, cancel throws NullPointerException and the catch leaves the field null. A
		// running timer is cancelled but stays in the field.
		try {
			rewardTimer.cancel();
		} catch (Exception ignored) {
			rewardTimer = null;
		}

		super.onPause();
	}
}
