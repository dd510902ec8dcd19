/*
 * Chooses whether fitted text runs left to right or turned 90 degrees.
 */
package ui.utils.swing.layout.text;

public enum Direction{
HORIZONTAL, VERTICAL;}
