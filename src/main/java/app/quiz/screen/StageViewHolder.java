/*
 * Plain holder for one stage row's root view, title and subtitle text, icon and progress bar, with
 * no behaviour of its own.
 */
package app.quiz.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class StageViewHolder {
    public View rootView;
    public TextView titleText;
    public TextView subtitleText;
    public ImageView iconImage;
    public ProgressBar progressBar;
}
