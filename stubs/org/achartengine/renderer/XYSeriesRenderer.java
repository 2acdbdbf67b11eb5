// Stand-in for the AChartEngine chart library, written for this app, with only the members the app calls.
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

/** How one series is drawn: line colour and width, point markers and value texts. */
public class XYSeriesRenderer {
    private int color = Color.BLUE;
    private float lineWidth = 1;
    private PointStyle pointStyle;// no markers when null
    private boolean fillPoints;
    private boolean displayChartValues;
    private int displayChartValuesDistance;// least x distance in pixels between two value texts
    private float chartValuesTextSize = 10;

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setPointStyle(PointStyle pointStyle) {
        this.pointStyle = pointStyle;
    }

    public void setFillPoints(boolean fillPoints) {
        this.fillPoints = fillPoints;
    }

    public void setDisplayChartValues(boolean displayChartValues) {
        this.displayChartValues = displayChartValues;
    }

    public boolean isDisplayChartValues() {
        return displayChartValues;
    }

    public void setDisplayChartValuesDistance(int distance) {
        this.displayChartValuesDistance = distance;
    }

    public void setChartValuesTextSize(float textSize) {
        this.chartValuesTextSize = textSize;
    }

    /** Lines are always drawn solid, so the stroke has no effect. */
    public void setStroke(BasicStroke stroke) {
    }

    public int getColor() {
        return color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public PointStyle getPointStyle() {
        return pointStyle;
    }

    public boolean isFillPoints() {
        return fillPoints;
    }

    public int getDisplayChartValuesDistance() {
        return displayChartValuesDistance;
    }

    public float getChartValuesTextSize() {
        return chartValuesTextSize;
    }
}
