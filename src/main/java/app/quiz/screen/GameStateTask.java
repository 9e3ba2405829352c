/*
 * Performs one screen or data action chosen by kind. Kind 0 switches to the stage screen. Kind 1
 * finds the highest cleared level in gameinfo and opens the game screen at that level. Any other
 * kind resets every level's clear flag and shows an alert.
 */
package app.quiz.screen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.Html;

import kim.soo.quizilban.MainActivity;
import kim.soo.quizilban.QuizDatabase;
import util.AppUtil;

public final class GameStateTask
		implements Runnable
{
	public final int kind;
	
	public GameStateTask(int kind)
	{
		this.kind = kind;
	}
	
	@Override
    public final void run()
	{
		switch (kind)
		{
			case 0:
			{
				MainActivity.replaceScreen("stageFragment", null);
				break;
			}
			case 1:
			{
				new DbInitializer();
				SQLiteOpenHelper helper = new QuizDatabase();
				
				String max_game_level = "";
				// The cast makes the maximum numeric, so cleared levels "2" and "10" give 10
				// rather than the text maximum "2".
				String sql = "select max(cast(f_level as integer)) f_level from gameinfo where clearyn = 'Y'";
				SQLiteDatabase db = helper.getReadableDatabase();
				Cursor c = db.rawQuery(sql, null);
				while (c.moveToNext())
				{
					max_game_level = c.getString(0);
				}
				// An aggregate query returns one row even when no level is cleared, with a null
				// value, so play then starts from level 1.
				if (max_game_level == null)
					max_game_level = "1";
				
				c.close();
				db.close();
				
				MainActivity.replaceScreen("gameFragment", max_game_level);
				break;
			}
			default:
			{
				SQLiteOpenHelper helper = new QuizDatabase();
				SQLiteDatabase db = null;
				try
				{
					db = helper.getWritableDatabase();
					
					// All levels become 'N' first and then level 1 alone gets 'S'; swapping the
					// two statements would overwrite the 'S'.
					db.execSQL("update gameinfo set clearyn='N'");
					db.execSQL("update gameinfo set clearyn='S' where f_level='1'");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				finally
				{
					if (db != null)
						db.close();
				}
				
				// Failures while building or showing the alert are swallowed, so the reset still
				// counts as done.
				try
				{
					AppUtil.showAlert("초기화알림", Html.fromHtml("게임 데이터가 초기화 되었습니다.".replace("\n", "<br>")));
				}
				catch (Exception e)
				{}
				break;
			}
		}
	}
}
