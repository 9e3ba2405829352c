/*
 * One Handler class with several behaviours, chosen by `type`, each casting `target` to what that
 * behaviour needs. Type 0 sends dialog button clicks and dismissals to a weakly held dialog. Type
 * 1 queues codec input buffers and parameters on a given looper and returns used parameter objects
 * to a shared pool. Type 2 drives a `GameFragment` through stage clears, popups and the
 * rewarded-ad hint grant. Type 3 runs `MainActivity` jobs: news checks, refresh-time saving and
 * quiz download or sync. Any other type polls for a local ad page for `MainFragment`.
 */
package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.ads.uq1;
import com.google.android.gms.internal.ads.vq1;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;

import app.quiz.screen.DismissListener;
import app.quiz.screen.GameFragment;
import app.quiz.screen.MainFragment;
import app.quiz.screen.NewsDialog;
import app.quiz.screen.StageCompleteDialog;
import app.quiz.screen.TaskCancelListener;
import callbacks.OnActionListener;
import kim.soo.quizilban.AppContext;
import kim.soo.quizilban.MainActivity;
import kim.soo.quizilban.QuizDatabase;
import kim.soo.quizilban.R;
import logging.Logger;
import prefs.PrefHelper;
import quiz.sync.MessageNotifier;
import quiz.sync.QuizDownloadTask;
import quiz.sync.QuizSyncTask;
import util.AppUtil;

public final class MessageHandler extends Handler {
    /**
     * Only 0 to 3 have their own branch in `handleMessage`. Every other value falls through to the
     * ad-page polling branch.
     */
    public final int type;
    /**
     * Holds a WeakReference for type 0, a `vq1` for type 1, a `GameFragment` for 2, a
     * `MainActivity` for 3, and a `MainFragment` otherwise. A mismatch shows up only as a
     * ClassCastException when a message arrives.
     */
    public final Object target;

    /**
     * This constructor and the next one use the no-looper Handler constructor. They bind to the
     * calling thread's Looper and throw if that thread has none.
     */
    public MessageHandler(DialogInterface dialogInterface) {
        this.type = 0;
        this.target = new WeakReference<>(dialogInterface);
    }

