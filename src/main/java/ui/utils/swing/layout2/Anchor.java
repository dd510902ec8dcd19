/*
 * Where a cell is placed: joining the current row, or cut from leftover space.
 */
package ui.utils.swing.layout2;

enum Anchor {
    PREVIOUS,
    REMAINING
}
