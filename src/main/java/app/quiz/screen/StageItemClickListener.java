/*
 * Handles a tap on a stage row. It checks whether that stage has a stored f_level in a row whose
 * clearyn is 'S'. After a click sound, it schedules a DelayedHint on the fragment's handler 400 ms
 * later. The fragment's adSlotA and adSlotB fields hold the pending task for each branch, so a new
 * tap can cancel the earlier one.
 */
package app.quiz.screen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;

import kim.soo.quizilban.QuizDatabase;

import util.AppUtil;
import task.DelayedHint;

public final class StageItemClickListener implements AdapterView.OnItemClickListener {

    public final StageFragment adapter;

    public StageItemClickListener(StageFragment adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes adapter.stageRecords directly, and the item is cast to StageRecord.
        StageRecord selected = (StageRecord) adapter.stageRecords.get(position);

        // SQLite 객체를 획득
        SQLiteDatabase db = new QuizDatabase().getReadableDatabase();
        // Where 문을 수행
        // 단문식 쿼리 문 작성

        String tableName = "gameinfo";
        // Builds: select f_level From gameinfo where stage = <stage> and clearyn ='S', with the
        // stage value inserted as-is.
        String sql = String.format(
                " select %s From %s " +
                        " where stage = %s " +
                        " and clearyn ='S' " +
                        " ",
                "f_level", tableName, selected.stage);

        // where 문 실행
        Cursor c = db.rawQuery(sql, null);

        // Only the first matching row is read. When no row matches, the result stays the empty
        // string, which selects the first branch.
        String uaResult = "";
        if (c.moveToNext()) {
            uaResult = AppUtil.getString(c, "f_level");
        }
        // The cursor and database are closed before scheduling, so the posted task does not keep
        // them open.
        c.close();
        db.close();

        if (uaResult.isEmpty()) {
            // An empty result for a stage whose clearNo is above zero ends here, with no sound and
            // no hint.
            if (selected.clearNo > 0) return;

            StageFragment.playClickSound(adapter);
            final StageRecord curArgs = selected;

            if (adapter.adSlotA != null) {
                // Cancels a task still pending from an earlier tap, so only the newest one runs
                // when taps come within 400 ms.
                adapter.handler.removeCallbacks(adapter.adSlotA);
            }
            adapter.adSlotA = new DelayedHint(this, curArgs, 13);
            adapter.handler.postDelayed(adapter.adSlotA, 400);
        } else {
            StageFragment.playClickSound(adapter);
            final String uaResultUrl = uaResult;
            if (adapter.adSlotB != null) {
                adapter.handler.removeCallbacks(adapter.adSlotB);
            }

            // This branch passes the f_level text with code 14, where the other branch passes the
            // record with code 13.
            adapter.adSlotB = new DelayedHint(this, uaResultUrl, 14);
            adapter.handler.postDelayed(adapter.adSlotB, 400);
        }
    }
}
