// Stand-in for the AChartEngine chart library, written for this app, with only the members the app calls.
package org.achartengine.renderer;

/** Line stroke of a series; the lines are always drawn solid. */
public enum BasicStroke {
    SOLID
}
