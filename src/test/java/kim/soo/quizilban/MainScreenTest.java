package kim.soo.quizilban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.quiz.screen.MainFragment;
import util.AppUtil;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void startShowsTheMainScreenWithItsButtons() throws Exception {
		TestApp.serverUp();
		MainActivity activity = TestApp.start(new Intent()).get();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.MainFragment) instanceof MainFragment);
		assertEquals(1, AppUtil.screenState);
		for (int id : new int[]{R.id.btnStart, R.id.continueBtn, R.id.resetBtn, R.id.gongyuBtn, R.id.reviewBtn, R.id.setBtn, R.id.main_setting}) {
			View button = activity.findViewById(id);
			assertNotNull(button);
			assertTrue(button.isShown());
		}
	}
}
