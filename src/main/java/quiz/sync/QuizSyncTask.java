/*
 * Reconciles the gameinfo table with the "dataFile" that QuizDownloadTask wrote, inside one
 * database transaction. Both sources are loaded into maps keyed by f_level. Keys found only in the
 * file are inserted, and keys in both whose version strings differ are updated from the file. Rows
 * found only in the table are left alone. On success, onPostExecute shows a toast, sends 998 to
 * the handler and calls AppUtil.deleteDir on the data directory.
 */
package quiz.sync;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.PowerManager;
import android.widget.Toast;

import app.common.MessageHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.StringTokenizer;

import kim.soo.quizilban.AppContext;
import kim.soo.quizilban.QuizDatabase;

import util.AppUtil;

/**
 * 기존 데이터베이스와 기준비교용 파일을 토대로 서로 비교하여 데이터베이스를 갱신하는 task
 *
 */
public final class QuizSyncTask extends AsyncTask<Void, Integer , String> {
	public ProgressDialog dialog = null;
	public Handler handler = null;
	public PowerManager.WakeLock wakeLock;
	/**
	 * Set by any insert or update, and it picks which success toast is shown.
	 */
	public boolean changed = false;

	public QuizSyncTask(ProgressDialog progressDialog, MessageHandler messageHandler) {
		dialog = progressDialog;
		handler = messageHandler;
	}

	/**
	 * A partial wake lock is held for the whole sync and released in onPostExecute or onCancelled.
	 */
	@Override
	public final void onPreExecute() {
		super.onPreExecute();
		// PowerManager를 구한다.
		PowerManager pm = (PowerManager)AppContext.appContext.getSystemService(Context.POWER_SERVICE);

		//WakeLock을 구한다.
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, QuizSyncTask.class.getName());
		//WakeLock을 획득
		wakeLock.acquire();

