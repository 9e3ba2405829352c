package kim.soo.quizilban;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.common.ActivityTask;
import app.common.MessageHandler;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import prefs.PrefHelper;

import app.quiz.screen.ActionReceiver;
import app.quiz.screen.MainFragment;

import quiz.sync.MessageNotifier;

import util.AppUtil;
import util.ReceiverCompat;

public class MainActivity extends FragmentActivity {

    public FrameLayout adContainer;
    public MediaPlayer bgmPlayer;
    public ProgressDialog progressDialog;
    public final ActionReceiver stateReceiver = new ActionReceiver(this, 0);
    public AdView adView = null;
    public final MessageHandler activityCallback = new MessageHandler(3, this);
    public long backPressedTime = 0L;
    public final ActionReceiver screenReplaceReceiver = new ActionReceiver(this, 1);
    public final HashMap cache = new HashMap<>();

    @Override
    public final void onCreate (Bundle savedInstanceState) {

        //메인 액티비티
        setContentView(R.layout.activity_main);//layout 연결
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN ); //full Screen
        super.onCreate(savedInstanceState);


        //만약 노티로 들어왔다면 구글스토어로 리다이렉션
        // 노티치된 Bundle값으로 구글스토어 처리!!
        if( getIntent() != null && getIntent().getExtras() != null ) {
            // When started with extras, a "pkg" key, matched ignoring case, names another app to
            // open instead of the quiz.
            Bundle bundle = getIntent().getExtras();
            String pkg = "";
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                Log.d("sskim", "Key: " + key + " Value: " + value);

                // If several keys match ignoring case, the last one iterated wins.
                if( "pkg".equalsIgnoreCase(key) )
                    pkg = value.toString();
            }
            //package
            if(!"".equalsIgnoreCase(pkg)) {
                //이미 설치된 어플인경우
                Intent intent = AppContext.appContext.getPackageManager().getLaunchIntentForPackage(pkg);
                // No launch intent means the app is not installed, so its store page is opened
                // instead.
                if (intent == null) {
                    //구글스토어 이동으로 처리
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(String.format("market://details?id=%s", pkg)));
                }

