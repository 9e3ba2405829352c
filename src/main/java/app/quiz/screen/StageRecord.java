package app.quiz.screen;

/**
 * One per-stage row of the summary query; every count is summed per stage.
 */
public final class StageRecord {
	/* 문제 단계 */
	public String stage;
	/* 맞추 문제수 */
	public int clearYes;
	/* 성공하지 나머지 */
	public int clearNo;
	/* 대기 상태 문제수 */
	public int standby;

}
