package com.jidesoft.chart.annotation;

import com.jidesoft.chart.Drawable;

/*
 * Stand-in for com.jidesoft.chart.annotation.Annotation of the commercial component suite, which
 * Maven Central does not serve. Something a chart model draws over its points.
 */
public interface Annotation extends Drawable {
}
