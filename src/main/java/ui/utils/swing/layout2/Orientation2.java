/*
 * Cut direction: HORIZONTAL slices a full-width band by height, VERTICAL a full-height column by
 * width.
 */
package ui.utils.swing.layout2;

enum Orientation2 {
    HORIZONTAL,
    VERTICAL
}
