package kim.soo.quizilban;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import quiz.server.QuizServer;
import quiz.sync.MessageNotifier;

/**
 * Starts the app as a user would: the stand-in quiz server running and the JVM's HTTP proxy
 * pointed at it, then MainActivity launched and the main looper run until it is quiet.
 */
public final class TestApp {
	public static QuizServer server;

	/** Starts the stand-in quiz server (once) and points the JVM's HTTP proxy at it. */
	public static void serverUp() throws IOException {
		if (server == null) {
			server = QuizServer.start(new File("stubs/quiz/server"), 0);
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	/** Points the proxy at a closed port: the server is down. */
	public static void serverDown() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "9");
	}

	public static ActivityController<MainActivity> start(Intent intent) throws Exception {
		// The app's statics outlive a test in Robolectric's shared class loader.
		MessageNotifier.started = false;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Quiz download and sync run inline, so their results are on the main looper when it idles.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		idle();
		return controller;
	}

	/** Runs the main looper, its delayed messages included, until the ad page thread is done. */
	public static void idle() throws InterruptedException {
		for (int i = 0; i < 100 && MessageNotifier.started; i++) {
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
	}
}
