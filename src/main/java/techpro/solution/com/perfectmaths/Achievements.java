/*
 * Shows the user's achievement counters for one level. onCreate binds the champion, superstar,
 * star and challenger counter views, and if the launching intent carries a "level" extra it calls
 * getAchievementsData. That method sends the stored user id, the section id and the level to the
 * score-counter URL through HttpFetch on a background thread. The listener then parses the JSON
 * reply on the UI thread and writes the four counts into the views. Pressing back reopens the
 * level list and finishes this screen.
 */
package techpro.solution.com.perfectmaths;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.models.AchievementsModel;
import techpro.solution.com.perfectmaths.network.HttpFetch;
import techpro.solution.com.perfectmaths.utility.DataStorage;
import techpro.solution.com.perfectmaths.utility.Urls;
import techpro.solution.com.perfectmaths.utility.Utility;
import techpro.solution.com.perfectmaths.views.MyTextView;

public class Achievements extends Activity {
    //Champion, superstar, star and challenger counters
    private MyTextView tvChampCounter, tvSuperstarCounter,tvStarCounter ,tvChallengerCounter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.achievements_screen);
        tvChampCounter = (MyTextView) findViewById(R.id.tvChampCounter);
        tvSuperstarCounter = (MyTextView) findViewById(R.id.tvSuperstarCounter);
        tvStarCounter = (MyTextView) findViewById(R.id.tvStarCounter);
        tvChallengerCounter = (MyTextView) findViewById(R.id.tvChallengerCounter);

        // Without a "level" extra no request is made, so the counters keep whatever text the
        // layout gives them.
        if (getIntent()!=null&&getIntent().hasExtra("level")) {
            getAchievementsData(getIntent().getStringExtra("level"));
        }

    }

    /**
     * Builds the request from three name-value pairs and hands it to HttpFetch on a new thread, so
     * the network call does not run on the main thread.
     */
    void getAchievementsData(String level) {

        // The response handler checks for this same id 1 and ignores any reply that carries a
        // different id.
        final int callerId = 1;
        String url = Urls.scoreCounter;
        Thread thread;
        try {
            DataStorage objDataStorage = new DataStorage();
            // Reads the user id saved under "LOGIN", falling back to "" when none is stored; the
            // value is sent as it is.
            String userId = objDataStorage.getData("LOGIN", "userId", "", new WeakReference<Activity>(this));
            System.out.println("USERID " + userId);
            // The capacity of 2 is only a starting size; the list grows to hold the three pairs
            // added below.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("Userid", userId));
            nameValuePairs.add(new BasicNameValuePair("SectionID", Utility.section_Mashup));
            nameValuePairs.add(new BasicNameValuePair("Level", level));
            thread = new Thread(new HttpFetch(callerId, url, nameValuePairs,
                    new OnResponseListener() {
                        @Override
                        public void onResponse(final int callerId, final Object object) {
                            // onResponse can arrive on the worker thread, so the parsing and view
                            // updates are posted to the main thread.
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // A null reply leaves all four counters unchanged.
                                    if (object != null) {
                                        if (callerId == 1) {
                                            System.out.println("object " + object.toString());
                                            try {
                                                // getString throws JSONException if any of the six
                                                // keys is missing. Because all of them are read
                                                // before any setText, a reply missing one key
                                                // updates none of the counters.
                                                JSONObject jsonobject = new JSONObject(object.toString());
                                                final AchievementsModel model = new AchievementsModel();
                                                model.champion = jsonobject.getString("Champion");
                                                model.superstar = jsonobject.getString("Superstar");
                                                model.star = jsonobject.getString("Star");
                                                model.challenger = jsonobject.getString("Challenger");
                                                model.sectionId = jsonobject.getString("SectionID");
                                                model.level = jsonobject.getString("Level");

                                                // This already runs on the UI thread, where
                                                // runOnUiThread executes the runnable at once rather
                                                // than queuing it.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        tvChampCounter.setText(model.champion);
                                                        tvSuperstarCounter.setText(model.superstar);
                                                        tvStarCounter.setText(model.star);
                                                        tvChallengerCounter.setText(model.challenger);
                                                    }
                                                });
                                            } catch (JSONException e) {
                                                // Parse failures are only logged; the screen shows
                                                // no error.
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                }
                            });
                        }
                    }));
            // The method returns as soon as the thread starts, and the counters fill in later when
            // the reply is handled.
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Explicitly opens the level list and finishes this activity rather than relying on the back
     * stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(Achievements.this, AchievementsLevelsScreen.class));
        finish();
    }

}
