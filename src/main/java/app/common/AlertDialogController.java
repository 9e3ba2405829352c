/*
 * Holds the views, content and theme-derived layout ids of one alert dialog. The constructor reads
 * layout resource ids and a title flag from the `alertDialogStyle` theme style and creates a
 * type-0 `MessageHandler` that delivers button clicks and dismissals back to the host dialog. It
 * also turns off the window's default title before any content is set. Two static helpers support
 * layout: one picks which of two panels to keep and inflates a stub if needed, and one updates
 * scroll indicators.
 */
package app.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.widget.NestedScrollView;

import kim.soo.quizilban.R;
import res.AlertDialogStyleable;

public final class AlertDialogController {
    public CharSequence message;
    public ListView listView;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    public NestedScrollView scrollView;
    public Drawable icon;
    public ImageView iconView;
    public TextView titleView;
    public TextView messageView;
    public View customView;
    public ListAdapter adapter;
    /**
     * Resource id 0 is never a valid resource, so 0 here means no icon resource has been chosen.
     */
    public int iconId = 0;
    /**
     * -1 sits below every list position, which start at 0, so by default no item is checked.
     */
    public int checkedItem = -1;
    public final ButtonClickListener buttonClickListener = new ButtonClickListener(0, this);
    public final Context context;
    public final AppCompatDialog dialog;
    public final Window window;
    public final MessageHandler handler;
    public final int layoutResId;
    public final int listLayoutResId;
    public final int listItemLayoutResId;
    public final int choiceItemLayoutResId;
    public final boolean showTitle;

    public AlertDialogController(Context context, AppCompatDialog dialogHost, Window window) {
        this.context = context;
        this.dialog = dialogHost;
        this.window = window;
        // The handler keeps only a weak reference to the dialog, so it does not keep a dismissed
        // dialog alive.
        this.handler = new MessageHandler(dialogHost);
        // No AttributeSet is given, so every value comes from the theme's `alertDialogStyle`
        // default style. The indexes below are positions in `AlertDialogStyleable.ATTRS`, so
        // reordering that array changes what each getter reads.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, AlertDialogStyleable.ATTRS, R.attr.alertDialogStyle, 0);
        this.layoutResId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.getResourceId(2, 0);
        this.listLayoutResId = obtainStyledAttributes.getResourceId(4, 0);
        obtainStyledAttributes.getResourceId(5, 0);
        this.listItemLayoutResId = obtainStyledAttributes.getResourceId(7, 0);
        this.choiceItemLayoutResId = obtainStyledAttributes.getResourceId(3, 0);
        // If the style does not set this attribute, the title is shown.
        this.showTitle = obtainStyledAttributes.getBoolean(6, true);
        obtainStyledAttributes.getDimensionPixelSize(1, 0);
        // The TypedArray goes back to the shared pool and must not be read after this call.
        obtainStyledAttributes.recycle();
        // Window features must be requested before content is added, so this happens here in the
        // constructor, ahead of any layout setup.
        dialogHost.getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    // Shows each indicator only while the content can still scroll in its direction.
    public static void updateScrollIndicators(View content, View topIndicator, View bottomIndicator) {
        if (topIndicator != null) {
            // -1 asks whether the content can still scroll up and 1 whether it can scroll down.
            // INVISIBLE keeps the indicator's space, so the layout does not shift as indicators
            // appear and disappear.
            topIndicator.setVisibility(content.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (bottomIndicator != null) {
            bottomIndicator.setVisibility(content.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    // Uses the preferred view if present, else the fallback; stubs are inflated first.
    public static ViewGroup resolvePanel(View preferred, View fallback) {
        // With no preferred view, the fallback is used: a ViewStub is inflated and the inflated
        // view is returned. If both are null, the result is null.
        if (preferred == null) {
            return (ViewGroup) (fallback instanceof ViewStub ? ((ViewStub) fallback).inflate() : fallback);
        }
        if (fallback != null) {
            // The unused fallback is taken out of its parent, so only the preferred panel stays in
            // the hierarchy.
            ViewParent parent = fallback.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(fallback);
            }
        }
        // The cast fails with ClassCastException if the chosen or inflated view is not a
        // ViewGroup.
        return (ViewGroup) (preferred instanceof ViewStub ? ((ViewStub) preferred).inflate() : preferred);
    }
}
