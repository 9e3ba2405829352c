/*
 * Cancels the given QuizSyncTask, allowing interruption, whenever the dialog it listens to is
 * cancelled.
 */
package app.quiz.screen;

import android.content.DialogInterface;

import quiz.sync.QuizSyncTask;

public final class TaskCancelListener implements DialogInterface.OnCancelListener {

	public final QuizSyncTask task;

	public TaskCancelListener(QuizSyncTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.task.cancel(true);
	}

}
