/*
 * Robolectric tests of the mashup game. A level screen counts down five seconds and then shows the
 * first number and nine signed steps, one per tap. The next tap opens MashUpResultScreen, whose
 * "result" extra holds the answer. Typing the answer on the keypad opens MashupTimerScreen, which
 * shows others' times from MainScreen.objModel and posts the score to the backend. The helpers
 * chain menu, open, play, answer and open, and play checks every shown value against the exercise
 * row in SqlLiteDbHelper. A last test recomputes every exercise row.
 */
package techpro.solution.com.perfectmaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static techpro.solution.com.perfectmaths.RoundTest.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import techpro.solution.com.perfectmaths.utility.SqlLiteDbHelper;
import techpro.solution.com.perfectmaths.utility.Urls;
import techpro.solution.com.perfectmaths.utility.Utility;

/** The app's classes are instrumented so that their clock (the round timer) is Robolectric's. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "techpro.solution.com.perfectmaths")
public class MashupRoundTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        // An "isLogin" of "y" and a user id make the app act as signed in, so the score posting
        // tests can find their post.
        prefs("LOGIN").edit().putString("isLogin", "y").putString("userId", "31").commit();
        // others' scores, as MainScreen fetches them
        MainScreen.objModel = DataController.getModel("[{\"Section\":\"Mashup\",\"Level\":1,\"BaseScore\":21,\"AvgScore\":41},"
                + "{\"Section\":\"Mashup\",\"Level\":2,\"BaseScore\":22,\"AvgScore\":42},{\"Section\":\"Mashup\",\"Level\":3,\"BaseScore\":23,\"AvgScore\":43}]");
        // randomNo is static; play() reads its first element as the exercise the level picked, so
        // it must start empty in each test.
        Utility.randomNo.clear();
    }

    @Test
    public void roundOfEachLevelEndsOnTheTimerScreen() throws Exception {
        // Marking levels 1 and 2 as done unlocks the menu entries for levels 2 and 3.
        prefs(Utility.MASHUP_LEVEL_STATUS).edit().putString("Mashup_Level1", "Y").putString("Mashup_Level2", "Y").commit();
        int[] levels = { R.id.tvLevel1, R.id.tvLevel2, R.id.tvLevel3 };
        Class<?>[] screens = { MashUpLevel_1_Screen.class, MashUpLevel_2_Screen.class, MashUpLevel_3_Screen.class };
        for (int l = 0; l < 3; l++) {
            Activity level = open(menu(levels[l]));
            assertEquals(screens[l], level.getClass());
            MashupTimerScreen timer = answer(play(level), null);
            // The index l runs from 0 to 2 for levels 1 to 3, so it picks 41, 42 and 43, and 21,
            // 22 and 23, from the seeded model.
            assertEquals("Avg time of others: " + (41 + l), text(timer, R.id.tvBestTime4_TS));
            assertEquals("Best time of others: " + (21 + l), text(timer, R.id.tvBestTime5_TS));
            // Only zeros and colons may precede one final non-zero digit, so "00:00:05" passes
            // while "00:00:10" and "00:01:05" fail: the round took 1 to 9 seconds.
            assertTrue(text(timer, R.id.tvTimeTaken_TS).matches("[0:]*[1-9]"));
            final String posted = "\"Section\":\"Mashup\",\"Level\":" + (l + 1);
            // The score post completes asynchronously, so the last scores are polled until this
            // level's entry appears.
            TestSupport.waitUntil(() -> lastScores().contains(posted));
        }
    }

    @Test
    public void emptyAndWrongAnswersOnTheResultScreen() throws Exception {
        MashUpResultScreen result = play(open(menu(R.id.tvLevel1)));
        result.findViewById(R.id.tvBtnSubmit_MRS).performClick();
        assertEquals("please enter value", ShadowToast.getTextOfLatestToast());

        TextView input = result.findViewById(R.id.etInputResult_MRS);
        // Appending "1" makes the answer wrong, for example 42 becomes 421, which turns the input
        // red and raises a dialog.
        type(result, result.getIntent().getStringExtra("result") + "1");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Color.RED, input.getCurrentTextColor());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // Cancel: try again
        // Idling for zero time runs the tasks already due on the main looper.
        idle(Duration.ZERO);
        assertEquals(Color.BLACK, input.getCurrentTextColor());
        assertNull(shadowOf(result).getNextStartedActivity());

        // Submitting again and choosing the negative button leaves the result screen and starts a
        // new level-1 screen.
        type(result, "");
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(Duration.ZERO);
        assertEquals(MashUpLevel_1_Screen.class, open(result).getClass());
    }

    @Test
    public void fiveQuickRoundsInARowUnlockTheNextLevel() throws Exception {
        // A locked level starts nothing and only raises a toast.
        assertNull(shadowOf(menu(R.id.tvLevel2)).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Level 1 to unlock"));
        Activity level = open(menu(R.id.tvLevel1));
        String firstTime = null;
        for (int round = 1; round <= 7; round++) { // round 2 is slow, so rounds 3 to 7 are the five in a row
            MashupTimerScreen timer = answer(play(level), round == 2 ? Duration.ofMinutes(2) : null);
            if (round == 1)
                firstTime = text(timer, R.id.tvTimeTaken_TS);
            if (round == 2)
                assertEquals(firstTime, text(timer, R.id.tvBestTime1_TS)); // best times kept
            timer.findViewById(R.id.llNext_MS).performClick();
            level = open(timer);
            // Rounds 1 to 6 return to the level screen; the seventh, ending the streak of five,
            // opens CongratulationsScreen.
            assertEquals(round < 7 ? MashUpLevel_1_Screen.class : CongratulationsScreen.class, level.getClass());
        }
        assertEquals("Y", prefs(Utility.MASHUP_LEVEL_STATUS).getString("Mashup_Level1", null));
        assertEquals(MashUpLevel_2_Screen.class, open(menu(R.id.tvLevel2)).getClass());
    }

    @Test
    public void aTapWithinTheLastStepsDelayEndsLevelsTwoAndThree() throws Exception {
        prefs(Utility.MASHUP_LEVEL_STATUS).edit().putString("Mashup_Level1", "Y").putString("Mashup_Level2", "Y").commit();
        for (int entry : new int[] { R.id.tvLevel2, R.id.tvLevel3 }) {
            Activity level = open(menu(entry));
            idle(Duration.ofSeconds(5));
            // Taps one to eight are each followed by the 150 ms that play() waits between steps.
            for (int tap = 1; tap <= 10; tap++) {
                level.findViewById(R.id.tvBtnNxt_ML1S).performClick();
                if (tap != 9) // the tenth tap comes before step nine is shown
                    idle(Duration.ofMillis(150));
            }
            assertEquals(MashUpResultScreen.class, open(level).getClass());
        }
    }

    @Test
    public void instructionsEntryShowsTheMashupText() throws Exception {
        Activity instructions = open(menu(R.id.tvInstruction));
        // Compared against the string resource itself, so the check holds whatever that text says.
        assertEquals(instructions.getString(R.string.mash_intro), text(instructions, R.id.tvMashup_IS));
    }

    @Test
    public void reportAndChartsShowTheLevelsRecordedRun() throws Exception {
        MashupTimerScreen timer = answer(play(open(menu(R.id.tvLevel1))), null);
        timer.findViewById(R.id.tvBtnChart_TS).performClick();
        // One recorded level-1 run is enough for the chart to be drawn.
        assertChart(open(timer), true);

        for (int l = 1; l <= 2; l++) {
            Activity records = Robolectric.buildActivity(TrackRecord.class).setup().get();
            records.findViewById(R.id.tvBtnMashup_TR).performClick();
            Activity report = open(records);
            report.findViewById(l == 1 ? R.id.tvBtnLvl1_MASHUP_R : R.id.tvBtnLvl2_MASHUP_R).performClick();
            Activity best = open(report);
            if (l == 1)
                assertEquals(text(timer, R.id.tvTimeTaken_TS), text(best, R.id.tvBestTime1_TRT));
            best.findViewById(R.id.tvBtnChart_TRT).performClick();
            assertChart(open(best), l == 1); // level 2 has no run: the error box
        }
    }

    /**
     * Ids below 50 use level 1's signs, below 100 level 2's, and the rest level 3's. For step k
     * the sign is in column 3k-1, the number in 3k and the running result in 3k+1; for k = 1 that
     * is columns 2, 3 and 4, and for k = 9 columns 26, 27 and 28.
     */
    @Test
    public void everyExerciseRowRecomputes() {
        SqlLiteDbHelper db = new SqlLiteDbHelper(RuntimeEnvironment.getApplication());
        db.openDataBase();
        long level1Max = 0, level2Min = Long.MAX_VALUE;
        for (int id = 1; id <= 160; id++) {
            Cursor row = db.readRow(id);
            String[] signs = id < 50 ? MashUpLevel_1_Screen.operatorsSigns
                    : id < 100 ? MashUpLevel_2_Screen.operatorsSigns : MashUpLevel_3_Screen.operatorsSigns;
            long result = row.getLong(1);
            for (int k = 0; k <= 9; k++) {
                // For k = 0 the first number is read from column 1, so it also counts toward the
                // level-1 maximum and the level-2 minimum.
                long number = row.getLong(k == 0 ? 1 : 3 * k);
                if (k > 0) {
                    assertEquals("row " + id, signs[k - 1], row.getString(3 * k - 1));
                    if (signs[k - 1].equals("/"))
                        assertEquals("row " + id, 0, result % number);
                    result = signs[k - 1].equals("+") ? result + number : signs[k - 1].equals("-") ? result - number
                            : signs[k - 1].equals("*") ? result * number : result / number;
                    assertTrue("row " + id, result >= 0);
                    assertEquals("row " + id, result, row.getLong(3 * k + 1));
                }
                if (id < 50)
                    level1Max = Math.max(level1Max, number);
                else if (id < 100)
                    level2Min = Math.min(level2Min, number);
            }
        }
        // Every level-2 number, the first numbers included, exceeds every level-1 number.
        assertTrue(level2Min > level1Max);
    }

    /** Opens the mashup menu and taps one of its entries. */
    private MashupScreen menu(int entry) {
        MashupScreen menu = Robolectric.buildActivity(MashupScreen.class).setup().get();
        menu.findViewById(entry).performClick();
        return menu;
    }

    /** Builds the screen that the last tap started. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Waits out the countdown, checks each value the level shows against its row, and ends the round. */
    private MashUpResultScreen play(Activity level) throws Exception {
        // Five seconds let the countdown finish before the first number is read.
        idle(Duration.ofSeconds(5));
        SqlLiteDbHelper db = new SqlLiteDbHelper(level);
        db.openDataBase();
        // The row is the one whose id the level put first in randomNo.
        Cursor row = db.readRow(Utility.randomNo.get(0));
        assertEquals(row.getString(1), text(level, R.id.etInputNo_ML1S));
        for (int k = 1; k <= 9; k++) {
            level.findViewById(R.id.tvBtnNxt_ML1S).performClick();
            idle(Duration.ofMillis(150));
            // Each step shows its sign and number separated by a space, for example "+ 7".
            assertEquals(row.getString(3 * k - 1) + " " + row.getInt(3 * k), text(level, R.id.etInputNo_ML1S));
        }
        level.findViewById(R.id.tvBtnNxt_ML1S).performClick();
        MashUpResultScreen result = open(level);
        // The answer passed on is the running result after step nine, column 28.
        assertEquals(row.getString(28), result.getIntent().getStringExtra("result"));
        return result;
    }

    /** Types the right answer, after waiting so long if given, and submits it. */
    private MashupTimerScreen answer(MashUpResultScreen result, Duration wait) throws Exception {
        // Waiting before typing makes the timer count that time, which lets a round be made slow
        // on purpose.
        if (wait != null)
            idle(wait);
        type(result, result.getIntent().getStringExtra("result"));
        return open(result);
    }

    /** Taps the digits on the keypad, then Submit. */
    private void type(Activity result, String digits) {
        View keypad = result.findViewById(R.id.keypad_container);
        // Keypad buttons are found by the id equal to their digit: '7' - '0' gives 7, so the
        // keypad's digit buttons must carry ids 0 to 9.
        for (char digit : digits.toCharArray())
            keypad.findViewById(digit - '0').performClick();
        result.findViewById(R.id.tvBtnSubmit_MRS).performClick();
    }

    private void assertChart(Activity chart, boolean drawn) {
        // Drawn means the error box is not visible and the chart container holds exactly one
        // child; not drawn means the box shows and the container is empty.
        assertEquals(drawn, chart.findViewById(R.id.tvErrorBox).getVisibility() != View.VISIBLE);
        assertEquals(drawn ? 1 : 0, ((ViewGroup) chart.findViewById(R.id.chart)).getChildCount());
    }

    private static void idle(Duration duration) {
        // Runs the main looper's tasks that fall due within the duration, moving Robolectric's
        // clock forward by that much.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static android.content.SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String lastScores() {
        // Any failure to fetch yields "", so the polling caller keeps waiting instead of throwing.
        try (InputStream in = new URL(Urls.getLastScores).openStream()) {
            return new String(in.readAllBytes());
        } catch (Exception e) {
            return "";
        }
    }
}
