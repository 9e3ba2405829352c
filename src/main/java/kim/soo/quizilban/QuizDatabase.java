package kim.soo.quizilban;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The quiz database: gameinfo holds the levels (clearyn 'S' playable, 'N' locked, 'Y' cleared),
 * t_news the news. A level's stage is its number's group of four; a level inserted without one
 * (the quiz list sync) gets it from the trigger. It starts with the seed below.
 */
public final class QuizDatabase extends SQLiteOpenHelper {

	/* level, question, answer, version */
	public static final String[][] SEED_LEVELS = {
			{"1", "대한민국의 수도는?", "서울", "1"},
			{"2", "한글을 만든 조선의 임금은?", "세종대왕", "1"},
			{"3", "태양계에서 제일 큰 행성은?", "목성", "1"},
			{"4", "봄 다음에 오는 계절은?", "여름", "1"},
			{"5", "물이 얼면 무엇이 될까요?", "얼음", "1"},
			{"6", "남한에서 가장 높은 산은?", "한라산", "1"},
			{"7", "거북선이 맞서 싸운 나라는?", "일본", "1"},
			{"8", "무지개의 가장 바깥쪽 색은?", "빨강", "1"},
	};

	public QuizDatabase() {
		super(AppContext.appContext, "quiz.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table gameinfo (f_level text primary key, stage text, munje text, jungdap text, "
				+ "detail text, clearyn text, version text)");
		db.execSQL("create trigger gameinfo_stage after insert on gameinfo when new.stage is null begin "
				+ "update gameinfo set stage = (cast(new.f_level as integer) + 3) / 4 where f_level = new.f_level; end");
		db.execSQL("create table t_news (f_news_id text primary key, f_title text, f_content text, f_link_text text, "
				+ "f_link text, f_link_desc text, f_ver integer, f_checked text)");
		for (String[] level : SEED_LEVELS) {
			db.execSQL("insert into gameinfo (f_level, munje, jungdap, detail, clearyn, version) values (?, ?, ?, ?, ?, ?)",
					new Object[]{level[0], level[1], level[2], "", "1".equals(level[0]) ? "S" : "N", level[3]});
		}
		db.execSQL("insert into t_news values (?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{"1", "새 문제 추가",
				"새 일반상식 문제가 추가되었습니다. 자세한 내용은 공지사항에서 확인하세요.", "공지사항",
				"https://quiz.example/notice", "공지사항 보기", "1", "0"});
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only version 1 exists, so there is nothing to migrate.
	}
}
