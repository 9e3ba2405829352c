/*
 * Runs one of two main-screen actions chosen by kind. Kind 0 builds a plain-text share message
 * from string resources and the app id, then opens a chooser; any other kind opens the store
 * details page for the app id. Both paths reach the screen through owner.target, which must be a
 * MainFragment attached to a context, because requireContext throws otherwise.
 */
package app.quiz.screen;

import android.content.Intent;
import android.net.Uri;

import app.common.ButtonClickListener;
import kim.soo.quizilban.R;

public final class AppActionTask
		implements Runnable
{
	public final int kind;
	public final ButtonClickListener owner;
	public final String appId;
	
	public AppActionTask(ButtonClickListener owner, String appId, int kind)
	{
		this.kind = kind;
		this.owner = owner;
		this.appId = appId;
	}
	
	@Override
    public final void run()
	{
		String linkUrl;
		Intent sendIntent;
		String subject;
		
		switch (kind)
		{
			case 0:
				String name = ((MainFragment) owner.target).requireContext().getResources().getString(R.string.app_name);
				
				// The message body is the first text formatted with the app name, followed by the
				// second formatted with appId; the subject extra comes from its own resource.
				subject = ((MainFragment) owner.target).requireContext().getResources().getString(R.string.appshare_msg1, name);
				subject += ((MainFragment) owner.target).requireContext().getResources().getString(R.string.appshare_msg2,
				                                                                      appId);
				sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, ((MainFragment) owner.target).requireContext()
						.getResources()
						.getString(R.string.appshare_good));
				sendIntent.putExtra(Intent.EXTRA_TEXT, subject);
				sendIntent.setType("text/plain");
				
				((MainFragment) owner.target).startActivity(
						Intent.createChooser(sendIntent, ((MainFragment) owner.target).requireContext()
								.getResources()
								.getString(R.string.appshare_tofriend)));
				break;
			default:
				linkUrl = String.format("market://details?id=%s", appId);
				sendIntent = new Intent(Intent.ACTION_VIEW);
				sendIntent.setData(Uri.parse(linkUrl));
				((MainFragment) owner.target).startActivity(sendIntent);
				break;
		}
	}
}
