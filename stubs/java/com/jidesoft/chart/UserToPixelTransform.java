package com.jidesoft.chart;

/*
 * Stand-in for com.jidesoft.chart.UserToPixelTransform of the commercial component suite, which
 * Maven Central does not serve. Maps a value on one axis of a chart to a pixel coordinate.
 */
public interface UserToPixelTransform {
    /** True for the horizontal axis, false for a vertical one. */
    boolean isHorizontal();

    double transform(double userValue);

    double inverseTransform(double pixel);
}
