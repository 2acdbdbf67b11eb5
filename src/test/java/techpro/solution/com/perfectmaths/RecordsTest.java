/*
 * Checks track records end to end: rounds are played with RoundTest's helpers so that the app
 * stores their times, then TrackRecord, a section report and TrackRecordsTimer are opened in turn.
 * Each check compares the best times shown there with the times the rounds displayed, so the
 * stored and shown formats must match. The helpers' started-activity queue is shared, so each
 * screen has to be followed in the order it was started.
 */
package techpro.solution.com.perfectmaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static techpro.solution.com.perfectmaths.RoundTest.follow;
import static techpro.solution.com.perfectmaths.RoundTest.goes;
import static techpro.solution.com.perfectmaths.RoundTest.open;
import static techpro.solution.com.perfectmaths.RoundTest.play;
import static techpro.solution.com.perfectmaths.RoundTest.tap;
import static techpro.solution.com.perfectmaths.RoundTest.text;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import techpro.solution.com.perfectmaths.utility.Utility;

/** Track records: rounds played first, then TrackRecord, a section's report and TrackRecordsTimer. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "techpro.solution.com.perfectmaths")
public class RecordsTest {

    /**
     * Best-time views in rank order, so index 0 holds the fastest time.
     */
    private static final int[] BEST = {R.id.tvBestTime1_TRT, R.id.tvBestTime2_TRT, R.id.tvBestTime3_TRT,
            R.id.tvBestTime4_TRT, R.id.tvBestTime5_TRT};

    @Before
    public void freshState() {
        Utility.SCREEN_SERIES_COUNT.clear();
        MainScreen.objModel = DataController.getModel("[]");
    }

    /** Opens TrackRecord, the report behind `section` and its entry `level`. */
    private static TrackRecordsTimer records(int section, Class<? extends Activity> report, int level) {
        // Each tap starts one activity, and follow checks it and builds it before the next tap.
        tap(open(TrackRecord.class), section);
        tap(follow(report), level);
        return follow(TrackRecordsTimer.class);
    }

    @Test
    public void summationLevelKeepsItsFiveBestTimes() {
        // seconds per round; the 30 s one breaks the streak, so no level unlocks in between
        int[] seconds = {9, 4, 30, 12, 15, 1, 20};
        // The displayed times are kept by round index, so the later checks can refer to rounds by
        // position.
        List<String> taken = new ArrayList<>();
        tap(open(SummationScreen.class), R.id.tvLevel1);
        TimerScreen timer = null;
        for (int s : seconds) {
            timer = play(follow(SummationLevel.class), s, false);
            taken.add(text(timer, R.id.tvTimeTaken_TV));
            tap(timer, R.id.llNext_MS);
        }
        // The round also takes in the helper's short idles, so a 30 s wait can show as 30 or 31
        // seconds.
        assertTrue(taken.get(2).matches("00:00:3[01]"));
        // the last round shows, under its own time, the three best of those before it: 1, 4, 9 s
        assertEquals(List.of(taken.get(5), taken.get(1), taken.get(0)), List.of(text(timer, R.id.tvBestTime1_TV),
                text(timer, R.id.tvBestTime2_TV), text(timer, R.id.tvBestTime3_TV)));

        TrackRecordsTimer records = records(R.id.tvBtnSum_TR, SummationReport.class, R.id.tvBtnLvl1_SUM_R);
        assertEquals("Summation\nLevel 1", text(records, R.id.tvTitleSubTitle_TRT));
        // 1, 4, 9, 12, 15 s: the 30 s and 20 s rounds are not among the five best
        int[] order = {5, 1, 0, 3, 4};
        // Round indices 5, 1, 0, 3 and 4 took 1, 4, 9, 12 and 15 s, so BEST[i] must show the i-th
        // fastest of them.
        for (int i = 0; i < 5; i++) {
            assertEquals(taken.get(order[i]), text(records, BEST[i]));
        }
        goes(records, R.id.llBack_MS, SummationReport.class);
        // Level 2 was never played, so its first slot shows the zero time.
        assertEquals("00:00:00", text(records(R.id.tvBtnSum_TR, SummationReport.class, R.id.tvBtnLvl2_SUM_R), BEST[0]));
    }

    @Test
    public void eachReportReadsTheTimesItsRoundsStored() {
        tap(open(SubtractionScreen.class), R.id.tvLevel1);
        String sub = text(play(follow(SubtractionLevel.class), 5, false), R.id.tvTimeTaken_TV);
        tap(open(MultiplicationScreen.class), R.id.tvPro_MUL_S);
        tap(follow(MultiplicationProLevelScreen.class), R.id.tvMulx19_MUL_PLS);
        String mul = text(play(follow(MultiplicationProcess.class), 7, false), R.id.tvTimeTaken_TV);
        tap(open(DivisionScreen.class), R.id.tvBasic_DIV_S);
        tap(follow(DivisionBasicLevelScreen.class), R.id.tvDiv9_DIV_BLS);
        String div = text(play(follow(DivisionProcess.class), 11, false), R.id.tvTimeTaken_TV);

        TrackRecordsTimer records = records(R.id.tvBtnSub_TR, SubtractionReport.class, R.id.tvBtnLvl1_SUB_R);
        // Only one subtraction round is stored, so the second slot still shows the zero time.
        assertEquals(List.of("Subtraction\nLevel 1", sub, "00:00:00"), List.of(text(records, R.id.tvTitleSubTitle_TRT),
                text(records, BEST[0]), text(records, BEST[1])));
        records = records(R.id.tvBtnMul_TR, MultiplicationReport.class, R.id.tvMulx19_MUL_R);
        assertEquals(List.of("Multiplication\nMultiply by 19", mul), List.of(text(records, R.id.tvTitleSubTitle_TRT),
                text(records, BEST[0])));
        records = records(R.id.tvBtnDiv_TR, DivisionReport.class, R.id.tvDiv9_DIV_R);
        assertEquals(List.of("Division\nDivide by 9", div), List.of(text(records, R.id.tvTitleSubTitle_TRT),
                text(records, BEST[0])));
        // Back and home on TrackRecordsTimer both lead to the report it was opened from.
        goes(records, R.id.llBack_MS, DivisionReport.class);
        goes(records, R.id.llHome_MS, DivisionReport.class);
    }
}
