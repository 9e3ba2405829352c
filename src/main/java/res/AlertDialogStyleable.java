package res;

import kim.soo.quizilban.R;

/**
 * The AlertDialog style's attributes, in the order of the R that aapt writes.
 */
public final class AlertDialogStyleable {
	public static final int[] ATTRS = R.styleable.AlertDialog;
}
