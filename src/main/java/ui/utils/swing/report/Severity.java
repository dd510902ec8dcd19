/*
 * Three severity levels declared as CRITICAL, INFO, WARNING, so ordinal and compareTo follow that
 * order.
 */
package ui.utils.swing.report;

public enum Severity
{
    CRITICAL, INFO, WARNING;
}
