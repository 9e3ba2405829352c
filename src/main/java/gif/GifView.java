/*
 * Draws a Movie decoded from the given stream and, while playing is true, invalidates after each
 * draw so the next frame follows. A null stream leaves the view zero-sized and blank.
 */
package gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.view.View;

import java.io.InputStream;

/**
 * Plays an animated GIF, looping while playing is set.
 */
public final class GifView extends View {
	public boolean playing = true;
	public final Movie movie;
	public long startTime = 0L;

	public GifView(Context context, InputStream stream) {
		super(context);
		this.movie = stream == null ? null : Movie.decodeStream(stream);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (movie == null) {
			setMeasuredDimension(0, 0);
		} else {
			setMeasuredDimension(movie.width(), movie.height());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (startTime == 0L) {
			startTime = now;
		}
		int duration = movie.duration() > 0 ? movie.duration() : 1000;
		// Elapsed time wraps by the duration, so 2500 ms into a 1000 ms movie shows frame time
		// 500. A zero duration falls back to 1000.
		movie.setTime((int) ((now - startTime) % duration));
		movie.draw(canvas, 0, 0);
		if (playing) {
			invalidate();
		}
	}
}
