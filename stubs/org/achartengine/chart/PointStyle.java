// Stand-in for the AChartEngine chart library, written for this app, with only the members the app calls.
package org.achartengine.chart;

/** Shape of the markers drawn at a series' points. */
public enum PointStyle {
    CIRCLE
}
