/*
 * Lists the stored division levels, eight basic divisors and the two pro ones, and opens the saved
 * record view for the one chosen. Before any tap it points Utility.SCREEN_DB_NAME at the division
 * database and records itself as the back target. A tap then stores the level's record key in
 * Utility and passes the section and level titles in the intent to TrackRecordsTimer. Back and
 * home both lead to TrackRecord.
 */
package techpro.solution.com.perfectmaths;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.utility.Utility;
import techpro.solution.com.perfectmaths.views.FooterButtonContainer;
import techpro.solution.com.perfectmaths.views.MyTextView;

public class DivisionReport extends BaseActivity {
	@Override
	public void onBackPressed() {

		startActivity(new Intent(this, TrackRecord.class));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.div_report);

		Utility.ON_BACK_PRESS_CLASS_HOLDER = DivisionReport.class;

		Utility.SCREEN_DB_NAME = Utility.DB_DIVISION;

		// Ids must match the cases in the listener below. An id here with no matching case gets a
		// listener that does nothing.
		int[] btnInds = { R.id.tvDiv2_DIV_R, R.id.tvDiv3_DIV_R,
				R.id.tvDiv4_DIV_R, R.id.tvDiv5_DIV_R, R.id.tvDiv6_DIV_R,
				R.id.tvDiv7_DIV_R, R.id.tvDiv8_DIV_R, R.id.tvDiv9_DIV_R,
				R.id.tvDiv15_DIV_R, R.id.tvDiv25_DIV_R };

		MyTextView[] tvButtons = new MyTextView[btnInds.length];

		// A separate listener is created for each button, and each one tells the buttons apart by
		// view id.
		for (int i = 0; i < btnInds.length; i++) {
			tvButtons[i] = (MyTextView) findViewById(btnInds[i]);
			tvButtons[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each case stores the record key in Utility before calling nxtSceen, because
					// the intent itself carries only the two title strings.
					switch (v.getId()) {
					case R.id.tvDiv2_DIV_R:
						Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.DIV_BASIC_2;
						nxtSceen(getString(R.string.div_2));
						break;
					case R.id.tvDiv3_DIV_R:
						Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.DIV_BASIC_3;
						nxtSceen(getString(R.string.div_3));
						break;
					case R.id.tvDiv4_DIV_R:
						Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.DIV_BASIC_4;
						nxtSceen(getString(R.string.div_4));
						break;
					case R.id.tvDiv5_DIV_R:
						Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.DIV_BASIC_5;
						nxtSceen(getString(R.string.div_5));
						break;
					case R.id.tvDiv6_DIV_R:
						Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.DIV_BASIC_6;
						nxtSceen(getString(R.string.div_6));
						break;
					case R.id.tvDiv7_DIV_R:
						Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.DIV_BASIC_7;
						nxtSceen(getString(R.string.div_7));
						break;
					case R.id.tvDiv8_DIV_R:
						Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.DIV_BASIC_8;
						nxtSceen(getString(R.string.div_8));
						break;
					case R.id.tvDiv9_DIV_R:
						Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.DIV_BASIC_9;

						nxtSceen(getString(R.string.div_9));
						break;
					case R.id.tvDiv15_DIV_R:
						Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.DIV_PRO_15;
						nxtSceen(getString(R.string.div_15));
						break;
					case R.id.tvDiv25_DIV_R:
						Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.DIV_PRO_25;
						nxtSceen(getString(R.string.div_25));
						break;
					}
				}
			});
		}

		FooterButtonContainer objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_DIV_R);
		objFooterButtonContainer.addListener(new OnResponseListener() {
			@Override
			public void onResponse(int callerId, Object object) {
				switch (callerId) {
				// Back and home fall through to the same call, so home here also leads to
				// TrackRecord rather than the main screen.
				case R.id.llBack_MS:
				case R.id.llHome_MS:
					onBackPressed();
					break;
				case R.id.llExit_MS:
					finish();
					break;
				}
			}
		});
	}

	/**
	 * Passes the section title and the level string under the Utility.TITLE and Utility.SUB_TITLE
	 * keys.
	 */
	void nxtSceen(String subTitle) {
		// finish() closes this list after the launch, so reaching it again runs onCreate afresh.
		startActivity(new Intent(this, TrackRecordsTimer.class).putExtra(
				Utility.TITLE, getString(R.string.div)).putExtra(Utility.SUB_TITLE,
				subTitle));
		finish();
	}
}
