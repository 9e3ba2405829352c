/*
 * Shows up to three news items from t_news, newest f_ver first, each in its own section with a
 * title, HTML content and an optional tappable link. onCreate binds the three fixed section views
 * and queries the unread rows. It then fills the sections in order and hides the separator after
 * the last one filled. onClick either marks all news as read, when OK is pressed while the
 * checkbox is shown, or stores the checkbox state in the "prefCheckNews" preference.
 */
package app.quiz.screen;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import kim.soo.quizilban.AppContext;
import kim.soo.quizilban.MainActivity;
import kim.soo.quizilban.QuizDatabase;
import kim.soo.quizilban.R;
import prefs.PrefHelper;
import util.AppUtil;

public final class NewsDialog
		extends Dialog
		implements View.OnClickListener
{
	/**
	 * Set to "UNCHECKED" in the constructor; onCreate uses it to choose the checkbox visibility
	 * and which query runs.
	 */
	public final String checkState;
	/**
	 * Each of these arrays holds the views of the three sections in display order, filled in
	 * onCreate.
	 */
	public final LinearLayout[] sectionLayouts;
	public final LinearLayout[] sectionSeparators;
	public final TextView[] sectionTitles;
	public final TextView[] sectionContents;
	public CheckBox disableCheck;
	
	@Override
	public final void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_ok:
			{
				if (disableCheck.isShown())
				{
					// Sets f_checked to '1' on every row, so the unread query in onCreate excludes
					// all of them next time.
					String strQry = String.format("update %s set %s='1';", "t_news", "f_checked");
					QuizDatabase helper = new QuizDatabase();
					SQLiteDatabase db = helper.getWritableDatabase();
					db.execSQL(strQry);
					db.close();
				}
				
				dismiss();
				break;
			}
			case R.id.chk_news_disable:
			{
				// The checkbox's new state is saved as "prefCheckNews", and a long toast reports
				// the chosen setting.
				boolean b = ((CheckBox) findViewById(R.id.chk_news_disable)).isChecked();
				String toastMsg = "시작할 때 새 소식을 확인합니다.";
				if (!b)
				{
					toastMsg = "시작할 때 새 소식을 확인하지 않습니다.";
					toastMsg += "\n새 소식 확인하기 기능은 설정에서 다시 켤 수 있습니다.";
				}
				
				AppUtil.showToast(toastMsg, Toast.LENGTH_LONG);
				PrefHelper.putBoolean("prefCheckNews", b);
				break;
			}
		}
	}
	
	public NewsDialog(MainActivity activity)
	{
		super(activity);
		
		checkState = "UNCHECKED";
		
		sectionLayouts = new LinearLayout[3];
		sectionSeparators = new LinearLayout[3];
		sectionTitles = new TextView[3];
		sectionContents = new TextView[3];
	}
	
	@Override
    public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_news);
		
		sectionLayouts[0] = (LinearLayout) findViewById(R.id.linearLayout1);
		sectionLayouts[1] = (LinearLayout) findViewById(R.id.linearLayout2);
		sectionLayouts[2] = (LinearLayout) findViewById(R.id.linearLayout3);
		
		sectionSeparators[0] = (LinearLayout) findViewById(R.id.linearLayout1_sep);
		sectionSeparators[1] = (LinearLayout) findViewById(R.id.linearLayout2_sep);
		sectionSeparators[2] = (LinearLayout) findViewById(R.id.linearLayout3_sep);
		
		sectionTitles[0] = (TextView) findViewById(R.id.textView_Title1);
		sectionTitles[1] = (TextView) findViewById(R.id.textView_Title2);
		sectionTitles[2] = (TextView) findViewById(R.id.textView_Title3);
		
		sectionContents[0] = (TextView) findViewById(R.id.textView_Content1);
		sectionContents[1] = (TextView) findViewById(R.id.textView_Content2);
		sectionContents[2] = (TextView) findViewById(R.id.textView_Content3);
		
		disableCheck = (CheckBox) findViewById(R.id.chk_news_disable);
		
		Button btnOk = (Button) findViewById(R.id.btn_ok);
		btnOk.setOnClickListener(this);
		
		disableCheck.setOnClickListener(this);
		
		if (checkState.equals("UNCHECKED"))
			disableCheck.setVisibility(View.VISIBLE);
		else
		{
			disableCheck.setVisibility(View.GONE);
			btnOk.setText("닫기");
		}
		
		String strQry;
		// Unread rows are those whose f_checked is not '1' or is null; the null test is needed
		// because a comparison with NULL is never true in SQL.
		if (disableCheck.getVisibility() == View.VISIBLE)
			strQry = String.format(
					"select %s, %s, %s, %s, %s, %s, %s from %s where %s <> '1' or %s is null order by %s desc;",
					"f_news_id", "f_title", "f_content", "f_link_text", "f_link", "f_link_desc",
					"f_ver", "t_news", "f_checked", "f_checked", "f_ver");
		else
			strQry = String.format(
					"select %s, %s, %s, %s, %s, %s, %s from %s where %s='%s';",
					"f_news_id", "f_title", "f_content", "f_link_text", "f_link", "f_link_desc",
					"f_ver", "t_news", "f_news_id", checkState);
		
		// ixCount ends as the index of the last filled slot: -1 with no rows, at most 2.
		int ixCount = -1;
		String[] f_title = new String[3];
		String[] f_content = new String[3];
		String[] f_link_text = new String[3];
		String[] f_link = new String[3];
		String[] f_link_desc = new String[3];
		SQLiteDatabase db;
		Cursor c;
		QuizDatabase helper = new QuizDatabase();
		db = helper.getReadableDatabase();
		c = db.rawQuery(strQry, null);
		while (c.moveToNext())
		{
			ixCount++;
			f_title[ixCount] = AppUtil.getString(c, "f_title");
			f_content[ixCount] = AppUtil.getString(c, "f_content");
			f_link_text[ixCount] = AppUtil.getString(c, "f_link_text");
			f_link[ixCount] = AppUtil.getString(c, "f_link");
			f_link_desc[ixCount] = AppUtil.getString(c, "f_link_desc");
			
			// Stopping at index 2 keeps the loop within the three-slot arrays even when more
			// unread rows exist.
			if (ixCount == 2)
				break;
		}
		
		// Only sections 0 through ixCount are filled and made visible; the rest keep the
		// visibility set in the layout.
		for (int i = 0; ixCount >= i; i++)
		{
			sectionTitles[i].setText(Html.fromHtml(f_title[i]));
			sectionContents[i].setText(Html.fromHtml(f_content[i]));
			
			sectionLayouts[i].setVisibility(View.VISIBLE);
			
			// 소식에 링크가 있을때 링크 처리 Start
			if (!f_link_text[i].isEmpty() && !f_link[i].isEmpty())
			{
				TextView tv = sectionContents[i];
				Spannable sp = Spannable.Factory.getInstance()
						.newSpannable(Html.fromHtml(f_content[i]));
				String strTextSp = sp.toString();
				Context context = getContext();
				
				try
				{
					String strPattern = f_link_text[i];
					String strUrl = f_link[i];
					// The link covers the first occurrence of the link text in the rendered plain
					// text. For content "Visit our site now" and link text "our site", the span
					// runs from 6 to 14. If the text is not found, the content is still set but
					// without a link.
					int intStartPosition = strTextSp.indexOf(strPattern);
					if (intStartPosition >= 0)
					{
						sp.setSpan(new UrlLinkSpan(strUrl, context), intStartPosition,
						           intStartPosition + strPattern.length(),
						           Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
				tv.setText(sp);
				// LinkMovementMethod makes the span respond to taps, and the transparent highlight
				// hides the selection color on press.
				tv.setHighlightColor(Color.TRANSPARENT); // 선택시 투명하게
				tv.setMovementMethod(LinkMovementMethod.getInstance());
			}
			// 소식에 링크가 있을때 링크 처리 End
		}
		
		try
		{
			// Hides the separator below the last filled section.
			sectionSeparators[ixCount].setVisibility(View.GONE);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// The cursor and database are closed here, so they are released whatever happens in
			// the separator step.
			c.close();
			db.close();
		}
	}
}
