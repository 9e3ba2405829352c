/*
 * Starts the named package's launch intent from the bridge's fragment, falling back to a market
 * details view when the package manager returns none.
 */
package task;

import android.content.Intent;
import android.net.Uri;

import app.quiz.screen.JsBridge;

/**
 * The ad page's call: opens the app it names when installed, else that app's store page.
 */
public final class JsCallTask implements Runnable {
	public final JsBridge bridge;
	public final String packageName;
	public final String link;
	public final int kind;

	public JsCallTask(JsBridge bridge, String packageName, String link, int kind) {
		this.bridge = bridge;
		this.packageName = packageName;
		this.link = link;
		this.kind = kind;
	}

	@Override
	public void run() {
		Intent intent = bridge.fragment.requireContext().getPackageManager().getLaunchIntentForPackage(packageName);
		// A null intent means the package is not installed or has no launcher activity.
		if (intent == null) {
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(String.format("market://details?id=%s", packageName)));
		}
		bridge.fragment.startActivity(intent);
	}
}
