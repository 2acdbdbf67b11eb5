/*
 * Shows a menu of five report buttons for sum, subtraction, multiplication, division and mashup.
 * Each button opens its report screen and finishes this one. The footer's Back and Home both lead
 * to MainScreen, and Exit just closes this screen.
 */
package techpro.solution.com.perfectmaths;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.views.FooterButtonContainer;
import techpro.solution.com.perfectmaths.views.MyTextView;

public class TrackRecord extends BaseActivity {

	/**
	 * Back always goes to MainScreen. finish() removes this screen so it is not left beneath the
	 * new one.
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, MainScreen.class));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.track_records_screen);		
		// The order only sets each button's array slot. Clicks are matched on the view id, so
		// reordering the ids changes nothing.
		int[] btnInds = {R.id.tvBtnSum_TR, R.id.tvBtnSub_TR, R.id.tvBtnMul_TR,
				R.id.tvBtnDiv_TR, R.id.tvBtnMashup_TR};
		MyTextView[] tvButtons = new MyTextView[btnInds.length];
		for (int i = 0; i < btnInds.length; i++) {
			tvButtons[i] = (MyTextView) findViewById(btnInds[i]);
			// Each button gets its own listener, but all five run the same switch on v.getId(). An
			// id missing from the cases falls to default and does nothing.
			tvButtons[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.tvBtnSum_TR:						
						startActivity(new Intent(TrackRecord.this, SummationReport.class));
						finish();
						break;
					case R.id.tvBtnSub_TR:
						startActivity(new Intent(TrackRecord.this, SubtractionReport.class));
						finish();
						break;
					case R.id.tvBtnMul_TR:
						startActivity(new Intent(TrackRecord.this, MultiplicationReport.class));
						finish();
						break;
					case R.id.tvBtnDiv_TR:
						startActivity(new Intent(TrackRecord.this, DivisionReport.class));
						finish();
						break;
					case R.id.tvBtnMashup_TR:
						startActivity(new Intent(TrackRecord.this, MashupReport.class));
						finish();
						break;
					default:
						break;
					}
				}
			});
		}		
		// The footer reports which of its buttons was pressed through callerId.
		FooterButtonContainer objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_TRS);
		objFooterButtonContainer.addListener(new OnResponseListener() {
			@Override
			public void onResponse(int callerId, Object object) {
				switch (callerId) {
				// Back and Home fall through to the same call, so both run onBackPressed and reach
				// MainScreen.
				case R.id.llBack_MS:
				case R.id.llHome_MS:
					onBackPressed();
					break;
				case R.id.llExit_MS:
					finish();
					break;
				default:
					break;
				}
			}
		});
	}	
}
