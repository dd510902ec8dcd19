/*
 * Chooses which edge across the run fitted text is placed against.
 */
package ui.utils.swing.layout.text;

public enum Side{
LEADING, TRAILING;}
