/*
 * Chooses where fitted text sits along its run: start, end or centered.
 */
package ui.utils.swing.layout.text;

public enum Alignment{
LEADING, TRAILING, CENTER;}
