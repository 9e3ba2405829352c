package util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.database.Cursor;
import android.text.Spanned;
import android.widget.Toast;

import java.io.File;
import java.util.StringTokenizer;

import kim.soo.quizilban.AppContext;

/**
 * Shared helpers: screen state, toasts and alerts, screen size, cursor columns and the download
 * folder.
 */
public final class AppUtil {
	/**
	 * The screen shown: 1 main, 2 stage list, 3 game. MainActivity.onBackPressed branches on it.
	 */
	public static int screenState = 0;
	/**
	 * The last toast shown; the next one cancels it.
	 */
	public static Toast toast = null;

	public static void showToast(String msg, int duration) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(AppContext.appContext, msg, duration);
		toast.show();
	}

	public static void showAlert(String title, Spanned msg) {
		new AlertDialog.Builder(AppContext.currentActivity).setTitle(title).setMessage(msg)
				.setPositiveButton("확인", null).show();
	}

	public static void showConfirmDialog(String title, String msg, DialogInterface.OnClickListener onOk) {
		new AlertDialog.Builder(AppContext.currentActivity).setTitle(title).setMessage(msg)
				.setPositiveButton("확인", onOk).setNegativeButton("취소", null).show();
	}

	public static int getScreenWidth() {
		return AppContext.appContext.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return AppContext.appContext.getResources().getDisplayMetrics().heightPixels;
	}

	public static boolean isLargeScreen(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				>= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * The column's text, or "" when it is NULL.
	 */
	public static String getString(Cursor cursor, String column) {
		String value = cursor.getString(cursor.getColumnIndex(column));
		return value == null ? "" : value;
	}

	public static int getInt(Cursor cursor, String column) {
		return cursor.getInt(cursor.getColumnIndex(column));
	}

	/**
	 * The folder the quiz list is downloaded into.
	 */
	public static String getDataDir() {
		return AppContext.appContext.getFilesDir().getParent() + "/download";
	}

	/**
	 * Empties dir; with alsoTheDir it removes dir itself too.
	 */
	public static void deleteDir(File dir, boolean alsoTheDir) {
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				if (child.isDirectory()) {
					deleteDir(child, true);
				} else {
					child.delete();
				}
			}
		}
		if (alsoTheDir) {
			dir.delete();
		}
	}

	public static String[] toArray(StringTokenizer tokenizer) {
		String[] tokens = new String[tokenizer.countTokens()];
		for (int i = 0; i < tokens.length; i++) {
			tokens[i] = tokenizer.nextToken();
		}
		return tokens;
	}

	/**
	 * Called before the wrong-answer popup shows: a toast still showing is taken away so the
	 * popup stands alone.
	 */
	public static void onWrongAnswer() {
		if (toast != null) {
			toast.cancel();
		}
	}
}
