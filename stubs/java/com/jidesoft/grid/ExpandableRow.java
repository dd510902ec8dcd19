/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

/** A row that has child rows. */
public interface ExpandableRow extends Row, Expandable {
}
