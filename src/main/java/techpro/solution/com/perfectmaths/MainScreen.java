/*
 * Acts as the home menu. On creation it starts MyService, clears Utility.SCREEN_SERIES_COUNT, and
 * links seven menu labels to their screens by array index. It then loads score data on a
 * background thread into the static objModel through DataController. Each successful response is
 * cached in a private file, so an empty or failed fetch falls back to the last saved copy.
 * onResume shows any "msg" extra in a dialog once.
 */
package techpro.solution.com.perfectmaths;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;

import techpro.solution.com.perfectmaths.gcm.MyService;
import techpro.solution.com.perfectmaths.models.ScoreModel;
import techpro.solution.com.perfectmaths.network.Network;
import techpro.solution.com.perfectmaths.network.NetworkResponseListener;
import techpro.solution.com.perfectmaths.utility.ConstMethods;
import techpro.solution.com.perfectmaths.utility.DataStorage;
import techpro.solution.com.perfectmaths.utility.Urls;
import techpro.solution.com.perfectmaths.utility.Utility;
import techpro.solution.com.perfectmaths.views.MyTextView;

public class MainScreen extends BaseActivity {

    /**
     * This is set by LoginScreen to the typed email after a successful login from the splash flow.
     */
    public static String email;

    /**
     * This is assigned on the background thread started by getScore, so it stays null until that
     * thread finishes.
     */
    public static ScoreModel objModel;

    /**
     * This names the app-private file that caches the last score response.
     */
    public String BEST_AVG_SCORE = "best_avg_score.txt";

    @Override
    protected void onResume() {
        super.onResume();
        try {
            Intent intent = getIntent();
            if (intent != null) {
                if (intent.hasExtra("msg")) {
                    showDialog(intent.getStringExtra("msg"));
                    // shown once, not again on each return to this screen
                    intent.removeExtra("msg");

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be cancelled from outside, so only the OK button closes it.
     */
    void showDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(msg)
                .setCancelable(false)

                .setNegativeButton("OK",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                dialog.cancel();
                            }
                        });

        AlertDialog alert = builder.create();

        alert.show();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_screen);

        // This calls the no-argument overload below, which starts MyService, not
        // Context.startService directly.
        MainScreen.this.startService();

        try {
            Utility.SCREEN_SERIES_COUNT.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The three arrays are parallel: index i gives a label's layout ID, its text colour and
        // its target screen. Each holds seven entries.
        final int ids[] = {R.id.tvSummation_MS, R.id.tvSubstration_MS,
                R.id.tvMultiplication_MS, R.id.tvDivision_MS, R.id.tvMashup_MS,
                R.id.tvTrkRecords_MS, R.id.tvAchievments_MS};

        final int[] txtColorsIds = {
                getResources().getColor(R.color.sum_color),
                getResources().getColor(R.color.sub_color),
                getResources().getColor(R.color.mul_color),
                getResources().getColor(R.color.div_color),
                getResources().getColor(R.color.mas_color),
                getResources().getColor(R.color.trc_rec_color),
                getResources().getColor(R.color.ach_color)
        };

        final Class[] classArray = {

                SummationScreen.class,

                SubtractionScreen.class,

                MultiplicationScreen.class,

                DivisionScreen.class,

                MashupScreen.class,

                TrackRecord.class,

                AchievementsLevelsScreen.class};

        MyTextView[] objMyTextView = new MyTextView[ids.length];

        for (int i = 0; i < ids.length; i++) {

            objMyTextView[i] = (MyTextView) findViewById(ids[i]);
            // The layout ID is replaced with the array index so the click handler can index
            // classArray directly. For example, the division label gets ID 3 and opens
            // DivisionScreen.
            objMyTextView[i].setId(i);
            objMyTextView[i].setTextColor(txtColorsIds[i]);

            objMyTextView[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ConstMethods.showLog("tvAchievments_MS " + v.getId());

                    // Index 6, the last entry, is achievements, and only it requires a signed-in
                    // user.
                    if (v.getId() == ids.length - 1) {

                        //Check if user is logged in or not

                        String isLoggedIn = new DataStorage().getData("LOGIN",
                                "isLogin", "n",
                                new WeakReference<Activity>(MainScreen.this));
                        if (!isLoggedIn.equalsIgnoreCase("y")) {

                            // This screen is not finished here, so LoginScreen's finish returns
                            // the user to this menu.
                            Intent intent = new Intent(MainScreen.this, LoginScreen.class);
                            intent.putExtra("entryfromsplash", false);
                            startActivity(intent);

                        } else {

                            startActivity(new Intent(MainScreen.this, classArray[v
                                    .getId()]));

                            finish();
                        }

                    } else {

                        // Every other entry opens its screen and closes the menu.
                        startActivity(new Intent(MainScreen.this, classArray[v
                                .getId()]));

                        finish();


                    }


                }
            });
        }

        getScore();
    }

    private void writeToFile(String data) {
        try {
            // MODE_PRIVATE overwrites the previous cached copy each time.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput(BEST_AVG_SCORE, Context.MODE_PRIVATE));
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    private String readFromFile() {

        // If the file is missing or unreadable, the empty string is returned.
        String ret = "";

        try {
            InputStream inputStream = openFileInput(BEST_AVG_SCORE);

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                while ((receiveString = bufferedReader.readLine()) != null) {
                    // Lines are joined without separators, so any line breaks in the cached text
                    // are lost.
                    stringBuilder.append(receiveString);
                }

                inputStream.close();
                ret = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) {
            Log.e("login activity", "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e("login activity", "Can not read file: " + e.toString());
        }

        return ret;
    }

    public void getScore() {
        // The callbacks run from the Network thread, so objModel and the cache file are written
        // off the UI thread.
        Thread serviceThread = new Thread(new Network(new NetworkResponseListener() {
            @Override
            public void networkSuccess(Object object, int processId) {
                ConstMethods.showLog(String.valueOf(object));
                if (object != null) {
                    // A non-null response is parsed and cached; a null one falls back to the
                    // cached text.
                    objModel = DataController.getModel(object.toString());
                    writeToFile(object.toString());
                } else
                    objModel = DataController.getModel(readFromFile());

            }

            @Override
            public void networkFail(Object object, int processId) {
                // On failure the cached text is parsed; with no cache this is the empty string.
                String data = readFromFile();
                ConstMethods.showLog(data);
                objModel = DataController.getModel(data);
                ConstMethods.showLog("NETWORK FAIL "+objModel.objBestScore.objAvgAndBestScore.mashup_lvl1+","+objModel.objAvgScore.objAvgAndBestScore.mashup_lvl1);
            }
        }, Urls.getLastScores));

        serviceThread.start();
    }

    public void startService(){
        // Starting an already running service creates no second instance; Android delivers another
        // start command to it.
        startService(new Intent(getBaseContext(),MyService.class));
    }

    // Method to stop the service
    public void stopService(){
        stopService(new Intent(getBaseContext(), MyService.class));
    }
}
