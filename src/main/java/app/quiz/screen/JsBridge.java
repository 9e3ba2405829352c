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
	public void getSendCatch(String str1, String str2)
	{
		fragment.webHandler.post(new JsCallTask(this, str1, str2, 29));
	}
}
