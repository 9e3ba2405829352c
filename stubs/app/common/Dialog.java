// Stand-in for AppCompat's dialog delegate as DialogContentLayout uses it: panel states per feature id, closed by back.
package app.common;

import android.util.SparseArray;
import android.view.KeyEvent;

public class Dialog {
    /** State of one panel: its feature id and whether it is open. */
    public static final class PanelState {
        public final int featureId;
        public boolean isOpen;

        public PanelState(int featureId) {
            this.featureId = featureId;
        }
    }

    private final SparseArray<PanelState> panels = new SparseArray<>();

    /** The state for featureId, created closed on first use. */
    public PanelState getPanelState(int featureId) {
        PanelState state = this.panels.get(featureId);
        if (state == null) {
            state = new PanelState(featureId);
            this.panels.put(featureId, state);
        }
        return state;
    }

    /** Closes the panel. */
    public void closePanel(PanelState state, boolean doCallback) {
        state.isOpen = false;
    }

    /** A back key release closes the open panel and returns true; anything else returns false. */
    public boolean onKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        for (int i = 0; i < this.panels.size(); i++) {
            PanelState state = this.panels.valueAt(i);
            if (state.isOpen) {
                closePanel(state, true);
                return true;
            }
        }
        return false;
    }
}