    public MessageHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Passing the looper means every codec message runs on that looper's thread, not on the
     * creating thread.
     */
    public MessageHandler(vq1 codecQueue, Looper looper) {
        super(looper);
        this.type = 1;
        this.target = codecQueue;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        switch (this.type) {
            case 0: {
                int what = message.what;
                // POSITIVE, NEGATIVE and NEUTRAL are -1, -2 and -3, so message.obj must be the
                // click listener. The listener receives the weakly held dialog, which is null once
                // that dialog has been collected.
                if (what == DialogInterface.BUTTON_NEUTRAL || what == DialogInterface.BUTTON_NEGATIVE || what == DialogInterface.BUTTON_POSITIVE) {
                    ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) this.target).get(), message.what);
                    return;
                } else {
                    // what 1 carries the dialog to dismiss in obj. Every other code is ignored.
                    if (what != 1) {
                        return;
                    }
                    ((DialogInterface) message.obj).dismiss();
                    return;
                }
            }
            case 1: {
                int what = message.what;
                vq1 codecQueue = (vq1) this.target;
                uq1 params = null;
                // what 0 queues a plain buffer, 1 a secure buffer and 3 applies a parameter
                // Bundle. what 2 calls `codecQueue.e.h()`, and anything else is reported as an
                // IllegalStateException naming the code.
                if (what != 0) {
                    if (what != 1) {
                        if (what != 2) {
                            if (what != 3) {
                                // The error is reported rather than thrown, so the looper thread
                                // keeps processing later messages.
                                Logger.report(codecQueue.d, new IllegalStateException(String.valueOf(message.what)));
                                return;
                            } else {
                                Bundle bundle = (Bundle) message.obj;
                                try {
                                    codecQueue.a.setParameters(bundle);
                                    return;
                                } catch (RuntimeException e) {
                                    Logger.report(codecQueue.d, e);
                                    return;
                                }
                            }
                        }
                        // This path and the parameter path return before the pool step, because
                        // `params` is only set by the two queueing cases.
                        codecQueue.e.h();
                        return;
                    }
                    params = (uq1) message.obj;
                    int index = params.a;
                    MediaCodec.CryptoInfo cryptoInfo = params.c;
                    long presentationTimeUs = params.d;
                    int flags = params.e;
                    try {
                        // Secure queueing holds the `vq1.h` lock, so it is serialized with any
                        // other code synchronized on that object.
                        synchronized (vq1.h) {
                            codecQueue.a.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                        }
                    } catch (RuntimeException e) {
                        Logger.report(codecQueue.d, e);
                    }
                } else {
                    params = (uq1) message.obj;
                    int index = params.a;
                    int size = params.b;
                    long presentationTimeUs = params.d;
                    int flags = params.e;
                    try {
                        // The offset is always 0, so each buffer's data is taken to start at the
                        // beginning.
                        codecQueue.a.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
                    } catch (RuntimeException e) {
                        Logger.report(codecQueue.d, e);
                    }
                }
                // Queued params go back to the shared pool, whether queueing worked or not.
                if (params != null) {
                    ArrayDeque pool = vq1.g;
                    // The pool deque is shared, so every add is synchronized on the deque itself.
                    synchronized (pool) {
                        pool.add(params);
                    }
                }
                return;
            }
            case 2: {
                super.handleMessage(message);
                int what = message.what;
                Object host = this.target;
                GameFragment gameFragment;
                // what 0 opens the next stage, and 2 does the same after closing `correctPopup`.
                // what 1 shows the stage-clear dialog, 3 closes `wrongPopup` and unlocks input, 5
                // runs a rewarded-ad step chosen by arg1, and other codes do nothing.
                if (what != 0) {
                    if (what == 1) {
                        Bundle data = message.getData();
                        // The stage name comes from the message's data Bundle, and a missing value
                        // is formatted as "null".
                        String string = data.getString("finalStage");
                        gameFragment = (GameFragment) host;
                        // The dialog is built only when the fragment has none, and later messages
                        // reuse that instance.
                        if (gameFragment.helperDialog == null) {
                            gameFragment.helperDialog = new StageCompleteDialog(AppContext.currentActivity, String.format("%s 단계를 클리어 하였습니다.", string));
                        }
                        gameFragment.helperDialog.getWindow().setWindowAnimations(R.style.clearDialogAnimation);
                        gameFragment.helperDialog.show();
                        gameFragment.helperDialog.setOnDismissListener(new DismissListener(1, this));
                        return;
                    }
                    if (what == 2) {
                        gameFragment = (GameFragment) host;
                        gameFragment.correctPopup.dismiss();
                    } else {
                        if (what != 3) {
                            if (what != 5) {
                                return;
                            }
                            // Step 0 closes the progress dialog and shows a loaded rewarded ad.
                            // Step 1 grants hints directly. Step 2 grants hints only when
                            // `rewardEarned` is 1.
                            int rewardStep = message.arg1;
                            if (rewardStep != 0) {
                                if (rewardStep != 1) {
                                    if (rewardStep != 2) {
                                        return;
                                    }
                                    gameFragment = (GameFragment) host;
                                    // With any other value, the flag is reset to 0 and nothing is
                                    // granted.
                                    if (gameFragment.rewardEarned != 1) {
                                        gameFragment.rewardEarned = 0;
                                        return;
                                    }
                                    // The stored count defaults to 50 and each reward adds 50, but
                                    // only while it is below 950. For example, 900 becomes 950,
                                    // and at 950 the toast below is shown instead.
                                    int hintCount = PrefHelper.getPrefs().getInt("hintCnt2", 50);
                                    if (hintCount < 950) {
                                        SharedPreferences.Editor edit = PrefHelper.getPrefs().edit();
                                        edit.putInt("hintCnt2", hintCount + 50);
                                        edit.apply();
                                        gameFragment.showHintCount(GameFragment.getHintCount());
                                        gameFragment.rewardButton.setEnabled(false);
                                        // Step 2 also resets the shared remaining time to 30 s
                                        // before starting the 30 s timer. Step 1 only starts the
                                        // timer.
                                        GameFragment.sRewardRemainingMs = 30000L;
                                        gameFragment.startRewardTimer(30000L);
                                        // The flag is cleared so that one earned reward grants
                                        // hints only once.
                                        gameFragment.rewardEarned = 0;
                                        return;
                                    }
                                } else {
                                    gameFragment = (GameFragment) host;
                                    // Any exception while closing the progress dialog is ignored,
                                    // so the hint grant below still runs.
                                    if (!gameFragment.retainInstance) {
                                        try {
                                            Dialog dialog = gameFragment.progressDialog;
                                            if (dialog != null && dialog.isShowing()) {
                                                gameFragment.progressDialog.dismiss();
                                                gameFragment.progressDialog = null;
                                            }
                                        } catch (Exception ignored) {
                                        }
                                    }
                                    int hintCount = PrefHelper.getPrefs().getInt("hintCnt2", 50);
                                    if (hintCount < 950) {
                                        SharedPreferences.Editor edit = PrefHelper.getPrefs().edit();
                                        edit.putInt("hintCnt2", hintCount + 50);
                                        edit.apply();
                                        gameFragment.showHintCount(GameFragment.getHintCount());
                                        gameFragment.rewardButton.setEnabled(false);
                                        gameFragment.startRewardTimer(30000L);
                                        return;
                                    }
                                }
                                // Reached from steps 1 and 2 when the stored hint count is already
                                // 950 or more.
                                AppUtil.showToast("더 이상 하트를 받을 수 없습니다.", 1000);
                                return;
                            }
                            gameFragment = (GameFragment) host;
                            try {
                                Dialog dialog = gameFragment.progressDialog;
                                if (dialog != null && dialog.isShowing()) {
                                    gameFragment.progressDialog.dismiss();
                                    gameFragment.progressDialog = null;
                                }
                            } catch (Exception ignored) {
                            }
                            RewardedAd rewardedAd = gameFragment.rewardedAd;
                            // With no ad loaded, the step ends after only closing the progress
                            // dialog.
                            if (rewardedAd == null) {
                                return;
                            }
                            Activity activity = gameFragment.getActivity();
                            if (activity == null) {
                                // When the fragment has no activity, the context it was attached
                                // with is cast to Activity and used instead.
                                activity = (Activity) gameFragment.attachedContext;
                            }
                            rewardedAd.show(activity, new OnActionListener(13, this));
                            return;
                        }
                        gameFragment = (GameFragment) host;
                        gameFragment.wrongPopup.dismiss();
                        // The input grid is re-enabled only after the wrong-answer popup is
                        // closed.
                        gameFragment.inputGrid.setEnabled(true);
                        return;
                    }
                    // Reached for what 2, after `correctPopup` has been dismissed.
                    gameFragment.openNextStage();
                    return;
                }
                gameFragment = (GameFragment) host;
                gameFragment.openNextStage();
                return;
            }
            case 3: {
                super.handleMessage(message);
                int what = message.what;
                Object host = this.target;
                if (what == 1) {
                    try {
                        // A comparison with NULL is never true in SQL, so the `is null` test is
                        // needed to count rows whose `f_checked` was never set.
                        String query = String.format("select count(*) as cnt from %s where %s <> '1' or %s is null;", "t_news", "f_checked", "f_checked");
                        SQLiteDatabase readableDatabase = new QuizDatabase().getReadableDatabase();
                        Cursor cursor = readableDatabase.rawQuery(query, null);
                        // An empty result counts as 0, which shows no dialog.
                        int uncheckedCount = cursor.moveToNext() ? AppUtil.getInt(cursor, "cnt") : 0;
                        cursor.close();
                        readableDatabase.close();
                        if (uncheckedCount > 0) {
                            new NewsDialog((MainActivity) host).show();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        // Any failure in the query or in showing the dialog is only printed, and
                        // no news dialog appears.
                        e.printStackTrace();
                        return;
                    }
                }
                if (what == 998) {
                    Date date = new Date(System.currentTimeMillis());
                    // The refresh time is formatted in the device's default time zone as
                    // "yyyy-MM-dd HH:mm:ss".
                    String refreshTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
                    SharedPreferences.Editor edit = PrefHelper.getPrefs().edit();
                    edit.putString("prefListRefreshTime", refreshTime);
                    edit.apply();
                    return;
                }
                if (what == 999) {
                    // arg1 99 starts the quiz list download and arg1 1 starts the quiz sync. Both
                    // hand the activity's progress dialog and callback to the task, and other arg1
                    // values do nothing.
                    int step = message.arg1;
                    if (step == 99) {
                        MainActivity mainActivity = (MainActivity) host;
                        // The progress dialog is shown right away and cannot be cancelled by the
                        // user.
                        mainActivity.progressDialog = ProgressDialog.show(mainActivity, "", "상식퀴즈 데이터를 확인중입니다.", false);
                        QuizDownloadTask quizDownloadTask = new QuizDownloadTask(mainActivity.progressDialog, mainActivity.activityCallback);
                        Context context = AppContext.appContext;
                        String versionName;
                        try {
                            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            // The app's own package should always be found. If it is not, the
                            // exception is rethrown unchecked and stops message handling.
                            throw new RuntimeException(e);
                        }
                        // The app's version name is passed to the task as a query parameter of the
                        // request address.
                        quizDownloadTask.execute(String.format("http://api.quiz.example/dev.sample.okasiatte/okasi_list.php?ver=main_list&appver=%s", versionName));
                        return;
                    }
                    if (step == 1) {
                        MainActivity mainActivity = (MainActivity) host;
                        mainActivity.progressDialog = new ProgressDialog(mainActivity);
                        mainActivity.progressDialog.setMessage("상식퀴즈 정보를 업데이트하고 있습니다.");
                        mainActivity.progressDialog.setIndeterminate(true);
                        mainActivity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        mainActivity.progressDialog.setCancelable(false);
                        QuizSyncTask quizSyncTask = new QuizSyncTask(mainActivity.progressDialog, mainActivity.activityCallback);
                        quizSyncTask.execute(new Void[0]);
                        // The cancel listener is attached after `execute`, so it applies only to
                        // cancellations after the task has started.
                        mainActivity.progressDialog.setOnCancelListener(new TaskCancelListener(quizSyncTask));
                        return;
                    }
                    return;
                }
                return;
            }
            default:
                super.handleMessage(message);
                // what 0 checks for a downloaded page file under `MessageNotifier.adDirectory`. If
                // the file exists it is loaded, and if not, message 0 is sent again on the
                // fragment's `delayedHandler` 2000 ms later.
                if (message.what == 0) {
                    String pagePath = MessageNotifier.adDirectory + "/dev.sample.quizilban.html";
                    boolean exists = new File(pagePath).exists();
                    MainFragment mainFragment = (MainFragment) this.target;
                    if (exists) {
                        mainFragment.loadAdPage(pagePath);
                        return;
                    } else {
                        mainFragment.delayedHandler.sendEmptyMessageDelayed(0, 2000L);
                        return;
                    }
                }
                return;
        }
    }
}
