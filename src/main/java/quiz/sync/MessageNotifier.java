/*
 * Sends a progress value to the registered handler as a message: what is messageWhat and arg1 is
 * the progress. Nothing is sent while no handler is set.
 */
package quiz.sync;

import android.os.Handler;
import android.os.Message;

import kim.soo.quizilban.AppContext;

public final class MessageNotifier {
	public static MessageNotifier instance = null;
	public Handler handler = null;
	public static boolean started = false;
	public String result;
	public int progress;
	public int messageWhat;

    /**
     * Computed once when the class loads, so AppContext.appContext must already be set before this
     * class is first touched.
     */
    public static final String adDirectory = AppContext.appContext.getFilesDir().getParent() + "/ad";

	// 등록된 핸들러로 진행 메시지를 전송한다. 핸들러가 없으면 무시한다.
	public final void sendProgress(int progress) {
		if(handler == null) {
			return;			
		}
		
		Message msg = new Message();
		msg.what = messageWhat;
		msg.arg1 = progress;
		
		handler.sendMessage(msg);
	}
}
