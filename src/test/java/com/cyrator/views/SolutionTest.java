/*
 * Robolectric tests of the level's solution button, each seeding the stored Train Points before
 * calling open(1, 3). With enough points, confirming the prompt deducts them once and shows the
 * solution dialog, and a second press reopens the solution with no new prompt and no charge. With
 * too few points, confirming opens the purchase dialog instead, and picking an offer here only
 * shows a toast and leaves the points unchanged.
 */
package com.cyrator.views;

import static com.cyrator.views.GamePlay.open;
import static com.cyrator.views.GamePlay.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyrator.managers.BPSharedPrefrenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SolutionTest {

	/**
	 * Wraps the Robolectric application, and the button labels asserted below show that the
	 * activity reads the same stored count this manager writes.
	 */
	private final BPSharedPrefrenceManager mPrefs = new BPSharedPrefrenceManager(RuntimeEnvironment.getApplication());

	@Test
	public void enoughTrainPointsBuyTheSolutionOnce() {
		// A returning player's points
		mPrefs.setTotalSoultions(12);
		BPMainGameActivity game = open(1, 3);
		Button button = (Button) game.findViewById(R.id.btn_solution);
		assertTrue(button.getText().toString().contains("12 Train Points"));

		button.performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run(0.1f);
		// 12 before and 7 after, so one solution costs 5 points here.
		assertEquals(7, mPrefs.getTotalSoultions());
		assertTrue(button.getText().toString().contains("7 Train Points"));
		Dialog solution = ShadowDialog.getLatestDialog();
		assertTrue(solution instanceof ShowSolutionDialog);
		assertEquals(GamePlay.solution(game), ((TextView) solution.findViewById(R.id.tv_solution)).getText().toString());
		solution.findViewById(R.id.btn_solution_close).performClick();
		assertFalse(solution.isShowing());

		// The assertSame below shows that no new confirmation alert is created and the count stays
		// at 7, so a solution already bought is shown again for free.
		button.performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShowSolutionDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertSame(confirm, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(7, mPrefs.getTotalSoultions());
	}

	@Test
	public void tooFewTrainPointsLeadToThePurchaseDialog() {
		// 4 is below the 5-point cost seen in the first test, so confirming cannot pay.
		mPrefs.setTotalSoultions(4);
		BPMainGameActivity game = open(1, 3);
		game.findViewById(R.id.btn_solution).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run(0.1f);
		Dialog purchase = ShadowDialog.getLatestDialog();
		assertTrue(purchase instanceof BPIAP);
		ViewGroup items = (ViewGroup) purchase.findViewById(R.id.lnHelp);
		// Five offers, running from 10 points for $0.99 at index 0 to 400 points for $14.99 at
		// index 4.
		assertEquals(5, items.getChildCount());
		assertEquals("10 Train Points for $0.99", ((Button) items.getChildAt(0)).getText().toString());
		assertEquals("400 Train Points for $14.99", ((Button) items.getChildAt(4)).getText().toString());

		// Picks the third offer; the toast is the only effect, and the count stays at 4.
		items.getChildAt(2).performClick();
		assertEquals("Purchase is Not available ", ShadowToast.getTextOfLatestToast());
		assertEquals(4, mPrefs.getTotalSoultions());
	}
}
