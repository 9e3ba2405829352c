/*
 * Clickable text span that opens its URL with an ACTION_VIEW intent through the given context and
 * draws the link in black.
 */
package app.quiz.screen;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

public final class UrlLinkSpan
		extends ClickableSpan
{
	public final String url;
	public final Context context;
	
	public UrlLinkSpan(String url, Context context)
	{
		super();
		this.url = url;
		this.context = context;
	}
	
	@Override
	public final void onClick(View widget)
	{
		try
		{
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		catch (ActivityNotFoundException e)
		{
			// When no app can handle the URL, a long toast is shown instead of starting an
			// activity.
			Toast.makeText(context, "No application can handle this request."
					+ " Please install a webbrowser", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}
	
	@Override
	public final void updateDrawState(TextPaint ds)
	{
		// ClickableSpan.updateDrawState colors the text with linkColor and underlines it, so
		// linkColor must be set before calling super.
		ds.linkColor = Color.BLACK;
		super.updateDrawState(ds);
	}
}
