/*
 * Offers the two pro division levels. A tap loads the chosen level's settings into the shared
 * static fields of Utility, then hands over to DivisionProcess, which reads those fields to build
 * its questions. The title and subtitle shown here are also read from Utility, so DivisionScreen
 * has to set them before this screen opens. Every navigation path starts the next activity and
 * finishes this one rather than stacking it.
 */
package techpro.solution.com.perfectmaths;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.utility.Utility;
import techpro.solution.com.perfectmaths.views.FooterButtonContainer;
import techpro.solution.com.perfectmaths.views.MyTextView;

public class DivisionProLevelScreen extends BaseActivity {
	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, DivisionScreen.class));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.division_pro_levels_screen);

		MyTextView tvTitle_DIV_PLS = (MyTextView) findViewById(R.id.tvTitle_DIV_PLS);
		MyTextView tvSubTitle_DIV_PLS = (MyTextView) findViewById(R.id.tvSubTitle_DIV_PLS);

		tvTitle_DIV_PLS.setTextColor(Color.WHITE);
		tvSubTitle_DIV_PLS.setTextColor(Color.WHITE);

		tvTitle_DIV_PLS.setText(Utility.SCREEN_TITLE);
		tvSubTitle_DIV_PLS.setText(Utility.SCREEN_SUB_TITLE);

		// Both buttons share the same listener body, which branches on the clicked view's id. An
		// id left out of this array gets no listener.
		int[] ids = new int[] { R.id.tvDiv15_DIV_PLS, R.id.tvDiv25_DIV_PLS };
		MyTextView[] tvDiv = new MyTextView[ids.length];
		for (int index = 0; index < ids.length; index++) {
			tvDiv[index] = (MyTextView) findViewById(ids[index]);
			tvDiv[index].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.tvDiv15_DIV_PLS:
						Utility.CURRENT_LEVEL = 9;
						Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.DIV_PRO_15;
						Utility.SCREEN_DIV_BY = 15;
						Utility.SCREEN_SUB_TITLE = getString(R.string.div_15);
						// For divisor 15 the base is 150 and the span is 1000 − 150 = 850.
						// getRandomNos draws 150–999, rounds down to a multiple of 15 and keeps
						// only results up to 850, which gives 150 to 840. For 25 the same steps
						// give 250 to 750.
						Utility.SCREEN_RANDOMA_NO_START_FROM = 150;
						Utility.SCREEN_RANDOMA_NO_LIMIT = 1000
								- Utility.SCREEN_RANDOMA_NO_START_FROM;
						break;
					case R.id.tvDiv25_DIV_PLS:
						Utility.CURRENT_LEVEL = 10;
						Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.DIV_PRO_25;
						Utility.SCREEN_DIV_BY = 25;
						Utility.SCREEN_SUB_TITLE = getString(R.string.div_25);
						Utility.SCREEN_RANDOMA_NO_START_FROM = 250;
						Utility.SCREEN_RANDOMA_NO_LIMIT = 1000
								- Utility.SCREEN_RANDOMA_NO_START_FROM;
						break;
					default:
						break;
					}
					// Set after the switch so that both levels record this screen as the back
					// target.
					Utility.ON_BACK_PRESS_CLASS_HOLDER = DivisionProLevelScreen.class;
					startActivity(new Intent(DivisionProLevelScreen.this,
							DivisionProcess.class));
					finish();
				}
			});
		}

		FooterButtonContainer objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_DIV_PLS);
		objFooterButtonContainer.addListener(new OnResponseListener() {
			@Override
			public void onResponse(int callerId, Object object) {
				switch (callerId) {
				case R.id.llBack_MS:
					onBackPressed();
					break;
				case R.id.llHome_MS:
					startActivity(new Intent(DivisionProLevelScreen.this,
							MainScreen.class));
					finish();
					break;
				case R.id.llExit_MS:
					finish();
					break;
				}
			}
		});

	}
}
