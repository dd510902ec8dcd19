/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

/** The class the table components' icons are looked up by. */
public class GridIconsFactory {
}