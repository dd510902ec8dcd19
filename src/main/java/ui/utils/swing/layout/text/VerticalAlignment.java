/*
 * Three positions along the vertical axis: top, center and bottom.
 */
package ui.utils.swing.layout.text;

public enum VerticalAlignment{
TOP, CENTER, BOTTOM;}
