package com.jidesoft.plaf;

/*
 * Stand-in for com.jidesoft.plaf.TableHeaderUIDelegate of the commercial component suite, which Maven
 * Central does not serve. Measures the header of a table for its header UI.
 */
public interface TableHeaderUIDelegate {
    int getPreferredWidth(int column);
}
