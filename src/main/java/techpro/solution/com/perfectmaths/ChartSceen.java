/*
 * Draws a line chart of the user's average time per week. onCreate loads a WeeklyDataModel whose
 * weekNo and timeDiff lists are read in parallel by index. It collapses the week numbers to
 * distinct values in first-seen order. For each distinct week, getAvgSeconds averages the matching
 * times in seconds, and the results fill the weeks labels and yAxisValues. openChart then turns
 * those two arrays into a line chart placed in the chart container. Any exception during this
 * shows the error box instead.
 */
package techpro.solution.com.perfectmaths;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.BasicStroke;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import techpro.solution.com.perfectmaths.models.WeeklyDataModel;
import techpro.solution.com.perfectmaths.utility.ConstMethods;
import techpro.solution.com.perfectmaths.utility.WeeklyChartData;

/**
 * This class is being used to show the weekly progress of the user
 */
public class ChartSceen extends BaseActivity {
    /**
     * weeks, weeksAvgValues and yAxisValues share one index per distinct week and are filled in
     * onCreate before openChart reads them.
     */
    private String[] weeks;//String array for showing the weeks
    private String[] weeksAvgValues;//String array for showing the average value of each week
    private double[] yAxisValues;//Double array for creating chart objects
    private View mChart;//chart object

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chart_screen);
        // Kept hidden unless an exception escapes the chart building below.
        TextView tvErrorBox = (TextView) findViewById(R.id.tvErrorBox);
        try {
            WeakReference<Activity> objActivity = new WeakReference<Activity>(ChartSceen.this);

            //getting the weekly scores of the user
            WeeklyChartData objChartData = new WeeklyChartData();
            WeeklyDataModel objWeeklyDataModel;
            objWeeklyDataModel = objChartData.getWeeklyDataModel(objActivity);
            // When timeDiff is null no chart is built and the error box stays hidden.
            if (objWeeklyDataModel.timeDiff != null) {
                System.out.println("CURRENT WEEK " + objWeeklyDataModel.weekNo.size());
                // An empty weekNo list makes get(0) throw, and the catch turns that into the error
                // box.
                System.out.println("CURRENT WEEK " + objWeeklyDataModel.weekNo.get(0));
                // One point per week that has entries, in the order they were recorded.
                ArrayList<String> weeksPlayed = new ArrayList<String>(new LinkedHashSet<String>(objWeeklyDataModel.weekNo));
                // Sized to the number of distinct weeks, not to the number of entries.
                weeks = new String[weeksPlayed.size()];
                weeksAvgValues = new String[weeksPlayed.size()];
                yAxisValues = new double[weeksPlayed.size()];
                // This loop only logs. A timeDiff value that is not a number makes parseLong
                // throw, which also shows the error box.
                for (int i = 0; i < objWeeklyDataModel.weekNo.size(); i++) {
                    System.out.println(" DIFF IN TIME " + ConstMethods.getCalculatedDateTime(Long.parseLong(objWeeklyDataModel.timeDiff.get(i))));
                    System.out.println(" WEEK NO " + objWeeklyDataModel.weekNo.get(i));
                    ConstMethods.showLog(" DIFF IN TIME " + objWeeklyDataModel.timeDiff.get(i));
                }

                //get the week no of the current week
                int indexOfCurrentWeek = ConstMethods.getWeekOfTheYear(ConstMethods.getTimeInMilis());
                int appStartWeek = Integer.parseInt(objWeeklyDataModel.weekNo.get(0));
                //computing the average of the all datas which are tried on the same week
                System.out.println("-- >> " + objWeeklyDataModel.weekNo.size() + ", ");
                // Example: weekNo ["5","5","6"] gives weeksPlayed ["5","6"], labels "Week1" and
                // "Week2", and one averaged y value per week.
                for (int i = 0; i < weeksPlayed.size(); i++) {
                    // Labels are positional ("Week1", "Week2", ...), not the stored week numbers.
                    weeks[i] = "Week" + (i + 1);
                    int currentNo = Integer.parseInt(weeksPlayed.get(i));
                    // Indexing the full weekNo list with i stays in range because the distinct
                    // list is never longer than it.
                    System.out.println("-- ****************>> " + objWeeklyDataModel.weekNo.size() + ", " + objWeeklyDataModel.weekNo.get(i));
                    // getAvgSeconds returns a numeric string, which is parsed back for the y values.
                    weeksAvgValues[i] = "" + getAvgSeconds(currentNo, objWeeklyDataModel);
                    yAxisValues[i] = Double.parseDouble(weeksAvgValues[i]);
                    System.out.println("-- >> " + weeksAvgValues[i]);
                }
                System.out.println("WEEK OF THE YEARS " + appStartWeek + " current week " + indexOfCurrentWeek);
                System.out.println(objWeeklyDataModel.weekNo.contains("" + indexOfCurrentWeek));
                System.out.println("INDEX OF CURRENT WEEK " + objWeeklyDataModel.weekNo.indexOf("" + indexOfCurrentWeek));
                // Runs only after weeks and yAxisValues are filled, since openChart reads both.
                openChart();
            }
        } catch (Exception e) {
            // Any failure, including a number that cannot be parsed or an empty list, ends here
            // and leaves the chart area without a chart.
            e.printStackTrace();
            tvErrorBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This method is being used to get the average value of the each, which contains same more than once
     */

    private String getAvgSeconds(int weekNo, WeeklyDataModel objWeeklyDataModel) {
        ArrayList<String> strArray = new ArrayList<String>();
        String result;
        long resultInMilis = 0;
        for (int i = 0; i < objWeeklyDataModel.weekNo.size(); i++) {
            // Compares against the decimal text of weekNo, so a stored week must be written the
            // same way to match.
            if (objWeeklyDataModel.weekNo.get(i).equalsIgnoreCase("" + weekNo)) {
                ConstMethods.showLog("8888888888   " + Long.parseLong(objWeeklyDataModel.timeDiff.get(i)));
                strArray.add(objWeeklyDataModel.timeDiff.get(i));
                resultInMilis += Long.parseLong(objWeeklyDataModel.timeDiff.get(i));

            }
        }
        // A sum of zero or less, including the case of no matching entries, is returned as it is
        // without conversion.
        if (objWeeklyDataModel.weekNo.size() > 0 && resultInMilis > 0) {
            // Integer division truncates here, before the average is taken, so fractions of a
            // second are dropped twice.
            resultInMilis = resultInMilis / 1000;

            resultInMilis = resultInMilis / strArray.size();
            ConstMethods.showLog("8888888888   result " + resultInMilis);
            result = "" + resultInMilis;
        } else {
            result = "" + resultInMilis;
        }
        return result;

    }

    /**
     * Parses each "HH:mm:ss" string to milliseconds, averages them and formats the result back.
     * For example, "00:00:10" and "00:00:20" give "00:00:15". An unparsable entry returns null,
     * and an empty array divides by zero.
     */
    String getAvg(String[] inputString) {
        try {
            long sum = 0;
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

            for (int i = 0; i < inputString.length; i++) {
                System.out.println(" split[i] " + inputString[i]);
                sum += sdf.parse(inputString[i]).getTime();
            }

            // Parsing and formatting use the same default time zone, so the zone offset cancels
            // out in the average.
            Date avgDate = new Date(sum / inputString.length);
            String strAvgDate = sdf.format(avgDate);
            System.out.println("avg Date is:" + strAvgDate);
            return strAvgDate;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * This method is being used to create the Linechar and setting the required parameters
     */

    private void openChart() {
        // x values are the positions 0 to n-1, which match the text labels added further down.
        XYSeries seriesofxy = new XYSeries("WEEKS");

        for (int i = 0; i < yAxisValues.length; i++) {
            seriesofxy.add(i, yAxisValues[i]);

        }
        // bigValue refers to the same array as yAxisValues, not a copy, so sorting reorders
        // yAxisValues too. The series already holds its own points, so the chart is unaffected.
        double[] bigValue = yAxisValues;
        // After sorting, the last element is the largest average and sets the top of the y axis.
        Arrays.sort(bigValue);

        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        dataset.addSeries(seriesofxy);

        /*
         * Now we create the renderer
         */


        XYSeriesRenderer seriesRenderer = new XYSeriesRenderer();
        seriesRenderer.setFillPoints(true);
        seriesRenderer.setLineWidth(3);
        seriesRenderer.setDisplayChartValues(true);
        seriesRenderer.setDisplayChartValuesDistance(30);
        seriesRenderer.setPointStyle(PointStyle.CIRCLE);
        seriesRenderer.setStroke(BasicStroke.SOLID);
        seriesRenderer.setChartValuesTextSize(30);
        seriesRenderer.setDisplayChartValues(true);
        seriesRenderer.setColor(Color.parseColor("#FFDC143C"));
        seriesRenderer.setFillPoints(true);


        XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
        // Zero numeric x labels leaves only the "WeekN" text labels added below.
        multiRenderer.setXLabels(0);

        multiRenderer.setXTitle("Weekly Average");
        multiRenderer.setYTitle("Time in Seconds");

        multiRenderer.setChartTitleTextSize(28);
        multiRenderer.setAxisTitleTextSize(24);
        multiRenderer.setLabelsTextSize(24);
        multiRenderer.setZoomButtonsVisible(false);
        multiRenderer.setPanEnabled(false, false);
        multiRenderer.setClickEnabled(true);
        multiRenderer.setZoomEnabled(false, false);
        multiRenderer.setShowGridY(true);
        multiRenderer.setShowGridX(true);
        multiRenderer.setFitLegend(true);
        multiRenderer.setShowGrid(true);
        multiRenderer.setZoomEnabled(true);
        multiRenderer.setExternalZoomEnabled(true);
        multiRenderer.setAntialiasing(true);
        multiRenderer.setInScroll(true);
        multiRenderer.setLegendHeight(30);
        multiRenderer.setXLabelsAlign(android.graphics.Paint.Align.CENTER);
        multiRenderer.setYLabelsAlign(android.graphics.Paint.Align.LEFT);
        multiRenderer.setTextTypeface("sans_serif", Typeface.NORMAL);
        multiRenderer.setYLabels(10);
        // The y axis tops out at the largest average plus 0.1; for example, a maximum of 42 gives
        // 42.1.
        if (bigValue != null)
            multiRenderer.setYAxisMax(bigValue[bigValue.length - 1] + .1);
        else
            multiRenderer.setYAxisMax(10);
        multiRenderer.setYAxisMin(0);
        // Starting at -0.5 keeps the first point and its value off the left edge, and ending at
        // weeks.length leaves room after the last point.
        multiRenderer.setXAxisMin(-0.5);
        multiRenderer.setXAxisMax(weeks.length);


        multiRenderer.setBackgroundColor(Color.WHITE);
        multiRenderer.setMarginsColor(getResources().getColor(R.color.transparent_background));
        multiRenderer.setApplyBackgroundColor(true);

        multiRenderer.setScale(2f);
        multiRenderer.setPointSize(4f);
        multiRenderer.setMargins(new int[]{30, 30, 30, 30});

        multiRenderer.setLabelsColor(Color.BLACK);
        multiRenderer.setXLabelsColor(Color.BLACK);
        multiRenderer.setYLabelsColor(0, Color.BLACK);


        // Each label sits at the same x index as its point, so "Week1" marks the point at x = 0.
        for (int i = 0; i < weeks.length; i++) {
            multiRenderer.addXTextLabel(i, weeks[i]);

        }

        multiRenderer.addSeriesRenderer(seriesRenderer);
        LinearLayout chartContainer = (LinearLayout) findViewById(R.id.chart);
        // Clearing the container first means another call replaces the chart instead of stacking a
        // second one.
        chartContainer.removeAllViews();



        mChart = ChartFactory.getLineChartView(this, dataset, multiRenderer);

        chartContainer.addView(mChart);

    }


}
