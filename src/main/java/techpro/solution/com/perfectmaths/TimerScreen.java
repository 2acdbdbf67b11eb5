/*
 * Shows the result screen after a timed round. onCreate wires the TimerView buttons and calls
 * timeHandler, which measures the round from Utility.startTime and Utility.endTime, updates the
 * shared pass streak and hands the elapsed milliseconds to dataHandler. dataHandler keeps up to
 * five fastest times per record in DataStorage as a JSON array, shows this round's time beside up
 * to three stored ones, adds the weekly chart entry and fills in the average and best figures of
 * others. It then either uploads the latest score or sends the user to log in first. The Next
 * button runs intentHandler, which may upload the score, may unlock the next level, and picks the
 * next screen, all from static Utility fields that earlier screens must have set.
 */
package techpro.solution.com.perfectmaths;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.network.HttpFetch;
import techpro.solution.com.perfectmaths.utility.ConstMethods;
import techpro.solution.com.perfectmaths.utility.DataStorage;
import techpro.solution.com.perfectmaths.utility.Urls;
import techpro.solution.com.perfectmaths.utility.Utility;
import techpro.solution.com.perfectmaths.utility.WeeklyChartData;
import techpro.solution.com.perfectmaths.views.TimerView;

public class TimerScreen extends BaseActivity {

	TimerView objTimerView;
	/**
	 * Placeholder shown in any of the three history slots that has no stored time.
	 */
	String defaultTime = "00:00:00";
	/**
	 * Filled by setBestAvgScore from MainScreen.objModel; both stay 0 until a matching section and
	 * level case is found.
	 */
	int BEST_SCORE, AVG_SCORE;
	/**
	 * Elapsed milliseconds of this round, set at the start of dataHandler and later sent as the
	 * Score by proceedUpdateScore; it stays 0 if timeHandler fails before reaching dataHandler.
	 */
	private long currentScore;

	@Override
	public void onBackPressed() {
		// Goes to the screen class stored in Utility.ON_BACK_PRESS_CLASS_HOLDER rather than
		// popping the back stack, and finishes so this result screen is not shown again.
		startActivity(new Intent(TimerScreen.this,
				Utility.ON_BACK_PRESS_CLASS_HOLDER));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timer_screen);
		objTimerView = (TimerView) findViewById(R.id.timerView_TS);
		objTimerView.setBackgroundResource(Utility.SCREEN_BG);
		objTimerView.getFooterView().setFotterVisibility(true);
		objTimerView.setTitle(Utility.SCREEN_TITLE + " - "
				+ Utility.SCREEN_SUB_TITLE, -1);
		// Button clicks arrive here keyed by view id. Home and Back finish this screen, the chart
		// opens on top of it so returning shows it again, and Next defers to intentHandler.
		objTimerView.addListener(new OnResponseListener() {

			@Override
			public void onResponse(int callerId, Object object) {
				switch (callerId) {
				case R.id.llHome_MS:
					startActivity(new Intent(TimerScreen.this, MainScreen.class));
					finish();
					break;
				case R.id.tvBtnChart_TV:
					startActivity(new Intent(TimerScreen.this,
							ChartSceen.class));
					break;
				case R.id.llNext_MS:
					intentHandler();
					break;
				case R.id.llBack_MS:
					startActivity(new Intent(TimerScreen.this,
							Utility.ON_BACK_PRESS_CLASS_HOLDER));
					finish();
					break;
				default:
					break;
				}
			}

		});

