package com.jidesoft.chart;

/*
 * Stand-in for com.jidesoft.chart.PointShape of the commercial component suite, which Maven Central does not serve.
 * Only the members this project calls, built on Swing and the JDK.
 */
public enum PointShape {
    CIRCLE, DISC, DOWN_TRIANGLE, UP_TRIANGLE, SQUARE, DIAMOND, BOX, HORIZONTAL_LINE, VERTICAL_LINE, UPRIGHT_CROSS, DIAGONAL_CROSS;
}
