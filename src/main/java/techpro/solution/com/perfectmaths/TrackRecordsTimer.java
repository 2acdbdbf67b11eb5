/*
 * Shows a title and up to five best times taken from a stored JSON array of millisecond values.
 * onCreate binds seven text views: the title, five time slots and a chart button. After the footer
 * is wired up, dataHandler fills the slots. The record is read from SharedPref when
 * Utility.SCREEN_DB_NAME matches SharedPref.MY_PREFS_NAME, and from DataStorage otherwise. Values
 * are sorted ascending and formatted by ConstMethods.getCalculatedDateTime.
 */
package techpro.solution.com.perfectmaths;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.utility.ConstMethods;
import techpro.solution.com.perfectmaths.utility.DataStorage;
import techpro.solution.com.perfectmaths.utility.SharedPref;
import techpro.solution.com.perfectmaths.utility.Utility;
import techpro.solution.com.perfectmaths.views.FooterButtonContainer;
import techpro.solution.com.perfectmaths.views.MyTextView;

public class TrackRecordsTimer extends BaseActivity {
	MyTextView[] textViews;
	/**
	 * A slot that has no stored value shows this text.
	 */
	String defaultTime="00:00:00";
	@Override
	public void onBackPressed() {
		// The target is read from the static Utility.ON_BACK_PRESS_CLASS_HOLDER when Back is
		// pressed.
		startActivity(new Intent(this, Utility.ON_BACK_PRESS_CLASS_HOLDER));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.track_records_timer);
		Intent intent = getIntent();
		String title = intent.getStringExtra(Utility.TITLE);
		String subTitle = intent.getStringExtra(Utility.SUB_TITLE);
		// The order matters. Index 0 holds the title, 1 to 5 are written by dataHandler as
		// textViews[i + 1], and the last is the chart button.
		int[] tvIds = { R.id.tvTitleSubTitle_TRT, R.id.tvBestTime1_TRT,
				R.id.tvBestTime2_TRT, R.id.tvBestTime3_TRT,
				R.id.tvBestTime4_TRT, R.id.tvBestTime5_TRT,
				R.id.tvBtnChart_TRT };
		textViews = new MyTextView[tvIds.length];
		for (int i = 0; i < tvIds.length; i++) {
			textViews[i] = (MyTextView) findViewById(tvIds[i]);								
			// Only the last view gets a click listener. The chart screen opens without finish(),
			// so Back from it returns here.
			if (i == tvIds.length - 1) {												
				textViews[i].setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {						
						startActivity(new Intent(TrackRecordsTimer.this, ChartSceen.class));												
					}
				});
			}
		}				
		// If an extra is absent, getStringExtra gives null and the text shows "null".
		textViews[0].setText(title + "\n" + subTitle);
		FooterButtonContainer objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_TRT);
		objFooterButtonContainer.addListener(new OnResponseListener() {
			@Override
			public void onResponse(int callerId, Object object) {
				switch (callerId) {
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
		// This must run after textViews is filled, because dataHandler writes into slots 1 to 5.
		dataHandler();
	}
	
	void dataHandler() {
		try {
			String data;
			if (Utility.SCREEN_DB_NAME.equalsIgnoreCase(SharedPref.MY_PREFS_NAME)) {
				SharedPref objSharedPref = new SharedPref();						
				data = objSharedPref.getData(Utility.SCREEN_DB_RECORD_KEY_NAME, null, new WeakReference<>(this));
					
			} else {
				DataStorage objDataStorage = new DataStorage();
				data = objDataStorage.getData(
						Utility.SCREEN_DB_NAME,
						Utility.SCREEN_DB_RECORD_KEY_NAME, null,
						new WeakReference<Activity>(this));
			}
			
			// Both getters are passed null as the default. A null result leaves every slot with
			// its layout text.
			if (data != null) {
				System.out.println("DATA NOT NULL");				
				JSONArray objJsonArray = new JSONArray(data);
				long[] temparray = new long[objJsonArray.length()];
				// Only records with fewer than six entries are shown
				if (objJsonArray.length() < 6) {
					for (int index = 0; index < objJsonArray.length(); index++) {
						temparray[index] = objJsonArray.getLong(index);
						System.out.println("array " + temparray[index]);
					}					
					// The smallest value comes first. For example, [90000, 45000, 120000] becomes
					// 45000, 90000, 120000 in slots 1 to 3, and slots 4 and 5 get defaultTime.
					Arrays.sort(temparray);
					// There are always five passes, one per slot, whatever the array length.
					for (int i = 0; i < 5; i++) {
						String time = defaultTime;
						if (i < temparray.length) {
							time = ConstMethods.getCalculatedDateTime(temparray[i]);
						}
						textViews[i + 1].setText(time);
					}
				}				
			}
		} catch (JSONException e) {
			// A malformed record stops filling at the failing point and leaves the remaining slots
			// as they were.
			e.printStackTrace();
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}	
	
	/**
	 * Splits milliseconds into parts without zero padding, dropping whole days through % 24. For
	 * example, 3,725,000 gives 3725 s, so 5 s, 62 min % 60 = 2, 1 h, and the result is "1:2:5".
	 */
	public String getDateTime(long diffTime) {
		final long seconds = diffTime / 1000 % 60;
		final long minutes = diffTime / (60 * 1000) % 60;
		final long hours = diffTime / (60 * 60 * 1000) % 24;
		long diffInDays = diffTime / (24 * 60 * 60 * 1000);
		return hours + ":" + minutes + ":" + seconds;
	}
}
