package app.common;

import android.app.Dialog;
import android.view.View;

import app.quiz.screen.AppActionTask;
import app.quiz.screen.DismissListener;
import app.quiz.screen.GameStateTask;
import app.quiz.screen.MainFragment;
import app.quiz.screen.SettingsDialog;
import kim.soo.quizilban.AppContext;
import kim.soo.quizilban.R;

/**
 * Kind 0: a dialog button of an AlertDialogController, which dismisses the dialog through its
 * handler. Kind 3: a main screen button; after its click sound the job runs on the fragment's
 * handler.
 */
public final class ButtonClickListener implements View.OnClickListener {
	public final int kind;
	public final Object target;

	public ButtonClickListener(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		if (kind == 0) {
			AlertDialogController controller = (AlertDialogController) target;
			controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
			return;
		}
		MainFragment fragment = (MainFragment) target;
		fragment.playClickSound();
		String appId = fragment.requireContext().getPackageName();
		Runnable task;
		switch (v.getId()) {
			case R.id.btnStart:
				task = new GameStateTask(0);
				break;
			case R.id.continueBtn:
				task = new GameStateTask(1);
				break;
			case R.id.resetBtn:
				task = new GameStateTask(2);
				break;
			case R.id.gongyuBtn:
				task = new AppActionTask(this, appId, 0);
				break;
			case R.id.reviewBtn:
				task = new AppActionTask(this, appId, 1);
				break;
			default:
				task = this::showSettings;
				break;
		}
		fragment.handler.postDelayed(task, 100L);
	}

	/**
	 * setBtn and main_setting: on close the keep-screen-on flag follows the saved preference.
	 */
	public void showSettings() {
		Dialog dialog = new SettingsDialog(AppContext.currentActivity);
		dialog.getWindow().setWindowAnimations(R.style.settingDialogAnimation);
		dialog.setOnDismissListener(new DismissListener(2, this));
		dialog.show();
	}
}
