package com.jidesoft.margin;

/*
 * Stand-in for com.jidesoft.margin.Margin of the commercial component suite, which Maven Central does
 * not serve. A component shown in the margin beside a text view.
 */
public interface Margin {
    int getPreferredWidth();
}
