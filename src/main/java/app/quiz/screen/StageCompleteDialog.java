/*
 * Shows a non-cancelable dialog with the given message above an animated complete.gif, read from
 * the assets of AppContext.currentActivity and drawn by GifView. The back key cannot close it, so
 * the OK button is its own way out, and it sets gifView.playing to false before dismissing.
 */
package app.quiz.screen;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import gif.GifView;
import kim.soo.quizilban.AppContext;
import kim.soo.quizilban.R;

public final class StageCompleteDialog extends Dialog implements View.OnClickListener {
	public final String message;
	public GifView gifView;

	public StageCompleteDialog(Context context, String message) {
		super(context);
		this.message = message;

	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.btn_ok:
				gifView.playing = false;
				dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_stage_complete);
		setCancelable(false);

		/* GIF 이미지 파일을 Stream 객체로 생성 */
		InputStream stream = null;
		// If the asset cannot be opened the error is printed and GifView still receives a null
		// stream.
		try {
			stream = AppContext.currentActivity.getAssets().open("complete.gif");
		} catch (IOException e) {
			e.printStackTrace();
		}
		/* GIF Viewer 생성 (Asset의 GIF 파일 사용) */
		gifView = new GifView(AppContext.currentActivity, stream);

		LinearLayout container = findViewById(R.id.gif_container);
		container.addView(gifView);

		((TextView) findViewById(R.id.message)).setText(message);
		// Registered after setContentView and after gifView is created, which onClick relies on.
		findViewById(R.id.btn_ok).setOnClickListener(this);
	}
}
