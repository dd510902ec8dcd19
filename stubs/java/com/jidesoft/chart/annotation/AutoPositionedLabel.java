package com.jidesoft.chart.annotation;

/*
 * Stand-in for com.jidesoft.chart.annotation.AutoPositionedLabel of the commercial component suite,
 * which Maven Central does not serve. An axis title; the chart draws it beside its axis.
 */
public class AutoPositionedLabel extends AbstractLabel {
    public AutoPositionedLabel(String label) {
        super(label);
    }
}