                startActivity(intent);//activity 버리기
                // Finish and return so the ad and fragment setup below never runs for this
                // redirect.
                finish();
                return;
            }
        }



        //Banner ADs
        adContainer =   findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_main));
        adContainer.addView(adView);

        // Configure the view that will be the container in your activity layout.
        //Load the view and add ad size and adUnitId values to it.
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder().f(extras);
        AdRequest adRequest = new AdRequest(adRequestBuilder);
        // the initAdaptive banner adSize will be a full-width banner
        AdSize adSize = getAdSize();
        adSize.d = true;//changed banner: smart_banner => adaptive banner
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);//Pre-Scan => Pre-Load

        // The keep-screen-on flag follows the pref; back handling for screen 4 applies it again.
        if(PrefHelper.getBoolean("prefScreenOn")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }else{
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        //
        MainFragment mainFragment = new MainFragment(0); //fragment 생성
        getSupportFragmentManager().beginTransaction().replace(R.id.MainFragment, mainFragment, null).commitAllowingStateLoss(); //fragment added
        // screenState 1 marks the main screen; onBackPressed branches on this value.
        AppUtil.screenState = 1;
        // Quiz list check and download, then the news when the pref asks for it.
        Message check = activityCallback.obtainMessage(999);
        check.arg1 = 99;
        activityCallback.sendMessage(check);
        if (PrefHelper.getBoolean("prefCheckNews")) {
            activityCallback.sendEmptyMessage(1);
        }

        //권장과외어 갱신시간 체크 후 갱신
        try {
            //3일이 지났으면 한번씩 업데이트
            String preAdRefreshTime = PrefHelper.getPrefs().getString("preAdRefreshTime", "2016-01-01 01:00:00");
            long refreshTimeMilis = 0L;
            DateFormat dd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                refreshTimeMilis = dd.parse(preAdRefreshTime).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                // An unparsable stored time falls back to an old fixed time, so the refresh still
                // runs.
                refreshTimeMilis = new Date(116,1,1).getTime();
            }
            // 3 days is 1000*24*60*60*3 = 259,200,000 ms, which fits in an int. A stored time in
            // the future gives a negative gap, so no refresh.
            boolean isUpdate = (System.currentTimeMillis() - refreshTimeMilis) < (1000*24*60*60*3) ? false : true; //3day
            if(isUpdate){
                MessageNotifier notifier;
                if (MessageNotifier.started) {
                    notifier = null;
                } else {
                    // The started flag is set before the worker thread starts; the single instance
                    // is created lazily and then reused.
                    MessageNotifier.started = true;
                    if (MessageNotifier.instance == null) {
                        MessageNotifier.instance = new MessageNotifier();
                    }
                    notifier = MessageNotifier.instance;
                }
                // Clear the previous result and progress before the worker thread begins.
                notifier.result = null;
                notifier.progress = 0;
                new Thread(new ActivityTask(24, notifier)).start();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        // Release the player's native resources; nulling it keeps onResume from touching a
        // released player.
        if (bgmPlayer != null) {
            bgmPlayer.stop();
            bgmPlayer.release();
            bgmPlayer = null;
        }
        if (adView != null) {
            adView.destroy();
            adView = null;
            adContainer.removeAllViews();
        }
        // The toast is static in AppUtil and outlives this activity, so any one still showing is
        // cancelled.
        if (AppUtil.toast != null) {
            try {
                AppUtil.toast.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (bgmPlayer != null ) bgmPlayer.pause();     //앱 잠시 중지됨 pause() - stop() - destroy()
        if (adView != null) adView.pause();
        // Both receivers are registered again in every onResume, so they are unregistered in every
        // onPause to keep the pair balanced.
        unregisterReceiver(stateReceiver);
        unregisterReceiver(screenReplaceReceiver);//백그라운드 CPU 점유사대방지 해제
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppContext.currentActivity = this;
        if (adView != null) adView.resume();
        // accompany music & sound effect : share action by onPause
        if (PrefHelper.getBoolean("backMusicOn")) {
            // A fresh player is built on each resume; the old one is released first so two never
            // play together.
            if (bgmPlayer != null) {
                bgmPlayer.stop();
                bgmPlayer.release();
                bgmPlayer = null;
            }
            //bgm volume
            float volume = PrefHelper.getFloat("pref_bgm_volume");
            bgmPlayer = MediaPlayer.create(MainActivity.this, R.raw.backgroundmusic);//로컬파일 읽기
            bgmPlayer.setVolume(volume,volume);
            bgmPlayer.start();
            bgmPlayer.setLooping(true);
        }
        IntentFilter stateFilter = new IntentFilter();
        stateFilter.addAction("P");
        stateFilter.addAction("S");
        // fragement life-cycle issue => attach 후 활용해야 함 by onResume
        ReceiverCompat.registerReceiver(this, stateReceiver, stateFilter);//broadCastReceiver 시작

        // Separate receiver for the screen swaps broadcast by replaceScreen.
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction("ACTION_SCREEN_REPLACE");
        // fragement life-cycle issue => attach 후 활용해야 함 by onResume
        ReceiverCompat.registerReceiver(this, screenReplaceReceiver, screenFilter);
    }

    @Override
    public final void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK closes this activity; other codes and results are
        // ignored.
        switch (requestCode) { //즉시 종료 처리!!
            case 1:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        // From 1 the app asks to exit; from 2 it returns to main, from 3 to the stage screen, and
        // from 4 it reapplies the screen-on pref and returns to main.
        int status = AppUtil.screenState;
        switch (status) {
            case 1: // main screen => end screen
                // pref_end_kind "0" exits on a double press; any other value, including the
                // default "1", asks with a dialog.
                String endKind = PrefHelper.getPrefs().getString("pref_end_kind", "1"); // 1..일반상식AlertDialog, 0...종료단축키
                switch (endKind) {
                    case "0":
                        long tempTime = System.currentTimeMillis();
                        long intervalTime = tempTime - backPressedTime;
                        // Toast Message 띄워준다.
                        if (intervalTime > 1200) {
                            backPressedTime = tempTime;
                            if (AppUtil.toast != null) {
                                try {
                                    AppUtil.toast.cancel();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The application context is used so the static toast does not hold
                            // this activity.
                            AppUtil.toast = Toast.makeText(AppContext.appContext, "한 번 더 누르면 종료합니다.", Toast.LENGTH_SHORT);
                            AppUtil.toast.show();
                        } else {
                            super.onBackPressed();
                        }
                        break;
                    default:
                        AppUtil.showConfirmDialog("종료확인", "확인을 누르시면 일반상식퀴즈를 종료합니다.", new ActivityTask(23, MainActivity.this));
                        break;
                }

                break;
            case 2:
                AppUtil.screenState = 1;
                replaceScreen("mainFragment", null);
                break;
            case 3:
                AppUtil.screenState = 2;
                replaceScreen("stageFragment", null);
                break;
            case 4:
                if(PrefHelper.getBoolean("prefScreenOn")) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }else{
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                AppUtil.screenState = 1;
                replaceScreen("mainFragment", null);
                break;
        }

    }

    @Override
    public final Dialog onCreateDialog(int id) {
        // Only ids 0 (spinner) and 1 (horizontal bar) are handled, and both store into
        // progressDialog; any other id returns null.
        Dialog dialog = null;
        switch(id) {
            case 0: //MainFragment,progress simple style
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("일반상식 데이터를 확인중입니다.");
                progressDialog.setCanceledOnTouchOutside(false);
                return progressDialog;
            case 1: //MainFragment,progress number style
                progressDialog = new ProgressDialog(this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMessage("일반상식 데이터를 가져오고 있습니다.");
                progressDialog.setCanceledOnTouchOutside(false);
                return progressDialog;
        }
        return dialog;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Broadcasts ACTION_SCREEN_REPLACE to switch the shown fragment.
     */
    public static void replaceScreen(String targetFragment, String round){
        Context context = AppContext.appContext;
        Intent intent = new Intent();
        intent.setAction("ACTION_SCREEN_REPLACE");   //전송되는 메시지 구분용 액션
        Bundle bundle = new Bundle();
        bundle.putString("fragment_name", targetFragment); //매시지의 값 저장

        // round is added only when given, so receivers can tell when it is absent.
        if(round != null){ //data 초기화가 되었으면, 라운드 필드값 아닌경우 체크 안함(key checking no nullpoint 발생)
            bundle.putString("round", round);
        }
        intent.putExtras(bundle);
        // Limits delivery to receivers in this app's package.
        intent.setPackage(AppContext.appContext.getPackageName()); //Must be set for Intent security
        context.sendBroadcast(intent);
    }

    /**
     * Computes the adaptive banner size for the current screen width and orientation.
     */
    private AdSize getAdSize() {

        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in dp, e.g. 1080 px at density 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        //주어진 너비에 따라 적절한 어댑티브 배너의 크기를 조회
        Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
        DisplayMetrics displayMetrics;
        Configuration configuration;
        int screenHeight;
        // Height uses heightPixels in portrait and widthPixels otherwise; if resources or metrics
        // are unavailable, AdSize.INVALID is returned.
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && (configuration = resources.getConfiguration()) != null) {
            // screen height in dp for the current orientation
            screenHeight = Math.round((configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                    ? displayMetrics.heightPixels : displayMetrics.widthPixels) / displayMetrics.density);
        } else {
            screenHeight = -1;
        }
        if (screenHeight == -1) {
            return AdSize.INVALID;
        }
        // the banner may use at most 15% of the screen height, capped at 90dp
        int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
        int adHeight;
        // Height scales with width inside each width band; 411 dp falls in the last band:
        // round(411/320*50)=64.
        if (adWidth > 655) {
            adHeight = Math.round((adWidth / 728.0F) * 90.0F);
        } else if (adWidth > 632) {
            adHeight = 81;
        } else if (adWidth > 526) {
            adHeight = Math.round((adWidth / 468.0F) * 60.0F);
        } else if (adWidth > 432) {
            adHeight = 68;
        } else {
            adHeight = Math.round((adWidth / 320.0F) * 50.0F);
        }
        // The 50 floor is applied after the maxHeight cap, so it wins when maxHeight is below 50;
        // 411 dp wide gives 411x64.
        return new AdSize(adWidth, Math.max(Math.min(adHeight, maxHeight), 50));
    }

}
