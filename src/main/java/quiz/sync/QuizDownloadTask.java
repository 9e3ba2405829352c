/*
 * Downloads one URL in the background, inflates the zlib data into a string and writes it as
 * "dataFile" in the app data directory, where QuizSyncTask later reads it. doInBackground calls
 * downloadBytes and then inflateToString, and both check isCancelled between reads. doInBackground
 * returns a string result code, and onPostExecute turns it into a dialog message and a what-999
 * message to the handler. A partial wake lock is taken in onPreExecute and released in
 * onPostExecute, which onCancelled also calls.
 */
package quiz.sync;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;

import app.common.MessageHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.zip.InflaterInputStream;

import kim.soo.quizilban.AppContext;
import kim.soo.quizilban.QuizDatabase;

import network.HttpConnections;

import util.AppUtil;

/**
 * 퀴즈 데이터 다운로더 AsyncTask
 *
 */
public final class QuizDownloadTask extends AsyncTask<String, Integer , String> {
    public ProgressDialog dialog = null;
    public Handler handler = null;
    /**
     * Created and acquired in onPreExecute and released in onPostExecute, so onPostExecute relies
     * on onPreExecute having run first.
     */
    public PowerManager.WakeLock wakeLock;

    /**
     * Either argument may be null, and each use of dialog and handler checks for null first.
     */
    public QuizDownloadTask(ProgressDialog progressDialog, MessageHandler messageHandler) 
    { 
        dialog = progressDialog;
        handler = messageHandler;
    }

    /**
     * Runs on the UI thread before doInBackground. The partial wake lock keeps the CPU running
     * during the download and is released in onPostExecute, which onCancelled also runs.
     */
    @Override
    public final void onPreExecute() { 
        super.onPreExecute();
        // PowerManager를 구한다.
        PowerManager pm = (PowerManager)AppContext.appContext.getSystemService(Context.POWER_SERVICE);
        
        //WakeLock을 구한다. 
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, QuizDownloadTask.class.getName());
        //WakeLock을 획득
        wakeLock.acquire();
     
