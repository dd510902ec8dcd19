/*
 * Empty marker type; PartTableModel uses its class to tag the I/O pin count column.
 */
package ui.views.boardchooser;

interface PinCountColumn {

}
