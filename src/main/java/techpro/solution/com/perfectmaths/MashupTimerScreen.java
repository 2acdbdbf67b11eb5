/*
 * Shows the result of a finished mashup level run. It covers the elapsed time between
 * Utility.startTime and Utility.endTime, the stored best times for the level key passed in the
 * "key" extra, and the average and best times of others. onCreate computes the time once into
 * currentScore, updates the static win streak in Utility.SERIES_COUNT, merges the time into a JSON
 * array of best times kept in SharedPref, and records it for the weekly chart. If the user is
 * logged in it then uploads the latest score; otherwise it opens the login screen and decides in
 * onActivityResult. The footer's Next button either completes the level after a streak of five or
 * reopens the same level screen.
 */
package techpro.solution.com.perfectmaths;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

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

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.network.HttpFetch;
import techpro.solution.com.perfectmaths.utility.ConstMethods;
import techpro.solution.com.perfectmaths.utility.DataStorage;
import techpro.solution.com.perfectmaths.utility.SharedPref;
import techpro.solution.com.perfectmaths.utility.Urls;
import techpro.solution.com.perfectmaths.utility.Utility;
import techpro.solution.com.perfectmaths.utility.WeeklyChartData;
import techpro.solution.com.perfectmaths.views.FooterButtonContainer;
import techpro.solution.com.perfectmaths.views.MyTextView;

public class MashupTimerScreen extends BaseActivity {
    /**
     * tvBestTime1 to 3 show this level's stored best times; tvBestTime4 and 5 are overwritten by
     * setBestAvgScore with the others' average and best times.
     */
    MyTextView tvTimeTaken_TS, tvBestTime1_TS, tvBestTime2_TS, tvBestTime3_TS, tvBestTime4_TS, tvBestTime5_TS;

    /**
     * Filled by setBestAvgScore from MainScreen.objModel only for mashup levels 1 to 3; otherwise
     * they keep their prior value, 0 on a fresh instance. They are shown as raw integers.
     */
    int AVG_SCORE, BEST_SCORE;

    /**
     * Elapsed run time in milliseconds, truncated to whole seconds; it stays 0 if the time parse
     * at the top of onCreate throws. Used by the weekly chart record and by every score upload,
     * including later ones from the footer and onActivityResult.
     */
    private long currentScore;

