/*
 * Plays practice rounds of the four operations the way a user would and checks what each round
 * shows and stores. Static helpers, also used by RecordsTest and PushTest, open screens, follow
 * the intent the last tap started, tap and read views by id, type digits on keypads, work out
 * answers from the questions shown, and read stored JSON times. The tests cover the timer screen,
 * the times kept in preferences, wrong-answer dialogs, level unlocking, instruction screens and
 * footer navigation. Because next and follow remove intents from one shared queue, every started
 * screen must be taken in the order it was started, or later checks see the wrong one.
 */
package techpro.solution.com.perfectmaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import techpro.solution.com.perfectmaths.utility.Utility;

/**
 * Practice rounds of the four operations, played by taps from their section screens. The app's
 * classes are instrumented so that its clock (System.currentTimeMillis) follows the looper's, and
 * a round takes as long as the test idles in it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "techpro.solution.com.perfectmaths")
public class RoundTest {

    @Before
    public void freshState() {
        Utility.SCREEN_SERIES_COUNT.clear();
        MainScreen.objModel = DataController.getModel("[]");
    }

    /**
     * Advances the main looper's clock by millis and runs whatever falls due in that span; idle(0)
     * runs only tasks that are already due, such as a dialog dismissal.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Removes and returns the oldest started activity, or null when nothing was started; each call
     * takes one intent from the queue.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Builds the screen that the last tap started, after checking it is the expected one. */
    static <T extends Activity> T follow(Class<T> screen) {
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the started intent itself, so any extras it carries reach the
        // new screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static void goes(Activity screen, int id, Class<?> target) {
        tap(screen, id);
        assertEquals(target.getName(), next().getComponent().getClassName());
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Each digit character is turned into a view id equal to its value, so '7' clicks the key with
     * id 7; the lookup stays inside the keypad so that other views are not hit.
     */
    static void type(Activity screen, int keypad, String digits) {
        for (char digit : digits.toCharArray()) {
            screen.findViewById(keypad).findViewById(digit - '0').performClick();
        }
    }

    /**
     * A store or key that is absent reads as "[]", so a level that was never played has length 0.
     */
    static JSONArray stored(String store, String key) throws Exception {
        return new JSONArray(RuntimeEnvironment.getApplication()
                .getSharedPreferences(store, Context.MODE_PRIVATE).getString(key, "[]"));
    }

    /**
     * Expects questions of the form "a op b"; for example, "18 / 3" splits into 18, "/" and 3 and
     * gives "6". Any operator other than "-" and "*" is worked as division, and for division the
     * test fails, showing the question, unless it divides exactly.
     */
    static String answer(String question) {
        String[] part = question.split(" ");
        int a = Integer.parseInt(part[0]), b = Integer.parseInt(part[2]);
        if (part[1].equals("/")) {
            assertEquals(question, 0, a % b);
        }
        return "" + (part[1].equals("-") ? a - b : part[1].equals("*") ? a * b : a / b);
    }

    /**
     * Plays one round on a level screen as a user: waits out the countdown, takes `seconds` over
     * it, and, with slip, first types a wrong digit and closes the dialog. Ends on TimerScreen.
     */
    static TimerScreen play(Activity level, int seconds, boolean slip) {
        idle(4000);
        // Summation shows its five numbers one at a time; they are summed as they are read, and
        // the next one is asked for after each.
        if (level instanceof SummationLevel) {
            int total = 0;
            for (int i = 0; i < 5; i++) {
                idle(150);
                total += Integer.parseInt(text(level, R.id.etInputNo_IV));
                tap(level, R.id.tvBtnNxt_IV);
            }
            SummationResultScreen result = follow(SummationResultScreen.class);
            // The chosen time is spent on the result screen, before the total is typed.
            idle(seconds * 1000L);
            type(result, R.id.keypad_container_RV, "" + total);
            tap(result, R.id.tvBtnSubmit_RV);
        } else {
            // Picks the question view, answer field and keypad of the level's screen type; any
            // level that is neither subtraction nor multiplication is taken as DivisionProcess.
            int[] ids = level instanceof SubtractionLevel
                    ? new int[]{R.id.etInputNo_SUB_LS, R.id.etInputAns_SUB_LS, R.id.keypad_container_SUB_LS}
                    : level instanceof MultiplicationProcess
                    ? new int[]{R.id.etInputNo_MUL_PS, R.id.etInputAns_MUL_PS, R.id.keypad_container_MUL_PS}
                    : new int[]{R.id.etInputNo_DIV_PS, R.id.etInputAns_DIV_PS, R.id.keypad_container_DIV_PS};
            for (int i = 0; i < 5; i++) {
                // The extra time is spent only before the first question; for example, 7 s gives
                // 7150 ms there and 150 ms before each of the other four questions.
                idle(i == 0 ? 150 + seconds * 1000L : 150);
                if (slip && i == 0) {
                    // A slip types the first digit of the right answer plus one, mod 10, so an
                    // answer of 42 gets "5"; the round must then show the try-again dialog and
                    // clear the answer field.
                    type(level, ids[2], "" + (answer(text(level, ids[0])).charAt(0) - '0' + 1) % 10);
                    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                    assertEquals(level.getString(R.string.notify_tryagain), shadowOf(dialog).getMessage().toString());
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                    idle(0);
                    assertFalse(dialog.isShowing());
                    assertEquals("", text(level, ids[1]));
                }
                // The correct answer is typed in full, and the next pass reads whatever question
                // is shown then.
                type(level, ids[2], answer(text(level, ids[0])));
            }
        }
        TimerScreen timer = follow(TimerScreen.class);
        // logged out, so the login screen is asked for before the score can be posted
        assertEquals(LoginScreen.class.getName(), next().getComponent().getClassName());
        return timer;
    }

    @Test
    public void summationRoundShowsTimeBestTimesAndOthersScores() throws Exception {
        // The timer screen must show this entry's AvgScore as the average and its BaseScore as the
        // best of others.
        MainScreen.objModel = DataController.getModel(
                "[{\"Section\":\"Summation\",\"Level\":1,\"BaseScore\":7,\"AvgScore\":12}]");
        tap(open(SummationScreen.class), R.id.tvLevel1);
        TimerScreen first = play(follow(SummationLevel.class), 6, false);
        assertEquals("Summation - Level 1", text(first, R.id.tvTitle_TV));
        // In the first round no earlier time is stored, so the first best slot shows zero.
        assertEquals("00:00:00", text(first, R.id.tvBestTime1_TV));
        assertEquals(first.getColor(R.color.sum_color), ((TextView) first.findViewById(R.id.tvBestTime1_TV)).getCurrentTextColor());
        assertEquals("Avg time of others: 12", text(first, R.id.tvBestTime4_TV));
        assertEquals("Best time of others: 7", text(first, R.id.tvBestTime5_TV));
        assertEquals(View.GONE, first.findViewById(R.id.llExit_MS).getVisibility());
        tap(first, R.id.llNext_MS);
        TimerScreen second = play(follow(SummationLevel.class), 1, false);
        // A 6 s round may show 6 or 7 s, because of the helper's extra idles.
        assertTrue(text(first, R.id.tvTimeTaken_TV).matches("00:00:0[67]"));
        assertEquals(text(first, R.id.tvTimeTaken_TV), text(second, R.id.tvBestTime1_TV));
        // After two rounds, "sum" holds two entries for the level while "sum_ALL" holds one.
        assertEquals(2, stored("sum", "lvl1").length());
        assertEquals(1, stored("sum_ALL", "lvl1").length());
        goes(second, R.id.llBack_MS, SummationScreen.class);
        goes(second, R.id.llHome_MS, MainScreen.class);
    }

    @Test
    public void wrongSummationTotalOffersCancelOrNewNumbers() {
        tap(open(SummationScreen.class), R.id.tvLevel1);
        SummationLevel level = follow(SummationLevel.class);
        idle(4000);
        // The shown numbers are skipped unread, so the typed total of 0 is treated as wrong.
        for (int i = 0; i < 5; i++) {
            idle(150);
            tap(level, R.id.tvBtnNxt_IV);
        }
        SummationResultScreen result = follow(SummationResultScreen.class);
        type(result, R.id.keypad_container_RV, "0");
        tap(result, R.id.tvBtnSubmit_RV);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(result.getString(R.string.notify), shadowOf(dialog).getMessage().toString());
        // A wrong total turns the input red; the positive button only closes the dialog and starts
        // nothing.
        assertEquals(Color.RED, ((EditText) result.findViewById(R.id.etInputResult_RV)).getCurrentTextColor());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertNull(next());
        result.findViewById(R.id.keypad_container_RV).findViewById(10).performClick(); // delete key
        assertEquals("", text(result, R.id.etInputResult_RV));
        assertEquals(Color.BLACK, ((EditText) result.findViewById(R.id.etInputResult_RV)).getCurrentTextColor());
        type(result, R.id.keypad_container_RV, "0");
        // One entry is put in the series so the test can show that asking for new numbers clears
        // it.
        Utility.SCREEN_SERIES_COUNT.add(0);
        tap(result, R.id.tvBtnSubmit_RV);
        // The negative button starts a new SummationLevel round.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(SummationLevel.class.getName(), next().getComponent().getClassName());
        assertTrue(Utility.SCREEN_SERIES_COUNT.isEmpty());
        goes(result, R.id.llBack_MS, SummationScreen.class);
        goes(result, R.id.llHome_MS, MainScreen.class);
        goes(level, R.id.llBack_MS, SummationScreen.class);
    }

    @Test
    public void subtractionRoundChecksEachAnswerAsTyped() throws Exception {
        // The model's section name is written "Substraction"; it must match the app's key as
        // written for the average of 9 to show.
        MainScreen.objModel = DataController.getModel(
                "[{\"Section\":\"Substraction\",\"Level\":1,\"BaseScore\":4,\"AvgScore\":9}]");
        tap(open(SubtractionScreen.class), R.id.tvLevel1);
        SubtractionLevel level = follow(SubtractionLevel.class);
        TimerScreen timer = play(level, 0, true);
        assertEquals("Subtraction - Level 1", text(timer, R.id.tvTitle_TV));
        assertEquals("Avg time of others: 9", text(timer, R.id.tvBestTime4_TV));
        assertEquals(1, stored("sub", "lvl1").length());
        assertEquals(1, stored("sub_ALL", "lvl1").length());
        goes(timer, R.id.llNext_MS, SubtractionLevel.class);
        goes(level, R.id.llBack_MS, SubtractionScreen.class);
    }

    @Test
    public void multiplicationBasicAndProTables() throws Exception {
        // As the checks below show, the Level 6 entry is the one used for the times-7 table and
        // the Level 10 entry for times-15.
        MainScreen.objModel = DataController.getModel("[{\"Section\":\"Multiplication\",\"Level\":6,"
                + "\"BaseScore\":3,\"AvgScore\":8},{\"Section\":\"Multiplication\",\"Level\":10,"
                + "\"BaseScore\":5,\"AvgScore\":11}]");
        tap(open(MultiplicationScreen.class), R.id.tvBasic_MUL_S);
        tap(follow(MultiplicationBasicLevelScreen.class), R.id.tvMulx7_MUL_LCS);
        MultiplicationProcess basic = follow(MultiplicationProcess.class);
        TimerScreen timer = play(basic, 0, true);
        assertEquals("Avg time of others: 8", text(timer, R.id.tvBestTime4_TV));
        assertEquals("Best time of others: 3", text(timer, R.id.tvBestTime5_TV));
        // The times-7 round is stored under the key "mul_7" in both "mul" and "mul_ALL".
        assertEquals(1, stored("mul", "mul_7").length());
        assertEquals(1, stored("mul_ALL", "mul_7").length());
        goes(timer, R.id.llNext_MS, MultiplicationProcess.class);
        goes(basic, R.id.llBack_MS, MultiplicationBasicLevelScreen.class);

        tap(open(MultiplicationScreen.class), R.id.tvPro_MUL_S);
        tap(follow(MultiplicationProLevelScreen.class), R.id.tvMulx15_MUL_PLS);
        MultiplicationProcess pro = follow(MultiplicationProcess.class);
        timer = play(pro, 0, false);
        assertEquals("Multiplication - Multiply by 15", text(timer, R.id.tvTitle_TV));
        assertEquals("Avg time of others: 11", text(timer, R.id.tvBestTime4_TV));
        assertEquals(1, stored("mul", "mul_15").length());
        goes(pro, R.id.llBack_MS, MultiplicationProLevelScreen.class);
    }

    @Test
    public void divisionBasicAndProDivisorsDivideExactly() throws Exception {
        // As the checks below show, the Level 2 entry is used for divide by 3 and the Level 10
        // entry for divide by 25.
        MainScreen.objModel = DataController.getModel("[{\"Section\":\"Division\",\"Level\":2,"
                + "\"BaseScore\":2,\"AvgScore\":6},{\"Section\":\"Division\",\"Level\":10,"
                + "\"BaseScore\":4,\"AvgScore\":10}]");
        tap(open(DivisionScreen.class), R.id.tvBasic_DIV_S);
        tap(follow(DivisionBasicLevelScreen.class), R.id.tvDiv3_DIV_BLS);
        DivisionProcess basic = follow(DivisionProcess.class);
        TimerScreen timer = play(basic, 0, true);
        assertEquals("Avg time of others: 6", text(timer, R.id.tvBestTime4_TV));
        assertEquals(1, stored("div", "div_3").length());
        assertEquals(1, stored("div_ALL", "div_3").length());
        goes(timer, R.id.llNext_MS, DivisionProcess.class);
        goes(basic, R.id.llBack_MS, DivisionBasicLevelScreen.class);

        tap(open(DivisionScreen.class), R.id.tvPro_DIV_S);
        tap(follow(DivisionProLevelScreen.class), R.id.tvDiv25_DIV_PLS);
        DivisionProcess pro = follow(DivisionProcess.class);
        timer = play(pro, 0, false);
        assertEquals("Avg time of others: 10", text(timer, R.id.tvBestTime4_TV));
        assertEquals("Best time of others: 4", text(timer, R.id.tvBestTime5_TV));
        assertEquals(1, stored("div", "div_25").length());
        goes(pro, R.id.llBack_MS, DivisionProLevelScreen.class);
    }

    @Test
    public void fiveQuickRoundsInARowUnlockTheNextLevel() {
        // In summation, the 26 s round breaks the streak, so it takes the five rounds after it to
        // unlock the level; subtraction unlocks after its first five rounds.
        unlock(SummationScreen.class, SummationLevel.class, "sum_status", new int[]{0, 0, 26, 0, 0, 0, 0, 0});
        unlock(SubtractionScreen.class, SubtractionLevel.class, "sub_status", new int[]{0, 0, 0, 0, 0});
    }

    private void unlock(Class<? extends Activity> section, Class<? extends Activity> level, String status,
                        int[] seconds) {
        // Level 2 is locked at first: the tap starts nothing and shows the unlock toast.
        Activity menu = open(section);
        tap(menu, R.id.tvLevel2);
        assertNull(next());
        assertEquals("Please complete 5 consecutive exercises in less than 25 sec of Level 1 to unlock this level",
                ShadowToast.getTextOfLatestToast());
        tap(menu, R.id.tvLevel1);
        for (int i = 0; i < seconds.length; i++) {
            // Next is tapped after every round; after the round that completes the streak,
            // CongratulationsScreen starts.
            tap(play(follow(level), seconds[i], false), R.id.llNext_MS);
        }
        CongratulationsScreen congratulations = follow(CongratulationsScreen.class);
        assertEquals("Level 1", text(congratulations, R.id.tvSubTitle_CS));
        // Unlocking stores "Y" under the level's key in the section's status preferences.
        assertEquals("Y", RuntimeEnvironment.getApplication().getSharedPreferences(status, Context.MODE_PRIVATE)
                .getString("lvl1", null));
        goes(congratulations, R.id.llBack_MS, section);
        menu = open(section);
        // Only the next level opens: level 3 stays locked while level 2 now starts a round.
        tap(menu, R.id.tvLevel3);
        assertNull(next());
        tap(menu, R.id.tvLevel2);
        assertEquals(level.getName(), next().getComponent().getClassName());
    }

    @Test
    public void eachSectionsInstructionsShowItsTextAndBackground() {
        // Each section's instruction entry opens InstructionsScreen with that section's text and
        // background; the mashup section uses the app background.
        instructions(SummationScreen.class, R.id.tvInstruction, R.string.sum_intro, R.drawable.summation_bg);
        instructions(SubtractionScreen.class, R.id.tvInstruction, R.string.sub_intro, R.drawable.subtraction_bg);
        instructions(MultiplicationScreen.class, R.id.tvInstruction_MUL_S, R.string.mul_intro,
                R.drawable.multiplication_bg);
        instructions(DivisionScreen.class, R.id.tvInstruction_DIV_S, R.string.div_intro, R.drawable.division_bg);
        instructions(MashupScreen.class, R.id.tvInstruction, R.string.mash_intro, R.drawable.appbg);
    }

    private void instructions(Class<? extends Activity> section, int entry, int intro, int background) {
        Activity menu = open(section);
        tap(menu, entry);
        InstructionsScreen screen = follow(InstructionsScreen.class);
        assertEquals(menu.getString(intro), text(screen, R.id.tvMashup_IS));
        // The drawable's source resource id shows which background was set.
        assertEquals(background,
                shadowOf(screen.findViewById(R.id.llInstructionContainer).getBackground()).getCreatedFromResId());
        goes(screen, R.id.llBack_MS, section);
        goes(screen, R.id.llHome_MS, MainScreen.class);
    }

    @Test
    public void sectionFootersLeadBackHomeOrClose() {
        for (Class<? extends Activity> section : java.util.List.of(SummationScreen.class, SubtractionScreen.class,
                MultiplicationScreen.class, DivisionScreen.class)) {
            // On every section screen, back and home both lead to MainScreen, and exit finishes
            // the screen without starting another.
            Activity menu = open(section);
            goes(menu, R.id.llBack_MS, MainScreen.class);
            goes(menu, R.id.llHome_MS, MainScreen.class);
            menu = open(section);
            tap(menu, R.id.llExit_MS);
            assertTrue(menu.isFinishing());
            assertNull(next());
        }
        goes(open(TrackRecord.class), R.id.llBack_MS, MainScreen.class);
        // Home on a report leads to TrackRecord, not MainScreen.
        goes(open(MultiplicationReport.class), R.id.llHome_MS, TrackRecord.class);
        tap(open(MultiplicationScreen.class), R.id.tvBasic_MUL_S);
        // The table-choice screens lead back to their own section and home to MainScreen.
        Activity tables = follow(MultiplicationBasicLevelScreen.class);
        goes(tables, R.id.llBack_MS, MultiplicationScreen.class);
        goes(tables, R.id.llHome_MS, MainScreen.class);
        tap(open(DivisionScreen.class), R.id.tvPro_DIV_S);
        tables = follow(DivisionProLevelScreen.class);
        goes(tables, R.id.llBack_MS, DivisionScreen.class);
        goes(tables, R.id.llHome_MS, MainScreen.class);
    }
}
