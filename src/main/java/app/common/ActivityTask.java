/*
 * Runs a deferred job chosen by kind: it shows a progress dialog and starts a rewarded-ad load for
 * the game, finishes the activity from a dialog button, or downloads the ad page into
 * MessageNotifier's folder. The download writes a .part file and reports percent progress through
 * the notifier. It then renames the file into place, stamps the refresh time in preferences and
 * leaves "ok" or an error text in notifier.result. Its finally always clears
 * MessageNotifier.started.
 */
package app.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.quiz.screen.ActionClickListener;
import app.quiz.screen.AdLoadCallback;
import app.quiz.screen.GameFragment;
import kim.soo.quizilban.R;
import network.HttpConnections;
import prefs.PrefHelper;
import quiz.sync.MessageNotifier;

/**
 * Kind 22 (target: the game's ActionClickListener) loads the rewarded ad; 23 (target: the activity) is the
 * exit confirm's OK; 24 (target: the MessageNotifier) downloads the ad page on a worker thread.
 */
public final class ActivityTask implements Runnable, DialogInterface.OnClickListener {
	public static final String AD_PAGE_URL = "http://api.quiz.example/dev.sample.okasiatte/dev.sample.quizilban.html";

	public final int kind;
	public final Object target;

	public ActivityTask(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		((Activity) target).finish();
	}

	@Override
	public void run() {
		if (kind == 22) {
			GameFragment game = ((ActionClickListener) target).game;
			Activity activity = game.getActivity();
			// The dialog is indeterminate and cancelable, and it is kept on the game so other code
			// can reach it.
			game.progressDialog = ProgressDialog.show(activity, "", "광고를 불러오고 있습니다.", true, true);
			RewardedAd.load(activity, activity.getString(R.string.rewarded_ad_main), new AdRequest(new AdRequest.Builder()), new AdLoadCallback(this));
			return;
		}
		// Every kind other than 22 reaches this point, so target must be a MessageNotifier.
		MessageNotifier notifier = (MessageNotifier) target;
		File page = new File(MessageNotifier.adDirectory, "dev.sample.quizilban.html");
		File part = new File(MessageNotifier.adDirectory, "dev.sample.quizilban.part");
		try {
			URLConnection connection = HttpConnections.openConnection(AD_PAGE_URL);
			// openConnection returns null when it fails, which ends the task with result "error";
			// the finally block still clears started.
			if (connection == null) {
				notifier.result = "error";
				return;
			}
			page.getParentFile().mkdirs();
			// getContentLength is -1 when the server sends no length, and then no progress is
			// reported at all.
			int total = connection.getContentLength();
			int done = 0;
			byte[] buffer = new byte[8192];
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
				for (int read; (read = in.read(buffer)) != -1; ) {
					out.write(buffer, 0, read);
					done += read;
					if (total > 0) {
						// Integer percent, so 4096 of 8192 bytes gives 50.
						notifier.progress = done * 100 / total;
						notifier.sendProgress(notifier.progress);
					}
				}
			}
			// Renamed only when whole, so MainFragment's poll never loads half a page.
			part.renameTo(page);
			PrefHelper.getPrefs().edit().putString("preAdRefreshTime",
					new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).apply();
			notifier.result = "ok";
		} catch (Exception e) {
			e.printStackTrace();
			notifier.result = e.toString();
		} finally {
			MessageNotifier.started = false;
		}
	}
}