    /**
     * Back goes to MashupScreen and closes this screen rather than popping to whatever activity
     * lies beneath.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(MashupTimerScreen.this, MashupScreen.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mashup_timer_screen);
        // Expected to be one of the three SharedPref mashup level keys; it selects the title, the
        // best-times store and the level reopened by Next. A null extra would make the
        // equalsIgnoreCase call below throw.
        String key = getIntent().getStringExtra("key");

        System.out.println("KEY :  " + key);

        MyTextView tvTitle_TS = (MyTextView) findViewById(R.id.tvTitle_TS);
        tvTitle_TS.setTextColor(Color.WHITE);
        String title;
        // Any key other than level 1 or level 2 gets the level 3 title.
        if (key.equalsIgnoreCase(SharedPref.KEY_Mashup_Level1)) {
            title = getString(R.string.mashup_lvl1);
        } else if (key.equalsIgnoreCase(SharedPref.KEY_Mashup_Level2)) {
            title = getString(R.string.mashup_lvl2);
        } else {
            title = getString(R.string.mashup_lvl3);
        }
        tvTitle_TS.setText(title);

        tvTimeTaken_TS = (MyTextView) findViewById(R.id.tvTimeTaken_TS);

        tvBestTime1_TS = (MyTextView) findViewById(R.id.tvBestTime1_TS);
        tvBestTime2_TS = (MyTextView) findViewById(R.id.tvBestTime2_TS);
        tvBestTime3_TS = (MyTextView) findViewById(R.id.tvBestTime3_TS);
        tvBestTime4_TS = (MyTextView) findViewById(R.id.tvBestTime4_TS);
        tvBestTime5_TS = (MyTextView) findViewById(R.id.tvBestTime5_TS);

        MyTextView tvBtnChart_TS = (MyTextView) findViewById(R.id.tvBtnChart_TS);

        tvBtnChart_TS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MashupTimerScreen.this, ChartSceen.class));
            }
        });

        // Only the first three slots receive stored best times below; slots 3 and 4 are the views
        // that setBestAvgScore fills.
        MyTextView[] tvArray = new MyTextView[5];
        tvArray[0] = tvBestTime1_TS;
        tvArray[1] = tvBestTime2_TS;
        tvArray[2] = tvBestTime3_TS;
        tvArray[3] = tvBestTime4_TS;
        tvArray[4] = tvBestTime5_TS;

        // The pattern has no millisecond field, so formatting both instants and parsing them back
        // drops their milliseconds and the difference is a whole number of seconds.
        DateFormat df = new SimpleDateFormat("dd:MM:yy:HH:mm:ss");
        System.out.println("Milliseconds to Date: " + df.format(Utility.startTime));

        String dateStart = df.format(Utility.startTime);
        String dateStop = df.format(Utility.endTime);

        Date d1;
        try {
            d1 = df.parse(dateStart);
            Date d2 = df.parse(dateStop);
            // Example: a run from 10:00:03.900 to 10:01:08.200 is cut to 10:00:03 and 10:01:08,
            // giving 65000 ms.
            long diff = d2.getTime() - d1.getTime();

            currentScore = diff;

            // Each unit is taken modulo the next larger one, so 65000 gives days 0, hours 0,
            // minutes 1 and seconds 5. The streak rule below reads these parts rather than diff
            // itself.
            long diffSeconds = diff / 1000 % 60;
            long diffMinutes = diff / (60 * 1000) % 60;
            long diffHours = diff / (60 * 60 * 1000) % 24;
            long diffDays = diff / (24 * 60 * 60 * 1000);

            System.out.print(diffDays + " days, ");
            System.out.print(diffHours + " hours, ");
            System.out.print(diffMinutes + " minutes, ");
            System.out.print(diffSeconds + " seconds.");

            tvTimeTaken_TS.setText(ConstMethods.getCalculatedDateTime(diff));

            // ALGO FOR CHECKING WON OR LOST

            if (diffMinutes <= 1 && diffHours == 0 && diffDays == 0) {
                // A run adds to the streak when it takes under a minute, or 1 minute with at most 5
                // seconds (up to 1:05). A run of 2 minutes or more clears the streak. A 1:06 to
                // 1:59 run leaves it unchanged. Five entries let Next complete the level.
                if (diffMinutes == 1 && diffSeconds <= 5)
                    Utility.SERIES_COUNT.add(0);
                else if (diffMinutes == 0)
                    Utility.SERIES_COUNT.add(0);
            } else {
                Utility.SERIES_COUNT.clear();
            }

            long[] temparray;

            SharedPref objSharedPref = new SharedPref();
            // Best times for this level are a JSON array of millisecond values stored under the
            // level key; null means no run has been saved yet.
            String data = objSharedPref.getData(key, null, new WeakReference<>(MashupTimerScreen.this));
            if (data != null) {
                System.out.println("DATA NOT NULL");
                JSONArray objJsonArray = new JSONArray(data);
                temparray = new long[objJsonArray.length()];
                // With fewer than six stored values, the copy is sorted ascending and written back
                // in that order.
                if (objJsonArray.length() < 6) {
                    for (int index = 0; index < objJsonArray.length(); index++) {
                        temparray[index] = objJsonArray.getLong(index);
                    }

                    Arrays.sort(temparray);

                    boolean onces = false;

                    // Walks five slots. A slot with a stored time shows it and rewrites the sorted
                    // value, and the first empty slot receives this run's diff, so an array of n <
                    // 5 grows to n + 1. Example: stored [40000, 30000] sorts to [30000, 40000],
                    // index 2 gets diff, and views 0 and 1 show the two stored times while view 2
                    // shows "00:00:00"; this run's own time is not in the visible list yet.
                    for (int i = 0; i < 5; i++) {
                        String time = "00:00:00";
                        if (i < temparray.length) {
                            time = ConstMethods.getCalculatedDateTime(temparray[i]);
                            objJsonArray.put(i, temparray[i]);
                        } else {
                            // onces limits the append to one slot, index n, even when several
                            // slots are empty.
                            if (!onces)
                                objJsonArray.put(i, diff);
                            onces = true;
                        }
                        // Only three views exist for this list.
                        if (i < 3) {
                            tvArray[i].setText(time);
                        }
                    }

                    // A full list of five takes no append in the loop above; here diff enters only
                    // when it beats the slowest stored time.
                    if (temparray.length >= 5) {
                        System.out.println("OUTPUT INSIDE CONDITION");
                        if (temparray != null) {

                            long[] myTempArray = new long[6];

                            // Example: stored [30000, 40000, 50000, 60000, 70000] and diff 45000
                            // sort to [30000, 40000, 45000, 50000, 60000, 70000]. The first five
                            // are kept and 70000 drops out. A diff of 70000 or more leaves the
                            // list unchanged.
                            if (diff < temparray[temparray.length - 1]) {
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

                                for (int j = 0; j < temparray.length; j++)
                                    objJsonArray.put(j, temparray[j]);
                            }
                        }
                    }
                } else {
                    if (temparray != null) {

                        long[] myTempArray = new long[6];

                        if (diff < temparray[temparray.length - 1]) {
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

                            for (int j = 0; j < temparray.length; j++)
                                objJsonArray.put(j, temparray[j]);
                        }
                    }
                }
                // Writes the array back whenever stored data existed, even when no value changed.
                objSharedPref.setJsonArray(key, objJsonArray.toString(), new WeakReference<>(MashupTimerScreen.this));
            } else {
                System.out.println("DATA NULL");
                // First run for this key: the list starts with this run's time alone.
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(0, diff);
                objSharedPref.setJsonArray(key, jsonArray.toString(), new WeakReference<>(
                        MashupTimerScreen.this));

            }
        } catch (Exception exception) {
            // Parse or JSON errors are only printed; the rest of onCreate still runs with whatever
            // currentScore holds.
            exception.printStackTrace();
        }
        // Records the run for the weekly chart, under the mashup store and this level's key.
        Utility.SCREEN_DB_RECORD_KEY_NAME = key;
        new WeeklyChartData().setWeeklyChartData(currentScore, new WeakReference<Activity>(this));

        FooterButtonContainer objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_TS);
        objFooterButtonContainer.setFotterVisibility(true);
        // Back and Home both lead to MashupScreen and close this screen.
        objFooterButtonContainer.addListener(new OnResponseListener() {

            @Override
            public void onResponse(int callerId, Object object) {
                switch (callerId) {
                    case R.id.llBack_MS:
                        startActivity(new Intent(MashupTimerScreen.this, MashupScreen.class));
                        finish();
                        break;
                    case R.id.llHome_MS:
                        startActivity(new Intent(MashupTimerScreen.this, MashupScreen.class));
                        finish();
                        break;
                    case R.id.llNext_MS:
                        // Five qualifying runs in a row complete the level. The streak and
                        // Utility.randomNo are reset, the score is posted to Urls.updateScore, the
                        // level is flagged "Y" in DataStorage under MASHUP_LEVEL_STATUS and this
                        // key, and the congratulations screen opens.
                        if (Utility.SERIES_COUNT.size() >= 5) {
                            Utility.SERIES_COUNT.clear();
                            Utility.randomNo.clear();

                            proceedUpdateScore(Utility.section_Mashup, Urls.updateScore);
                            DataStorage objDataStorage = new DataStorage();
                            objDataStorage.saveData(Utility.MASHUP_LEVEL_STATUS, key, "Y", new WeakReference<Activity>(
                                    MashupTimerScreen.this));
                            startActivity(new Intent(MashupTimerScreen.this, CongratulationsScreen.class)
                                    .putExtra(Utility.TITLE, getString(R.string.mashup)));
                            finish();
                        } else {
                            // Otherwise the same level screen is reopened to play again; a key
                            // that matches none of the three only finishes this screen.
                            if (key.equalsIgnoreCase(SharedPref.KEY_Mashup_Level1)) {
                                startActivity(new Intent(MashupTimerScreen.this, MashUpLevel_1_Screen.class));
                            } else if (key.equalsIgnoreCase(SharedPref.KEY_Mashup_Level2)) {
                                startActivity(new Intent(MashupTimerScreen.this, MashUpLevel_2_Screen.class));
                            } else if (key.equalsIgnoreCase(SharedPref.KEY_Mashup_Level3)) {
                                startActivity(new Intent(MashupTimerScreen.this, MashUpLevel_3_Screen.class));
                            }
                            finish();
                        }
                        break;
                }
            }
        });

        // Only logged; the value is not used anywhere else.
        String currentDateandTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
        System.out.println("currentDateandTime " + currentDateandTime);

        // Runs after the text views are bound, so its null check passes and the last two best-time
        // views get the others' scores.
        setBestAvgScore();

        try{
            DataStorage objDataStorage = new DataStorage();
            // A missing flag defaults to "n", so a user who never logged in is sent to
            // LoginScreen. Request code 1 brings the result back to onActivityResult.
            String isLoggedIn = objDataStorage.getData("LOGIN", "isLogin", "n", new WeakReference<Activity>(MashupTimerScreen.this));
            if (!isLoggedIn.equalsIgnoreCase("y")) {
                Intent intent = new Intent(MashupTimerScreen.this, LoginScreen.class);
                intent.putExtra("entryfromsplash", false);
                startActivityForResult(intent, 1);
            } else {
                try {
                    proceedUpdateScore(Utility.section_Mashup, Urls.updateLatestScore);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }catch(Exception exception){
            exception.printStackTrace();
        }

    }

    /**
     * Ignores requestCode and resultCode and rechecks the stored login flag. A user still logged
     * out is sent to MainScreen and this screen closes; a logged-in user gets currentScore
     * uploaded as the latest score.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ConstMethods.showLog("ACTIVITY FOR RESULT :" + resultCode);
        DataStorage objDataStorage = new DataStorage();
        String isLoggedIn = objDataStorage.getData("LOGIN", "isLogin", "n", new WeakReference<Activity>(MashupTimerScreen.this));
        if (!isLoggedIn.equalsIgnoreCase("y")) {
            startActivity(new Intent(MashupTimerScreen.this, MainScreen.class));
            finish();
        } else {
            try {
                proceedUpdateScore(Utility.section_Mashup, Urls.updateLatestScore);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Posts UserID, SectionID, the static Utility.CURRENT_LEVEL and currentScore formatted by
     * getCalculatedDateTime to url as name-value pairs, on a new thread. The reply is only logged.
     * Called with Urls.updateLatestScore after each run for a logged-in user and with
     * Urls.updateScore when Next completes the level.
     */
    void proceedUpdateScore(String section, String url) {
        int callerId = 1;
        try {
            DataStorage objDataStorage = new DataStorage();
            // An empty user id is sent when none is stored.
            String userId = objDataStorage.getData("LOGIN", "userId", "", new WeakReference<Activity>(
                    MashupTimerScreen.this));

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("UserID", userId));
            nameValuePairs.add(new BasicNameValuePair("SectionID", section));
            nameValuePairs.add(new BasicNameValuePair("LevelNo", ""+Utility.CURRENT_LEVEL));
            nameValuePairs.add(new BasicNameValuePair("Score", ConstMethods.getCalculatedDateTime(currentScore)));

            new Thread(new HttpFetch(callerId, url, nameValuePairs, new OnResponseListener() {

                @Override
                public void onResponse(int callerId, final Object object) {
                    // runOnUiThread moves the handling onto the UI thread, whichever thread
                    // HttpFetch replies on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (object != null) {
                                if (callerId == 1) {
                                    System.out.println("Object " + object.toString());
                                }
                            }
                        }
                    });
                }
            })).start();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Takes this level's average and best times of others from MainScreen.objModel. It does so
     * only when Utility.SCREEN_DB_NAME is the mashup database and Utility.CURRENT_LEVEL is 1, 2 or
     * 3. It then logs them and shows them in the fourth and fifth best-time views. The level comes
     * from Utility.CURRENT_LEVEL, not from the key extra, so both must agree. The view check means
     * a call before the views are bound only updates the fields.
     */
    public void setBestAvgScore() {
        if (Utility.SCREEN_DB_NAME.equalsIgnoreCase(Utility.DB_MASHUP)) {
            switch (Utility.CURRENT_LEVEL) {
                case 1:
                    AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.mashup_lvl1;
                    BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.mashup_lvl1;
                    break;
                case 2:
                    AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.mashup_lvl2;
                    BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.mashup_lvl2;
                    break;
                case 3:
                    AVG_SCORE = MainScreen.objModel.objAvgScore.objAvgAndBestScore.mashup_lvl3;
                    BEST_SCORE = MainScreen.objModel.objBestScore.objAvgAndBestScore.mashup_lvl3;
                    break;
                default:
                    break;
            }
        }
        ConstMethods.showLog("Avg time of others: " + AVG_SCORE + " Utility.CURRENT_LEVEL " + Utility.CURRENT_LEVEL);
        ConstMethods.showLog("Best time of others: " + BEST_SCORE);
        if (tvBestTime4_TS != null) {
            tvBestTime4_TS.setText("Avg time of others: " + AVG_SCORE);
            tvBestTime5_TS.setText("Best time of others: " + BEST_SCORE);
        }

    }



}
