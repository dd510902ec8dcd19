/*
 * Holds one item's integer weight, target area and assigned bounds; copy duplicates the bounds so
 * trial layouts leave the original unchanged.
 */
package ui.utils.swing.layout2;

import java.awt.Rectangle;

class Cell {
int weight;
    Rectangle bounds;
    public float area;

    Cell(int w) {
        this.weight = w;
    }

    protected Cell copy() {
        Cell c = new Cell(this.weight);
        c.bounds = new Rectangle(this.bounds);
        c.area = this.area;
        return c;
    }

    @Override
    protected Object clone() {
        return this.copy();
    }
}
