/*
 * Handles taps on the quiz screen, with flag choosing the behaviour: 0 closes the hint dialog held
 * in game.dialog, 1 and 2 clear a tapped answer cell and free the letter slot that filled it, and
 * any other flag dispatches on the view id to the settings, hint and reward buttons. The hint path
 * advances the static GameFragment.sAnswerIndex and writes the "hintCnt2" preference, which the
 * reward path reads back. The settings path hands this listener to DismissListener, which casts it
 * back to reach game.
 */
package app.quiz.screen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.common.ActivityTask;
import kim.soo.quizilban.AppContext;
import kim.soo.quizilban.R;
import prefs.PrefHelper;
import util.AppUtil;

/*
 * 버튼 클릭 감지하는 리스너
 * */
public final class ActionClickListener implements View.OnClickListener {

	/**
	 * Selects the branch in onClick: 0, 1, 2, or any other value for the button dispatch.
	 */
	public final int flag;
	public final GameFragment game;

	public ActionClickListener(GameFragment context, int flag) {
		this.flag = flag;
		this.game = context;
	}

	@Override
	public void onClick(View v) {

		switch (flag) {
			case 0:
				game.dialog.cancel();
				break;// hint dialog 클릭했을 시 다이얼로그로 이탈하게 만들어줌
			case 1: {// 클릭한 셀 비우기
				// v.getId() doubles as the index into answerBoxes, so answer cell views must carry
				// their index as id; an already empty cell is ignored and plays no sound.
				if (!game.answerBoxes[v.getId()].getText().equals("")) {
					// Every slot whose cellIndex matches this cell goes back to -1, which
					// MultiSourceAdapter draws with the selword background as a free letter again;
					// the delete sound plays once per match.
					for (int j = 0; j < game.inputSlots.size(); j++) {
						LetterSlot entry_ss = game.inputSlots.get(j);
						if(entry_ss.cellIndex == v.getId()) {
							game.playSoundLater(game.deleteSoundId);
							entry_ss.cellIndex = -1;
						}
					}
					// Redraws the letter grid so the freed slots change background.
					game.letterAdapter.notifyDataSetChanged();
					game.answerBoxes[v.getId()].setText("");
				}
			} break;
		  	// Same clearing steps as flag 1.
		  	case 2: { // 정답 입력되는 셀 클릭했을 시 해당 셀만 비움
				if (!game.answerBoxes[v.getId()].getText().equals(""))	{
					for (int j = 0; j < game.inputSlots.size(); j++) {
						LetterSlot entry_ss = game.inputSlots.get(j);
						if(entry_ss.cellIndex == v.getId()) {
							game.playSoundLater(game.deleteSoundId);
							entry_ss.cellIndex = -1;
						}
					}
					game.letterAdapter.notifyDataSetChanged();
					game.answerBoxes[v.getId()].setText("");
				}
		  	} break;
			default: {

				int viewId = v.getId();
				switch (viewId) {
					case R.id.setBtn:
						game.playSoundLater(game.clickSoundId);
						Dialog dialog = new SettingsDialog(AppContext.currentActivity);
						dialog.getWindow().setWindowAnimations(R.style.settingDialogAnimation);
						dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); //다이얼로그창 配景色変え
						dialog.setCancelable(true);
						dialog.show();
						// Attached after show(); kind 0 casts its owner to ActionClickListener, so
						// this instance must be passed for the new settings to be read into game.
						dialog.setOnDismissListener(new DismissListener(0, this));
						break;
					case R.id.hintBtn:
						int hintCount = game.getHintCount();
						// With no hints left only the click sound plays; sAnswerIndex and the
						// stored count stay unchanged.
						if (hintCount <= 0) {
							game.playSoundLater(game.clickSoundId);
						} else {
							// The pre-increment inside this log call is what advances sAnswerIndex
							// to the next letter, so removing the log line would stop hints from
							// progressing.
							Log.i("hintClickCnt", String.valueOf(++GameFragment.sAnswerIndex));
							Log.i("mjungDaplen", String.valueOf(game.answerLength));
							// Each hint that reveals a character costs 10 from the stored count,
							// so 50 becomes 40.
							if (GameFragment.sAnswerIndex <= game.answerLength) {
								hintCount -= 10;
							}
							// The count is written back even once every letter is revealed, when
							// it is unchanged; the reward branch reads the same key with a default
							// of 50.
							SharedPreferences.Editor editor = PrefHelper.getPrefs().edit();
							editor.putInt("hintCnt2", hintCount);
							editor.apply();

							game.showHintCount(game.getHintCount());
							game.playSoundLater(game.clickSoundId);
							if(GameFragment.sAnswerIndex <= game.answerLength) {
								// sAnswerIndex is 1-based: for answer "ABCD" and sAnswerIndex 2,
								// substring(1, 2) puts "B" into maskedAnswer[1]; once the index
								// passes answerLength nothing more is revealed.
								game.maskedAnswer[GameFragment.sAnswerIndex -1] = game.answer.substring(GameFragment.sAnswerIndex -1, GameFragment.sAnswerIndex);
							}
							Activity activity = game.getActivity();
							LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
							int stageWidth	 = AppUtil.getScreenWidth();
							int stageHeight = AppUtil.getScreenHeight();
									StringBuilder stb = new StringBuilder("");

							// Each maskedAnswer entry is followed by a space, so four entries give
							// four space-separated tokens with a trailing space.
							for (int i = 0; i < game.maskedAnswer.length; i++)
								stb.append(game.maskedAnswer[i] + " ");

							View vg = layoutInflater.inflate(R.layout.hint, null);
							TextView textView = vg.findViewById(R.id.hintText);
							textView.setText(stb.toString());
							// Stored in game.dialog so that flag 0 can cancel this particular
							// dialog.
							game.dialog = new Dialog(activity);
							game.dialog.getWindow().setWindowAnimations(R.style.hintDialogAnimation);
							// Android requires requestWindowFeature before setContentView, so this
							// order must stay.
							game.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //다이얼로그창 사가리 없애기
							game.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
							game.dialog.setContentView(vg);
							game.dialog.setCancelable(true);

							WindowManager.LayoutParams params = game.dialog.getWindow().getAttributes();
							// Sizes the dialog to 70% of screen width and 20% of height, e.g. 1080
							// by 1920 gives 756 by 384.
							params.width = (int) (stageWidth * 0.7);
							params.height = (int) (stageHeight * 0.2);
							game.dialog.getWindow().setAttributes(params);
							game.dialog.show();

							// A tap anywhere on the hint content reaches flag 0 and closes the
							// dialog.
							vg.setOnClickListener(new ActionClickListener(game, 0));
							Log.i("hintClcickCnt ", String.valueOf(GameFragment.sAnswerIndex));
						}
						break;
					case R.id.btn_reward:
						game.playSoundLater(game.clickSoundId);

						ConnectivityManager cm = (ConnectivityManager) AppContext.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
						NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
						String networkStatus = "none";
						// A connected network that is neither Wi-Fi nor mobile keeps networkStatus
						// at "none" and is treated like no connection.
						if (activeNetwork != null) { // connected to the internet
							if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
								// connected to wifi
								networkStatus = "wifi";
							} else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
								// connected to the mobile provider's data plan
								networkStatus = "mobile";
							}
						}

						// State 1: If device is disconnected Internet, then send a notification to user
						if ("none".equals(networkStatus)) {
							try {
								// Any exception from showing the alert is swallowed.
								AppUtil.showAlert("인터넷 연결 오류", Html.fromHtml("인터넷을 연결하신 후"
										+ " 다시 실행하시기 바랍니다.".replace("\n", "<br>")));
							} catch (Exception e) {
							}

						}
						// State 2: If device is connected to Internet
						else {
							// 힌트를 1000 이상으로 받을 수 없다.
							final int savedHintCount = PrefHelper.getPrefs().getInt("hintCnt2", 50);
							// Requests stop at a stored count of 950 or more; an absent key reads
							// as 50 and passes.
							if (savedHintCount >= 950) {
								AppUtil.showToast("더 이상 하트를 받을 수 없습니다.", 1000);
							} // State 3: If loaded RewardAds process done
							else {
								// delay returns, 0.4s
								game.rewardButton.setEnabled(false);
								// Runs after 400 ms. This listener goes along as holder.target, which
								// AdLoadCallback casts back to reach game.
								game.uiHandler.postDelayed(new ActivityTask(22, this), 400L);
							}
						}
						break;
				}
			}//default
		}
	}

}
