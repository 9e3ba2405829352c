package kim.soo.quizilban;

import android.app.Application;
import android.content.Context;

public class AppContext  extends Application {

    /**
     * Application의 경우 Activity와는 다르게 static 자체적으로 context를 가지고 있는 방법
     * Activity는 종료되면 context가 사라지니 static으로 가지고 여기저기서 사용하기에는 부적합
     * 글로벌하게 작동하는 application은 context를 프로젝트 전반적으로 사용하기위해 핸들링을 해줘야 함
     */
    public static Context appContext = null;
    /**
     * Set in MainActivity.onResume to the last resumed activity.
     */
    public static Context currentActivity = null;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Null until this runs; the application context outlives every activity.
        appContext = this.getApplicationContext();
    }
}