		if(dialog != null) {
			dialog.show();
		}
	}

	@Override
	public final void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress);

		if(dialog != null) {
			try {
				dialog.setIndeterminate(false);
				dialog.setMax(100);
				dialog.setProgress(progress[0]);
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
     * 데이터 환경을 동기화한다.(MASTER)
     * @param   db      데이터베이스
     */
	public final void syncQuizData(SQLiteDatabase db)
	{
		Cursor cursor = null;

		Map<String, QuizRecord> localDB = new HashMap<String, QuizRecord>();
		Map<String, QuizRecord> dbMaster = new HashMap<String, QuizRecord>();


		// Local Database 영역 데이터 수집 begin
		{
			String strSql = String.format("select %s, %s, %s, %s, %s from %s;", "f_level", "munje", "jungdap", "detail", "version", "gameinfo");
			cursor = db.rawQuery(strSql, null);

			while (cursor.moveToNext()) {
				QuizRecord record = new QuizRecord();

				record.answer = AppUtil.getString(cursor, "jungdap");
				record.question = AppUtil.getString(cursor, "munje");
                AppUtil.getString(cursor, "detail");
				record.version = AppUtil.getString(cursor, "version");
				record.level = AppUtil.getString(cursor, "f_level");

				// Keyed by level, so when two rows share a level, the one read last wins.
				localDB.put(record.level, record);
			}
			cursor.close();
		}
		// Local Database 영역 데이터 수집 end

		// Master Database 영역 데이터 수집 begin
		{
			String strFileName = AppUtil.getDataDir() + "/dataFile";
			// If the file is missing, the exception is logged and dbMaster stays empty. Nothing is
			// then inserted or updated, and the task still reports success.
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(strFileName))))) {
				String strLine;
				while (true) {
					strLine = reader.readLine();
					if (strLine != null) {
		            	// StringTokenizer drops empty tokens, so an empty field between two "^"
		            	// moves the later fields down one place.
		            	StringTokenizer stringToken = new StringTokenizer(strLine, "^");

		                QuizRecord record = new QuizRecord();

		                String[] parsed = AppUtil.toArray(stringToken);

		                // 개수 정보 줄은 건너뛴다.
		                if (parsed.length == 2 && parsed[0].equals("count")) {
		                	continue;
		                }

	                    // A line with fewer than four tokens throws here. The catch below then
	                    // ends the read, and none of the lines after it are loaded.
	                    record.level = (parsed[0]);
	                    record.question = (parsed[1]);
	                    record.answer = (parsed[2]);
	                    record.version = (parsed[3]);

		                dbMaster.put(record.level, record);
					}
					else {
						break;
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Master Database 영역 데이터 수집 end

		int count = 0;
		// Both loops share one counter, so progress reaches 100 at the end. Example: 5 file rows
		// and 3 table rows give 12, 25, 37, 50, 62 and then 75, 87, 100. When both maps are empty,
		// neither loop runs, so the zero total is never used.
		int totalCount = localDB.size() + dbMaster.size();

		// 새로 추가/복원
		Set<Entry<String, QuizRecord>> entries = dbMaster.entrySet();

		for (Entry<String, QuizRecord> entry : entries) {
			publishProgress((int) (++count * 1.0F / totalCount * 100.0F));

			if (!localDB.containsKey( entry.getKey() ) ){
				QuizRecord record = entry.getValue();

				String strSet = String.format("insert into %s(%s, %s, %s, %s, %s, %s) values(?, ?, ?, ?, ?, ?);",
				                              "gameinfo", "f_level", "munje", "jungdap", "detail", "clearyn", "version");
					// New rows get detail "imsi" and clearyn "N".
					db.execSQL(strSet, new Object[] { record.level, record.question, record.answer, "imsi", "N", record.version });
					changed = true;
				}
		}

		// 갱신
		entries = localDB.entrySet();
		for (Entry<String, QuizRecord> entry : entries) {
			publishProgress((int) (++count * 1.0F / totalCount * 100.0F));
			String key = entry.getKey();
			QuizRecord localRecord = entry.getValue();

			QuizRecord masterRecord = dbMaster.get(key);

			// Versions are compared as exact strings, and rows missing from the file are skipped.
			if (masterRecord == null || localRecord.version.equals(masterRecord.version))
            {
                continue;
            }

            // 버전이 다르면 업데이트
			String strSet = String.format("update %s " +
					"set %s=?, %s=?, %s=?, %s=?, %s=? " +
					"where %s=?",
					"gameinfo",
					"version",
					"f_level",
					"munje",
					"jungdap",
					"detail",
					"f_level");

			// Sets f_level to the same key it matches on and resets detail to "imsi". clearyn is
			// not part of the update, so it keeps its value.
			db.execSQL(strSet, new Object[] {
					masterRecord.version,
					masterRecord.level,
					masterRecord.question,
					masterRecord.answer,
					"imsi",
					masterRecord.level });
			changed = true;
		}
	}

	@Override
	public final String doInBackground(Void... args) {
        String strRet = null;
        SQLiteDatabase db;
        {
            QuizDatabase helper = (new QuizDatabase());
            db = helper.getWritableDatabase();
        }
        // Every insert and update happens inside this one transaction. If anything throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back all the changes.
        db.beginTransaction();

        try {
        	syncQuizData(db);
        	db.setTransactionSuccessful();
        } catch (Exception e) {
        	e.printStackTrace();
        	strRet = e.getMessage();
        } finally {
        	db.endTransaction();
        	db.close();
        }
		return strRet;
	}

	/**
	 * A cancelled sync gets no onPostExecute; cancelling its dialog has already closed it.
	 */
	@Override
	public final void onCancelled() {
		wakeLock.release();
	}

	@Override
	public final void onPostExecute(String result) {
		// Paired with the acquire in onPreExecute; a cancelled run releases it in onCancelled
		// instead.
		wakeLock.release();
		Context context = AppContext.appContext;

		if (dialog != null) {
			dialog.dismiss();
		}

		if (result != null) {
			Toast.makeText(context, "퀴즈 데이터 업데이트 오류: " + result, Toast.LENGTH_LONG).show();
		}
		else {
			Toast.makeText(context, changed ? "퀴즈 데이터가 변경되었습니다." : "퀴즈 데이터가 최신 상태입니다.", Toast.LENGTH_SHORT).show();

	    	String dataDir = AppUtil.getDataDir();
			// 동기화 완료를 핸들러에 알린다.
            Handler h = handler;
			if(h != null) {
				// 998 tells the handler that the sync finished; it is sent only on success.
				h.sendEmptyMessage(998);
			}

			// 퀴즈 데이터 비교를 위해 파일시스템에 저장시킨 퀴즈리스트 파일을 삭제함.
			AppUtil.deleteDir(new File(dataDir), true);
		}
	}
}
