package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;

import androidx.appcompat.content.res.AppCompatResources;

import kim.soo.quizilban.AppContext;

/**
 * The app's settings, kept in the default shared preferences. Switches are on and volumes at
 * half until the user changes them.
 */
public final class PrefHelper {

	public static SharedPreferences getPrefs() {
		return PreferenceManager.getDefaultSharedPreferences(AppContext.appContext);
	}

	public static boolean getBoolean(String key) {
		return getPrefs().getBoolean(key, true);
	}

	public static void putBoolean(String key, boolean value) {
		getPrefs().edit().putBoolean(key, value).apply();
	}

	public static float getFloat(String key) {
		return getPrefs().getFloat(key, 0.5f);
	}

	public static Drawable getDrawable(Context context, int resId) {
		return AppCompatResources.getDrawable(context, resId);
	}
}
