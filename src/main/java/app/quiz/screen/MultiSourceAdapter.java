/*
 * Backs three lists with one BaseAdapter, where kind picks the data and the cast applied to
 * source: 0 draws GameFragment.inputSlots as letter keys, 1 draws HistoryDialog.historyItems as
 * numbered question and answer rows, and any other kind draws StageFragment.stageRecords as stage
 * progress rows. getItem always returns null and getItemId always 0, so callers work from the
 * position alone. Kind 0 returns its TextView directly; the other kinds fill a view holder kept in
 * the row's tag and return convertView at the end.
 */
package app.quiz.screen;

import android.graphics.Typeface;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import kim.soo.quizilban.AppContext;
import kim.soo.quizilban.R;
import util.AppUtil;

public final class MultiSourceAdapter extends BaseAdapter {
	public final View.OnCreateContextMenuListener source;
	public final int                              kind;

	public MultiSourceAdapter(View.OnCreateContextMenuListener source, int kind) {
		this.kind   = kind;
		this.source = source;
	}

	@Override
	public int getCount() {
		switch(kind) {
			case 0:
				return ((GameFragment)source).inputSlots.size();
			case 1:
				return ((HistoryDialog)source).historyItems.size();
			default:
				return ((StageFragment)source).stageRecords.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parrent) {
		switch(kind) {
			case 0: {
				int st_width = AppUtil.getScreenWidth();
				int st_height = AppUtil.getScreenHeight();

				TextView text;
				if (convertView == null) {
					text = new TextView(AppContext.appContext);
					// Each key is 11% of screen width by 6% of height, e.g. 118 by 115 pixels on a
					// 1080 by 1920 screen.
					AbsListView.LayoutParams lay_alpha = new AbsListView.LayoutParams((int) (st_width * 0.11), (int) (st_height * 0.06));
					text.setLayoutParams(lay_alpha);
				} else {
					text = (TextView) convertView;
				}

				LetterSlot entry_ss = (LetterSlot) ((GameFragment) source).inputSlots.get(pos);
				String string = entry_ss.letter;
				text.setText(string);
				// cellIndex -1 marks a letter not placed in any answer cell and gets selword; any
				// other value gets deselword.
				text.setBackgroundResource(((entry_ss.cellIndex == -1) ? R.drawable.selword : R.drawable.deselword));
				text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				text.setTextColor(0xfff3f6f6);
				// The id is reset to the position on every bind, so a recycled view takes the id
				// of its new position.
				text.setId(pos);
				text.setGravity(Gravity.CENTER);
				text.setTypeface(null, Typeface.BOLD);
				float txtSize = AppUtil.isLargeScreen(AppContext.appContext) ? 30 : 20;
				text.setTextSize(txtSize);

				return text;
			}
			case 1: {
				LetterCell mrv = new LetterCell();

				if (convertView == null) {
					LayoutInflater mInflater = LayoutInflater.from(AppContext.currentActivity);
					/* 목록 항목의 레이아웃을 Inflate한다 */
					convertView = mInflater.inflate(R.layout.activity_histroy_list_item, null);

					/* 그리고 뷰홀더 패턴을 적용한다. */
					mrv.text = convertView.findViewById(R.id.munje);
					convertView.setTag(mrv);
				} else {
					// A recycled row reuses the holder from its tag, replacing the LetterCell
					// created above.
					mrv = (LetterCell) convertView.getTag();
				}

				int txtSize = AppUtil.isLargeScreen(AppContext.appContext) ? 30 : 20;
				mrv.text.setTextSize(txtSize);
				// Rows are numbered from 1, and < and > are stripped from the question before
				// Html.fromHtml parses the line with the answer in bold white.
				mrv.text.setText(Html.fromHtml((pos + 1) + "<strong>. </strong>"
						+ ((HistoryItem) ((HistoryDialog) source).historyItems.get(pos)).question.replace("<", "").replace(">", "")
						+ "<br/>( <font color='#ffffff'><strong>"
						+ ((HistoryItem) ((HistoryDialog) source).historyItems.get(pos)).answer + "</strong></font> )"));
				return convertView;
			}
			default: {
				StageViewHolder mrv = new StageViewHolder();
				if (convertView == null) {
					LayoutInflater mInflater = LayoutInflater.from(AppContext.currentActivity);
					/* 목록 항목의 레이아웃을 Inflate한다 */
					convertView = mInflater.inflate(R.layout.fragment_stage_list_item, null);

					/* 그리고 뷰홀더 패턴을 적용한다. */
					mrv.titleText = convertView.findViewById(R.id.stage);
					mrv.rootView = convertView.findViewById(R.id.linearLayout1);
					mrv.progressBar = convertView.findViewById(R.id.progressBar);
					mrv.iconImage = convertView.findViewById(R.id.stage_lock);
					mrv.subtitleText = convertView.findViewById(R.id.percent);

					convertView.setTag(mrv);
				} else {
					mrv = (StageViewHolder) convertView.getTag();
				}

				StageRecord item = (StageRecord) ((StageFragment) source).stageRecords.get(pos);

				/* setText */
				mrv.titleText.setText(String.format("%s 단계", item.stage));

				// Integer percentage of cleared questions: clearYes 3 and clearNo 7 give 300 / 10
				// = 30.
				int rate = (int) ((int) item.clearYes * 100 / (item.clearYes + item.clearNo));
				mrv.progressBar.setProgress(rate);

				/* Show Icon */
				if (item.clearYes <= 0 && item.standby <= 0) {
					mrv.iconImage.setVisibility(View.VISIBLE);
					mrv.rootView.setAlpha((float) 0.8);
					mrv.titleText.setTextColor(0xff888888);
					mrv.subtitleText.setText("");
				} else {
					mrv.iconImage.setVisibility(View.GONE);
					mrv.rootView.setAlpha(1);
					mrv.subtitleText.setText(String.format("%d %%", rate));
					mrv.titleText.setTextColor(0xffcccccc);
				}

				break;
			}
		}//SwitchEnd
		// Kind 1 and the stage kind return their inflated or recycled row here.
		return convertView;
	}

}
