/*
 * Content frame for the host `Dialog` delegate. Key events go to the delegate first, and a
 * touch-down well outside the frame closes the delegate's options panel and consumes the touch.
 * Background resources are loaded through `PrefHelper.getDrawable`.
 */
package app.common;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import androidx.appcompat.widget.ContentFrameLayout;

import prefs.PrefHelper;
import androidx.appcompat.view.ContextThemeWrapper;

public final class DialogContentLayout extends ContentFrameLayout {
    public final Dialog delegate;

    public DialogContentLayout(Dialog dialog, ContextThemeWrapper themeContext) {
        super(themeContext, null);
        this.delegate = dialog;
    }

    @Override // androidx.appcompat.widget.ContentFrameLayout, android.view.ViewGroup, android.view.View
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Normal dispatch to child views runs only when the delegate returns false for the event.
        return this.delegate.onKeyEvent(keyEvent) || super.dispatchKeyEvent(keyEvent);
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // The coordinates are relative to this view, so touches outside it give negative
            // values or values past the width or height. For example, with width 300, x = 306
            // exceeds 305 and closes the panel, while x = 305 does not.
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            // A touch more than 5px outside the bounds closes the panel.
            if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
                Dialog dialog = this.delegate;
                dialog.closePanel(dialog.getPanelState(Window.FEATURE_OPTIONS_PANEL), true);
                // Returning true intercepts the gesture, so child views never receive this down
                // event.
                return true;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override // android.view.View
    public final void setBackgroundResource(int i) {
        // The resource id is resolved through `PrefHelper.getDrawable` instead of the view's own
        // resource loading.
        setBackgroundDrawable(PrefHelper.getDrawable(getContext(), i));
    }
}
