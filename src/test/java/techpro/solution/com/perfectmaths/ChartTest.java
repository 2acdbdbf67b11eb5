/*
 * Robolectric tests of ChartSceen, reached from TimerScreen after subtraction rounds and from the
 * TrackRecord, SubtractionReport and TrackRecordsTimer path. The rounds are played through
 * RoundTest's helpers, and the app's classes are instrumented so that idle() can move the app's
 * clock across days and weeks. points() lays the chart's view out and draws it on a canvas whose
 * drawCircle and drawText are overridden, counting points and collecting the labels drawn after
 * them.
 */
package techpro.solution.com.perfectmaths;

import static org.junit.Assert.assertEquals;
import static techpro.solution.com.perfectmaths.RoundTest.follow;
import static techpro.solution.com.perfectmaths.RoundTest.idle;
import static techpro.solution.com.perfectmaths.RoundTest.open;
import static techpro.solution.com.perfectmaths.RoundTest.play;
import static techpro.solution.com.perfectmaths.RoundTest.stored;
import static techpro.solution.com.perfectmaths.RoundTest.tap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import techpro.solution.com.perfectmaths.utility.Utility;

/** The weekly chart, opened from TimerScreen and from TrackRecordsTimer. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "techpro.solution.com.perfectmaths")
public class ChartTest {

    /**
     * Both fields are static and outlive a test, so series counts and others' scores from an
     * earlier test would leak in; "[]" gives a model with no scores.
     */
    @Before
    public void freshState() {
        Utility.SCREEN_SERIES_COUNT.clear();
        MainScreen.objModel = DataController.getModel("[]");
    }

    /** The values the chart writes over its points, filled by points(). */
    private static final List<String> values = new ArrayList<>();

    /** Draws the chart the screen shows and counts the points (circles) it draws. */
    private static int points(ChartSceen screen) {
        // The list is static and shared, so it is emptied before each drawing.
        values.clear();
        // A chart is drawn only when the error box is hidden; otherwise the container has no child
        // to draw.
        assertEquals(View.GONE, screen.findViewById(R.id.tvErrorBox).getVisibility());
        View chart = ((ViewGroup) screen.findViewById(R.id.chart)).getChildAt(0);
        // The view is laid out by hand so that it has an 800 by 600 size to draw into.
        chart.layout(0, 0, 800, 600);
        // A one-element array lets the anonymous Canvas subclass change the count, since it cannot
        // assign a captured local.
        int[] circles = {0};
        chart.draw(new Canvas(Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                circles[0]++;
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // Only text drawn after at least one circle counts as a value, so anything drawn
                // before the first point is left out.
                if (circles[0] > 0)
                    values.add(text);
            }
        });
        // Each drawCircle call is taken as one point, so the result is the number of circles
        // drawn.
        return circles[0];
    }

    @Test
    public void chartDrawsOnePointPerWeekWithItsDaysAverage() throws Exception {
        tap(open(SubtractionScreen.class), R.id.tvLevel1);
        TimerScreen timer = play(follow(SubtractionLevel.class), 4, false);
        tap(timer, R.id.llNext_MS);
        timer = play(follow(SubtractionLevel.class), 2, false);
        tap(timer, R.id.tvBtnChart_TV);
        // Two runs on the same day still give a single point.
        assertEquals(1, points(follow(ChartSceen.class)));

        idle(24 * 3600 * 1000L); // the next day, in the same week
        tap(timer, R.id.llNext_MS);
        play(follow(SubtractionLevel.class), 6, false);
        assertEquals(2, stored("sub_ALL", "lvl1").length());
        tap(open(TrackRecord.class), R.id.tvBtnSub_TR);
        tap(follow(SubtractionReport.class), R.id.tvBtnLvl1_SUB_R);
        tap(follow(TrackRecordsTimer.class), R.id.tvBtnChart_TRT);
        // A run on the next day of the same week adds no point; the week keeps one point.
        assertEquals(1, points(follow(ChartSceen.class)));
        // The shown value is truncated to whole seconds: (2 + 7) / 2 = 4.5 appears as "4".
        assertEquals(Arrays.asList("4"), values); // the two days' best runs, 2 s and 7 s
    }

    @Test
    public void chartShowsEachWeeksOwnAverageInSeconds() throws Exception {
        tap(open(SubtractionScreen.class), R.id.tvLevel1);
        TimerScreen timer = play(follow(SubtractionLevel.class), 4, false);
        // Moving the clock a full week puts the second run in a new week, so the chart gets a
        // second point.
        idle(7 * 24 * 3600 * 1000L); // the next week
        tap(timer, R.id.llNext_MS);
        tap(play(follow(SubtractionLevel.class), 8, false), R.id.tvBtnChart_TV);
        assertEquals(2, points(follow(ChartSceen.class)));
        // Each week's point carries only that week's own runs: 4 s in the first week and 8 s in
        // the second.
        assertEquals(Arrays.asList("4", "8"), values);
    }

    @Test
    public void chartWithNothingRecordedShowsItsErrorBox() {
        tap(open(TrackRecord.class), R.id.tvBtnSum_TR);
        tap(follow(SummationReport.class), R.id.tvBtnLvl3_SUM_R);
        tap(follow(TrackRecordsTimer.class), R.id.tvBtnChart_TRT);
        ChartSceen chart = follow(ChartSceen.class);
        assertEquals(View.VISIBLE, chart.findViewById(R.id.tvErrorBox).getVisibility());
        // With no records, the error box shows and the chart container stays empty.
        assertEquals(0, ((ViewGroup) chart.findViewById(R.id.chart)).getChildCount());
    }
}
