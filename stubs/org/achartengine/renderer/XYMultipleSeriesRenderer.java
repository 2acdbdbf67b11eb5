// Stand-in for the AChartEngine chart library, written for this app, with only the members the app calls.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Settings of a whole line chart: axis ranges, labels, titles, colours and the series renderers.
 * An axis limit left at NaN is taken from the data.
 */
public class XYMultipleSeriesRenderer {
    private final List<XYSeriesRenderer> seriesRenderers = new ArrayList<XYSeriesRenderer>();
    private final Map<Double, String> xTextLabels = new TreeMap<Double, String>();
    private double xAxisMin = Double.NaN;
    private double xAxisMax = Double.NaN;
    private double yAxisMin = Double.NaN;
    private double yAxisMax = Double.NaN;
    private int xLabels = 5;// about how many numeric labels each axis gets
    private int yLabels = 5;
    private String xTitle = "";
    private String yTitle = "";
    private float axisTitleTextSize = 12;
    private float labelsTextSize = 10;
    private Paint.Align xLabelsAlign = Paint.Align.CENTER;
    private Paint.Align yLabelsAlign = Paint.Align.RIGHT;
    private Typeface textTypeface;// null draws with the default typeface
    private int labelsColor = Color.LTGRAY;// colour of the axis titles
    private int xLabelsColor = Color.LTGRAY;
    private int yLabelsColor = Color.LTGRAY;
    private int backgroundColor = Color.BLACK;
    private int marginsColor = Color.TRANSPARENT;
    private boolean applyBackgroundColor;
    private boolean showGridX;
    private boolean showGridY;
    private boolean antialiasing = true;
    private float pointSize = 3;
    private int[] margins = {20, 30, 10, 20};// top, left, bottom, right in pixels

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        seriesRenderers.add(renderer);
    }

    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    public void setXAxisMin(double min) {
        xAxisMin = min;
    }

    public void setXAxisMax(double max) {
        xAxisMax = max;
    }

    public void setYAxisMin(double min) {
        yAxisMin = min;
    }

    public void setYAxisMax(double max) {
        yAxisMax = max;
    }

    public void setXLabels(int count) {
        xLabels = count;
    }

    public void setYLabels(int count) {
        yLabels = count;
    }

    public void setXTitle(String title) {
        xTitle = title;
    }

    public void setYTitle(String title) {
        yTitle = title;
    }

    public void setAxisTitleTextSize(float textSize) {
        axisTitleTextSize = textSize;
    }

    public void setLabelsTextSize(float textSize) {
        labelsTextSize = textSize;
    }

    public void setXLabelsAlign(Paint.Align align) {
        xLabelsAlign = align;
    }

    public void setYLabelsAlign(Paint.Align align) {
        yLabelsAlign = align;
    }

    public void setTextTypeface(String familyName, int style) {
        textTypeface = Typeface.create(familyName, style);
    }

    public void setLabelsColor(int color) {
        labelsColor = color;
    }

    public void setXLabelsColor(int color) {
        xLabelsColor = color;
    }

    /** The chart has a single y scale, so the scale index is not needed. */
    public void setYLabelsColor(int scale, int color) {
        // Unlike AChartEngine, which keeps a separate y label colour for each scale, this stub
        // keeps one colour, ignores the scale argument, and returns that colour from a getter that
        // takes no scale.
        yLabelsColor = color;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setMarginsColor(int color) {
        marginsColor = color;
    }

    public void setApplyBackgroundColor(boolean apply) {
        applyBackgroundColor = apply;
    }

    public void setShowGrid(boolean showGrid) {
        showGridX = showGrid;
        showGridY = showGrid;
    }

    public void setShowGridX(boolean showGrid) {
        showGridX = showGrid;
    }

    public void setShowGridY(boolean showGrid) {
        showGridY = showGrid;
    }

    public void setAntialiasing(boolean antialiasing) {
        this.antialiasing = antialiasing;
    }

    public void setPointSize(float size) {
        pointSize = size;
    }

    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    // The plain drawing has no chart title, legend, zoom, pan, clicks or scaling, so these settings
    // have no effect.

    public void setChartTitleTextSize(float textSize) {
    }

    public void setZoomButtonsVisible(boolean visible) {
    }

    public void setPanEnabled(boolean enabledX, boolean enabledY) {
    }

    public void setClickEnabled(boolean enabled) {
    }

    public void setZoomEnabled(boolean enabled) {
    }

    public void setZoomEnabled(boolean enabledX, boolean enabledY) {
    }

    public void setExternalZoomEnabled(boolean enabled) {
    }

    public void setFitLegend(boolean fit) {
    }

    public void setLegendHeight(int height) {
    }

    public void setInScroll(boolean inScroll) {
    }

    public void setScale(float scale) {
    }

    public int getSeriesRendererCount() {
        return seriesRenderers.size();
    }

    public XYSeriesRenderer getSeriesRendererAt(int index) {
        return seriesRenderers.get(index);
    }

    public Map<Double, String> getXTextLabels() {
        return xTextLabels;
    }

    public double getXAxisMin() {
        return xAxisMin;
    }

    public double getXAxisMax() {
        return xAxisMax;
    }

    public double getYAxisMin() {
        return yAxisMin;
    }

    public double getYAxisMax() {
        return yAxisMax;
    }

    public int getXLabels() {
        return xLabels;
    }

    public int getYLabels() {
        return yLabels;
    }

    public String getXTitle() {
        return xTitle;
    }

    public String getYTitle() {
        return yTitle;
    }

    public float getAxisTitleTextSize() {
        return axisTitleTextSize;
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    public Paint.Align getXLabelsAlign() {
        return xLabelsAlign;
    }

    public Paint.Align getYLabelsAlign() {
        return yLabelsAlign;
    }

    public Typeface getTextTypeface() {
        return textTypeface;
    }

    public int getLabelsColor() {
        return labelsColor;
    }

    public int getXLabelsColor() {
        return xLabelsColor;
    }

    public int getYLabelsColor() {
        return yLabelsColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getMarginsColor() {
        return marginsColor;
    }

    public boolean isApplyBackgroundColor() {
        return applyBackgroundColor;
    }

    public boolean isShowGridX() {
        return showGridX;
    }

    public boolean isShowGridY() {
        return showGridY;
    }

    public boolean isAntialiasing() {
        return antialiasing;
    }

    public float getPointSize() {
        return pointSize;
    }

    public int[] getMargins() {
        return margins;
    }
}
