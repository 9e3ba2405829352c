package app.quiz.screen;

import com.google.android.gms.internal.ads.lh0;

/**
 * Makes sure the quiz database exists, created with its seed, before it is read.
 */
public final class DbInitializer {
	public DbInitializer() {
		new lh0().getWritableDatabase().close();
	}
}
