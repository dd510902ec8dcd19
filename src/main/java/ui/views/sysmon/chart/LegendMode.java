/*
 * Modes a legend entry can take; any mode except CURRENT is appended to its label.
 */
package ui.views.sysmon.chart;

public enum LegendMode {

    CURRENT,
    MAX,
    MIN
}