		// Runs on every creation, so measuring, storing and uploading happen as soon as the screen
		// is built, and a recreated activity repeats them.
		timeHandler();
	}

	/**
	 * Handles Next through four separate if statements, each comparing Utility.SCREEN_DB_NAME
	 * without regard to case. Summation and subtraction upload only on a streak of five or more
	 * and can unlock the next level below lvl_3. Multiplication and division always upload and
	 * return to the stored back screen.
	 */
	void intentHandler() {

		if (Utility.SCREEN_DB_NAME.equalsIgnoreCase(Utility.DB_SUMMATION)) {

			if (Utility.SCREEN_SERIES_COUNT.size() >= 5) {
				// This upload test must come before the streak is cleared below, because both read
				// the same list size.
				proceedUpdateScore(Utility.section_Summation, Urls.updateScore);

			}

			if (!Utility.SCREEN_SUB_TITLE
					.equalsIgnoreCase(getString(R.string.lvl_3))) {
				if (Utility.SCREEN_SERIES_COUNT.size() >= 5) {
					// Clearing here means a new run of five qualifying rounds is needed before the
					// congratulations path fires again.
					Utility.SCREEN_SERIES_COUNT.clear();
					DataStorage objDataStorage = new DataStorage();
					// Marks the level as unlocked by storing Y in the summation status table under
					// the current record key.
					objDataStorage.saveData(
							Utility.SUMMATION_LEVEL_STATUS,
							Utility.SCREEN_DB_RECORD_KEY_NAME, "Y",
							new WeakReference<Activity>(TimerScreen.this));

					// The flag is read straight back only to print it; the value is not used
					// further.
					String levelStatus = new DataStorage().getData(
							Utility.SUMMATION_LEVEL_STATUS,
							Utility.SCREEN_DB_RECORD_KEY_NAME, null,
							new WeakReference<Activity>(TimerScreen.this));

					System.out.println(" saved level staus : " + levelStatus);

					// The message travels through a static Utility field rather than an intent
					// extra, so it must be assigned before the next screen starts.
					Utility.SCREEN_CONGO_MSG = "Congratulations you have unlocked next level";
					startActivity(new Intent(TimerScreen.this,
							CongratulationsScreen.class));
					finish();
				} else {
					startActivity(new Intent(TimerScreen.this,
							SummationLevel.class));
					finish();
				}
			} else {
				// On the lvl_3 level there is nothing to unlock, so Next just returns to
				// SummationLevel.
				startActivity(new Intent(TimerScreen.this,
						SummationLevel.class));
				finish();
			}
		}
		// Same flow as summation, using the subtraction status table and the SubtractionLevel
		// screen.
		if (Utility.SCREEN_DB_NAME.equalsIgnoreCase(Utility.DB_SUBTRACTION)) {
			if (Utility.SCREEN_SERIES_COUNT.size() >= 5) {
				proceedUpdateScore(Utility.section_Substraction,
						Urls.updateScore);
			}
			if (!Utility.SCREEN_SUB_TITLE
					.equalsIgnoreCase(getString(R.string.lvl_3))) {
				if (Utility.SCREEN_SERIES_COUNT.size() >= 5) {
					Utility.SCREEN_SERIES_COUNT.clear();

					DataStorage objDataStorage = new DataStorage();
					objDataStorage.saveData(
							Utility.SUBTRACTION_LEVEL_STATUS,
							Utility.SCREEN_DB_RECORD_KEY_NAME, "Y",
							new WeakReference<Activity>(TimerScreen.this));

					String levelStatus = new DataStorage().getData(
							Utility.SUBTRACTION_LEVEL_STATUS,
							Utility.SCREEN_DB_RECORD_KEY_NAME, null,
							new WeakReference<Activity>(TimerScreen.this));
					System.out.println(" saved level staus : " + levelStatus);

					Utility.SCREEN_CONGO_MSG = "Congratulations you have unlocked next level";
					startActivity(new Intent(TimerScreen.this,
							CongratulationsScreen.class));
					finish();
				} else {
					startActivity(new Intent(TimerScreen.this,
							SubtractionLevel.class));
					finish();
				}
			} else {
				startActivity(new Intent(TimerScreen.this,
						SubtractionLevel.class));
				finish();
			}
		}
		// No streak gate here: every Next sends the score and leaves.
		if (Utility.SCREEN_DB_NAME.equalsIgnoreCase(Utility.DB_MULTIPLICATION)) {
			proceedUpdateScore(Utility.section_Multiplication, Urls.updateScore);
			startActivity(new Intent(TimerScreen.this,
					Utility.ON_BACK_PRESS_CLASS_HOLDER));
			finish();
		}
		if (Utility.SCREEN_DB_NAME.equalsIgnoreCase(Utility.DB_DIVISION)) {
			proceedUpdateScore(Utility.section_Division, Urls.updateScore);
			startActivity(new Intent(TimerScreen.this,
					Utility.ON_BACK_PRESS_CLASS_HOLDER));
			finish();
		}

	}

	/**
	 * Stores the new time among the saved best times, shows the result, then handles login and
	 * upload. diff is in milliseconds and currentTime is its formatted form; timerList always
	 * starts with currentTime and is followed by three history slots.
	 */
	void dataHandler(long diff, String currentTime) {
		try {
			currentScore = diff;
			DataStorage objDataStorage = new DataStorage();
			String data = objDataStorage.getData(Utility.SCREEN_DB_NAME,
					Utility.SCREEN_DB_RECORD_KEY_NAME, null,
					new WeakReference<Activity>(TimerScreen.this));
			ArrayList<String> timerList = new ArrayList<String>();
			timerList.add(currentTime);
			// First round for this record: the array starts with just this time, and all three
			// history slots show defaultTime.
			if (data == null) {
				System.out.println("DATA NULL");
				JSONArray jsonArray = new JSONArray();
				jsonArray.put(0, diff);
				objDataStorage.saveData(Utility.SCREEN_DB_NAME,
						Utility.SCREEN_DB_RECORD_KEY_NAME, jsonArray.toString(),
						new WeakReference<Activity>(TimerScreen.this));

				for (int j = 0; j < 3; j++) {
					timerList.add(defaultTime);
				}
				objTimerView.setTimer(timerList, getResources().getColor(Utility.SCREEN_TXT_COLOR));

			} else {
				System.out.println("DATA NOT NULL");
				boolean onces = false;
				JSONArray objJsonArray = new JSONArray(data);
				long temparray[] = new long[objJsonArray.length()];
				String time;
				// With up to five stored times the values are sorted, written back in ascending
				// order, and this round's time is placed in the first free slot.
				if (objJsonArray.length() < 6) {
					System.out.println("OUTPUT if "
							+ (diff < temparray[temparray.length - 1]) + ","
							+ diff + "," + objJsonArray.length());
					for (int index = 0; index < objJsonArray.length(); index++) {
						temparray[index] = objJsonArray.getLong(index);
						System.out.println("array " + temparray[index]);

					}
					// Ascending order puts the fastest first, so the three slots shown are the
					// three best stored times, which do not yet include this round.
					Arrays.sort(temparray);
					// Example: stored [30000, 12000, 45000] with diff 20000 sort to [12000, 30000,
					// 45000]; slots 0 to 2 are rewritten in that order, slot 3 gets 20000, slot 4
					// stays empty, and the new entry is sorted in on the next round.
					for (int i = 0; i < 5; i++) {
						time = defaultTime;
						if (i < temparray.length) {
							time = ConstMethods
									.getCalculatedDateTime(temparray[i]);
							objJsonArray.put(i, temparray[i]);
						} else {
							// Without this flag slot 4 would also receive diff, and the same time
							// would be stored twice.
							if (!onces) {
							objJsonArray.put(i, diff);
							}
							onces = true;
						}

						// Only three history slots are shown, even though up to five times are
						// kept.
						if (i < 3) {
							timerList.add(time);
						}

					}

					// keep only the five best times once the list is full
					if (temparray.length >= 5) {
						System.out.println("OUTPUT INSIDE CONDITION");
						if (temparray != null) {
							long myTempArray[] = new long[6];
							// With five stored times there is no free slot, so this round's time
							// only enters if it beats the slowest. Example: [10000, 20000, 30000,
							// 40000, 50000] with diff 25000 become [10000, 20000, 25000, 30000,
							// 40000]; with diff 60000 the list is unchanged.
							if (diff < temparray[temparray.length - 1]) {
								System.out.println("OUTPUT "
										+ (diff < temparray[temparray.length - 1])
										+ "," + diff);
								myTempArray[0] = temparray[0];
								myTempArray[1] = temparray[1];
								myTempArray[2] = temparray[2];
								myTempArray[3] = temparray[3];
								myTempArray[4] = temparray[4];
								myTempArray[5] = diff;
								// Sorting all six values and keeping the first five drops the
								// slowest one.
								Arrays.sort(myTempArray);
								temparray[0] = myTempArray[0];
								temparray[1] = myTempArray[1];
								temparray[2] = myTempArray[2];
								temparray[3] = myTempArray[3];
								temparray[4] = myTempArray[4];

								for (int j = 0; j < temparray.length; j++) {
									objJsonArray.put(j, temparray[j]);

								}
							}

						}
					}
					objTimerView.setTimer(timerList, getResources().getColor(Utility.SCREEN_TXT_COLOR));

				} else {
					if (temparray != null) {
						long myTempArray[] = new long[6];
						if (diff < temparray[temparray.length - 1]) {
							System.out.println("OUTPUT "
									+ (diff < temparray[temparray.length - 1])
									+ "," + diff);
							myTempArray[0] = temparray[0];
							myTempArray[1] = temparray[1];
							myTempArray[2] = temparray[2];
							myTempArray[3] = temparray[3];
							myTempArray[4] = temparray[4];
							myTempArray[5] = diff;
							Arrays.sort(myTempArray);
							temparray[0] = myTempArray[0];
							temparray[1] = myTempArray[1];
							temparray[2] = myTempArray[2];
							temparray[3] = myTempArray[3];
							temparray[4] = myTempArray[4];

							for (int j = 0; j < temparray.length; j++) {
								objJsonArray.put(j, temparray[j]);

							}
						}

					}

				}
				// Saves the array whenever history existed, even when no value changed.
				objDataStorage.saveData(Utility.SCREEN_DB_NAME,
						Utility.SCREEN_DB_RECORD_KEY_NAME,
						objJsonArray.toString(),
						new WeakReference<Activity>(TimerScreen.this));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Runs even if reading or saving the history failed, since the exceptions above are caught
		// and only printed.
		new WeeklyChartData().setWeeklyChartData(diff, new WeakReference<>(this));

		// Reads the figures of others for the current section and level and writes them to the
		// view.
		setBestAvgScore();

		try {
			// A missing login flag defaults to n, so a user who never logged in is sent to
			// LoginScreen; the answer comes back through onActivityResult, which rechecks the same
			// flag.
			String isLoggedIn = new DataStorage().getData("LOGIN",
					"isLogin", "n",
					new WeakReference<Activity>(this));
			if (!isLoggedIn.equalsIgnoreCase("y")) {
				Intent intent = new Intent(TimerScreen.this, LoginScreen.class);
				intent.putExtra("entryfromsplash", false);
				startActivityForResult(intent, 1);
			} else {
				updateLatestScore();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Maps the current record name to its section id and posts the latest score; if no section
	 * matches, the request goes out with an empty SectionID.
	 */
	private void updateLatestScore() {

		try {
			String section = "";
			if (Utility.SCREEN_DB_NAME.equalsIgnoreCase(Utility.DB_SUMMATION)) {
				section = Utility.section_Summation;

			} else if (Utility.SCREEN_DB_NAME
					.equalsIgnoreCase(Utility.DB_SUBTRACTION)) {
				section = Utility.section_Substraction;
			} else if (Utility.SCREEN_DB_NAME
					.equalsIgnoreCase(Utility.DB_MULTIPLICATION)) {
				section = Utility.section_Multiplication;

			} else if (Utility.SCREEN_DB_NAME
					.equalsIgnoreCase(Utility.DB_DIVISION)) {
				section = Utility.section_Division;
			}

			proceedUpdateScore(section, Urls.updateLatestScore);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ignores requestCode and resultCode and rereads the stored flag instead, so a login that
	 * saved isLogin y triggers the upload, while a cancelled or failed login sends the user to
	 * MainScreen and closes this screen.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		ConstMethods.showLog("ACTIVITY FOR RESULT :" + resultCode);
		String isLoggedIn = new DataStorage().getData("LOGIN",
				"isLogin", "n", new WeakReference<Activity>(this));
		if (isLoggedIn.equalsIgnoreCase("y")){
			updateLatestScore();
		}else{
			startActivity(new Intent(TimerScreen.this,
					MainScreen.class));
			finish();
		}
	}

	/**
	 * Measures the round from the static start and end times, updates the streak and passes the
	 * result to dataHandler.
	 */
	void timeHandler() {

		// The pattern has no milliseconds field, so formatting and parsing back truncates both
		// times to whole seconds. Example: start 10:00:00.700 and end 10:00:12.200 become 10:00:00
		// and 10:00:12, giving diff 12000 rather than 11500.
		DateFormat df = new SimpleDateFormat("dd:MM:yy:HH:mm:ss");
		System.out
				.println("Milliseconds to Date: " + df.format(Utility.startTime));

		String dateStart = df.format(Utility.startTime);
		String dateStop = df.format(Utility.endTime);

		Date d1 = null;
		Date d2 = null;

		try {
			d1 = df.parse(dateStart);
			d2 = df.parse(dateStop);

			// in milliseconds
			long diff = Math.abs(d2.getTime() - d1.getTime());

			System.out.println("NEW FORMATED DATE "
					+ ConstMethods.getCalculatedDateTime(diff));

			// Splits diff into clock parts; 3725000 ms gives 0 days, 1 hour, 2 minutes and 5
			// seconds.
			long diffSeconds = diff / 1000 % 60;
			long diffMinutes = diff / (60 * 1000) % 60;
			long diffHours = diff / (60 * 60 * 1000) % 24;
			long diffDays = diff / (24 * 60 * 60 * 1000);

			System.out.print(diffDays + " days, ");
			System.out.print(diffHours + " hours, ");
			System.out.print(diffMinutes + " minutes, ");
			System.out.print(diffSeconds + " seconds.");

			// A run adds one to the streak when minutes, hours and days are zero and seconds are
			// within SCREEN_MIN_TIME_IN_SEC. Any slower run clears the whole streak.
			if (!Utility.SCREEN_SUB_TITLE.equalsIgnoreCase(getString(R.string.lvl_3))) {
				// Example: if SCREEN_MIN_TIME_IN_SEC were 15, 12000 ms would add an entry, while
				// 75000 ms would clear the streak because diffMinutes is 1 even though diffSeconds
				// is 15.
				if (diffMinutes == 0 && diffHours == 0 && diffDays == 0
						&& diffSeconds <= Utility.SCREEN_MIN_TIME_IN_SEC) {
					Utility.SCREEN_SERIES_COUNT.add(0);
				} else {
					Utility.SCREEN_SERIES_COUNT.clear();
				}
			}

			String timeScore = ConstMethods.getCalculatedDateTime(diff);

			System.out.println("TIME SCORE : " + timeScore);

			System.out.println((diffSeconds <= Utility.SCREEN_MIN_TIME_IN_SEC)
					+ "" + diffHours + ":" + diffMinutes + ":" + diffSeconds);

			// dataHandler runs only if both parses succeed; on failure the whole round is skipped
			// and currentScore keeps its old value.
			dataHandler(diff, timeScore);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts the score as form fields on a new background thread, with url choosing the endpoint.
	 * The reply is handled on the UI thread and only logged, so nothing on screen depends on
	 * whether the request succeeded.
	 */
	void proceedUpdateScore(String section, String url) {

		try {
			int callerId = 1;
			DataStorage objDataStorage = new DataStorage();
			// A missing user id is sent as an empty string rather than stopping the request.
			String userId = objDataStorage.getData("LOGIN",
					"userId", "", new WeakReference<Activity>(
							this));
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("UserID", userId));
			nameValuePairs.add(new BasicNameValuePair("SectionID", section));
			nameValuePairs
					.add(new BasicNameValuePair("LevelNo", ""+Utility.CURRENT_LEVEL));
			// Sends the formatted form of currentScore, so dataHandler must have run first for
			// this to be this round's time.
			nameValuePairs.add(new BasicNameValuePair("Score",
					ConstMethods.getCalculatedDateTime(currentScore)));

			new Thread(new HttpFetch(callerId, url, nameValuePairs,
					new OnResponseListener() {

						@Override
						public void onResponse(final int callerId,
								final Object object) {

							runOnUiThread(new Runnable() {

								@Override
								public void run() {

									// callerId 1 matches the id passed to HttpFetch above.
									if (object != null && callerId == 1) {
										ConstMethods.showLog("object "
												+ object.toString());

									}

								}
							});

						}
					})).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Picks the average and best values for the current section from MainScreen.objModel by
	 * Utility.CURRENT_LEVEL. A level outside a section's cases leaves both fields at their
	 * previous values.
	 */
	public void setBestAvgScore() {
		if (Utility.SCREEN_DB_NAME.equalsIgnoreCase(Utility.DB_SUMMATION)) {
			switch (Utility.CURRENT_LEVEL) {
			case 1:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.sum_lvl1;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.sum_lvl1;
				break;
			case 2:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.sum_lvl2;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.sum_lvl2;
				break;
			case 3:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.sum_lvl3;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.sum_lvl3;
				break;

			default:
				break;
			}

		}
		if (Utility.SCREEN_DB_NAME.equalsIgnoreCase(Utility.DB_SUBTRACTION)) {
			switch (Utility.CURRENT_LEVEL) {
			case 1:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.sub_lvl1;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.sub_lvl1;
				break;
			case 2:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.sub_lvl2;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.sub_lvl2;
				break;
			case 3:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.sub_lvl3;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.sub_lvl3;
				break;

			default:
				break;
			}

		}
		// Multiplication levels 1 to 8 read mul_2 to mul_9, and levels 9 to 12 read mul_11,
		// mul_15, mul_19 and mul_25.
		if (Utility.SCREEN_DB_NAME.equalsIgnoreCase(Utility.DB_MULTIPLICATION)) {
			switch (Utility.CURRENT_LEVEL) {
			case 1:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.mul_2;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.mul_2;
				break;
			case 2:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.mul_3;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.mul_3;
				break;
			case 3:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.mul_4;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.mul_4;
				break;
			case 4:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.mul_5;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.mul_5;
				break;
			case 5:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.mul_6;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.mul_6;
				break;
			case 6:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.mul_7;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.mul_7;
				break;
			case 7:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.mul_8;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.mul_8;
				break;
			case 8:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.mul_9;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.mul_9;
				break;
			case 9:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.mul_11;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.mul_11;
				break;
			case 10:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.mul_15;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.mul_15;
				break;
			case 11:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.mul_19;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.mul_19;
				break;
			case 12:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.mul_25;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.mul_25;
				break;
			default:
				break;
			}

		}
		// Division levels 1 to 8 read div_2 to div_9, and levels 9 and 10 read div_15 and div_25;
		// summation and subtraction have cases only for levels 1 to 3.
		if (Utility.SCREEN_DB_NAME.equalsIgnoreCase(Utility.DB_DIVISION)) {
			switch (Utility.CURRENT_LEVEL) {
			case 1:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.div_2;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.div_2;
				break;
			case 2:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.div_3;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.div_3;
				break;
			case 3:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.div_4;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.div_4;
				break;
			case 4:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.div_5;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.div_5;
				break;
			case 5:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.div_6;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.div_6;
				break;
			case 6:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.div_7;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.div_7;
				break;
			case 7:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.div_8;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.div_8;
				break;
			case 8:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.div_9;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.div_9;
				break;
			case 9:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.div_15;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.div_15;
				break;
			case 10:
				AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.div_25;
				BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.div_25;
				break;

			default:
				break;
			}

		}

		// The labels show the int values exactly as they are stored in the model, with no time
		// formatting.
		if (objTimerView != null) {
			objTimerView.setAvgTime("Avg time of others: " + AVG_SCORE);
			objTimerView.setBestTime("Best time of others: " + BEST_SCORE);
		}

	}
}