        if(dialog != null) {
        	dialog.show();
        }
    } 

    /**
     * The maximum is fixed at 100, so callers publish percentages. This task only ever publishes
     * 100, once the file is written or after an exception.
     */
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
     * Returns the whole response body. It returns null when no connection can be opened, when the
     * task is cancelled before or during the read, or when opening the stream throws. The finally
     * block closes the stream on every path, including the early returns.
     */
    public final byte[] downloadBytes(String strUrl) {
        byte[] bufferResult = null;
        InputStream is = null;
        try {
        	URLConnection urlConn = HttpConnections.openConnection(strUrl);
        	
        	if(urlConn == null) {
        		return null;
        	}
        	
            if (isCancelled()) {
                return null;
            }

            // 데이터 받기위한  InputStream 구하기
            is = urlConn.getInputStream();
            
            // 버퍼를 구하기 위한 스트림
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Reads in 16 KB chunks and gathers them in bos until the stream reports end of data
            // (-1).
            byte[] buffer = new byte[16 * 1024];
            int byteReads;
            try {
                while (true) {
                    byteReads = is.read(buffer, 0, buffer.length);
                    if (byteReads == -1) {
                        break;
                    } else if (isCancelled()) {
                            // bufferResult is still null at this point, so a cancel during the
                            // read returns null and doInBackground reports "error".
                            return bufferResult;
                    } else {
                        bos.write(buffer, 0, byteReads);
                    }
                }
                bos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }

            bufferResult = bos.toByteArray();
            
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bufferResult;
    }

    // 압축된 데이터를 풀어 문자열로 만든다. 취소되면 "cancel"을 돌려준다.
    public final String inflateToString(byte[] bytes)
    {
        String ret = null;
        try {
            byte[] buffer = new byte[bytes.length + 1];
            System.arraycopy(bytes, 0, buffer, 0, bytes.length);
            buffer[bytes.length] = 0;
            ByteArrayInputStream bis = new ByteArrayInputStream(buffer);
            
            InflaterInputStream din = new InflaterInputStream(bis);
            
            ByteArrayOutputStream bosBuffer = new ByteArrayOutputStream(512);
            int byteReads;
            while (true) {
                byteReads = din.read();
                if (byteReads == -1) {
                    break;
                } else if (isCancelled()) {
                        return "cancel";
                } else {
                	bosBuffer.write(byteReads);
                }
            }
            bosBuffer.close();
            // Decodes the inflated bytes with the platform default charset.
            ret = bosBuffer.toString();
        }
        catch(IOException ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    @Override
    public final String doInBackground(String... urls) {
        // Result codes: "error" when the download gives null or the data directory cannot be
        // made. "recent" for empty data or a failed
        // or empty inflate. "cancel" when cancelled during inflate. null on success. Any other
        // failure returns the exception text. onPostExecute branches on these.
        String result = "recent";
        byte[] bytes;
        try {
            // Only the first URL is used. If there are no arguments, the index error is caught
            // below and its text becomes the result.
            bytes= downloadBytes(urls[0]);

            if (bytes == null) {
                result = "error";
                // On cancellation the handler gets this empty 999 from the worker thread, and
                // later another 999 from onCancelled through onPostExecute.
                if (isCancelled() && handler != null) {
                    handler.sendEmptyMessage(999);
                }
                return result;
            }

            if (bytes.length == 0) {
                result = "recent";
                if (isCancelled() && handler != null) {
                    handler.sendEmptyMessage(999);
                }
                return result;
            }

            String strContent = inflateToString(bytes);
            if (strContent == null || strContent.isEmpty()) {
                result = "recent";
                if ( isCancelled() && handler != null ) {
                    handler.sendEmptyMessage(999);
                }
                return  result;
            }
            if(strContent.equals("cancel"))  {
                result = "cancel";
                if (isCancelled() && handler != null) {
                    handler.sendEmptyMessage(999);
                }
                return  result;
            }

            // 파일로 저장
            String dataDir;
            {
                // If the data directory does not exist it is created, and a failed mkdirs ends the
                // task with "error". AppUtil.deleteDir is then called on the directory before the
                // file is written.
                dataDir = AppUtil.getDataDir();
                // 디렉토리 검사 및 생성 디렉토리가 없는 경우 생성한다.
                File file = new File(dataDir);
                if (!file.exists()) {
                    if (!file.mkdirs()) {
                        result = "error";
                        if (isCancelled() && handler != null) {
                            handler.sendEmptyMessage(999);
                        }
                        return result;
                    }
                }

                // 기존 디렉토리 삭제
                AppUtil.deleteDir(new File(dataDir), false);
            }

            {
                // The file path has to match the one QuizSyncTask reads (the data directory plus
                // "/dataFile"). If the write fails, the outer catch receives the exception.
                try (FileWriter fileWriter = new FileWriter(String.format("%s/dataFile", dataDir))) {
                    fileWriter.write(strContent);
                }
                // Progress is not reported during the download; the bar jumps straight to 100 once
                // the file is written.
                publishProgress(100);
            }

            // null marks success, and onPostExecute handles null in its own branch.
            result = null;
        } catch (Exception e) {
            e.printStackTrace();
            publishProgress(100);
            // The exception text matches none of the named codes, so onPostExecute takes its last
            // branch for it.
            return e.toString();
        }
        if (isCancelled() && handler != null) {
            handler.sendEmptyMessage(999);
        }
        return result;
    }

    /**
     * A cancelled download gets no onPostExecute, so it ends here as "cancel": the wake lock is
     * released and the dialog shows the cancel message and closes.
     */
    @Override
    public final void onCancelled() {
        onPostExecute("cancel");
    }

    @Override
    public final void onPostExecute(String result) { 
        // Runs once per task: either as the normal completion or through onCancelled, because a
        // cancelled AsyncTask never gets onPostExecute.
        wakeLock.release();
        Message msg = new Message();
        // arg1 stays 0 unless the task succeeds, so the receiver can tell success (arg1 1) from
        // any other outcome.
        msg.what = 999;

        Handler messageHandler = handler;
        ProgressDialog progressDialog = dialog;
        if (result != null) {
        	String messageString;
        	if (result.equals("cancel")) {
                messageString = "다운로드가 취소되었습니다.";
            } else if (result.equals("recent")) {
                messageString = "퀴즈 데이터가 최신 상태입니다.";
            } else if (result.equals("error")) {
                messageString = "로딩중";
            } else if (result.equals("required check")) {
                messageString = "퀴즈 데이터가 최신 상태입니다.";
                String strSql =  String.format("select count(*) as cnt from %s;", "gameinfo");

                SQLiteDatabase db = (new QuizDatabase()).getReadableDatabase();
                Cursor cursor = db.rawQuery(strSql, null);

                if (cursor.moveToNext()) {
                    AppUtil.getString(cursor, "cnt");
                }
                cursor.close();
                db.close();
            }  else {
                messageString = "퀴즈 데이터가 최신 상태입니다.";
            }

            // The number, percent text and bar drawable are cleared so that the dialog shows only
            // the message.
            if(progressDialog != null) {
                progressDialog.setProgressNumberFormat(null);
                progressDialog.setProgressPercentFormat(null);
                progressDialog.setProgressDrawable(null);
                progressDialog.setMessage(messageString);
            }


            // Nothing sets arg1 in this branch, so it is 0 here and the dialog is closed after the
            // 1-second delay.
            if(msg.arg1 != 99) {
	            // 1초 후 다이얼로그를 닫는다.
	            new Handler().postDelayed(new Runnable() {
	                public void run() {
	                	try {
	                		if(dialog != null) {
	                			dialog.dismiss();
	                		}
	                	}
	                	catch(Exception ex) {
	                        ex.printStackTrace();
	                	}
	                }
	            }, 1000);
            }
            else if(progressDialog != null){
            	try {
            		progressDialog.dismiss();
            	}
            	catch(Exception ex) {
                    ex.printStackTrace();
            	}
            }

            // Every non-null result, "cancel" included, reaches the handler as what 999 with arg1
            // 0.
            if(messageHandler != null) {
                messageHandler.sendMessage(msg);
            }
        }
        else{
            // Success closes the dialog at once, without the delayed message shown on other
            // outcomes.
            try {
	        	if(progressDialog != null) {
	        		progressDialog.dismiss();
	        	}

                // 퀴즈 다운로드 완료
                if(messageHandler != null) {
                    msg.arg1 = 1;
                    messageHandler.sendMessage(msg);
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
}
