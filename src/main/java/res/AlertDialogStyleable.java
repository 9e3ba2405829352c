package res;

import kim.soo.quizilban.R;

/**
 * The AlertDialog style's attributes in the order AlertDialogController reads them by index:
 * sorted by name, as the app's original R had them. Debian's aapt numbers these attributes in
 * another order, so R.styleable.AlertDialog cannot be used as it is.
 */
public final class AlertDialogStyleable {
	public static final int[] ATTRS = {android.R.attr.layout, R.attr.buttonIconDimen, R.attr.buttonPanelSideLayout,
			R.attr.listItemLayout, R.attr.listLayout, R.attr.multiChoiceItemLayout, R.attr.showTitle,
			R.attr.singleChoiceItemLayout};
}
