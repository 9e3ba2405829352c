/*
 * Exposes one method to page JavaScript; the call arrives off the main thread, so it is handed to
 * the fragment's webHandler.
 */
package app.quiz.screen;

import android.webkit.JavascriptInterface;

import task.JsCallTask;

public final class JsBridge
{
	public final MainFragment fragment;
	
	public JsBridge(MainFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@JavascriptInterface
	public void getSendCatch(String packageName, String link)
	{
		fragment.webHandler.post(new JsCallTask(this, packageName, link, 29));
	}
}
