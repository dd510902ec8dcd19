/*
 * Divides a rectangle into one sub-rectangle per registered key, each with area in proportion to
 * its weight, aiming for near-square cells. layout insets the bounds, sorts cells heaviest first
 * and gives each its share of the inset area, then places them in turn. placeItem scores four
 * choices by aspect ratio and either cuts a new strip from the unused space or grows the current
 * row and re-lays its cells. remaining, currentRow and rowCost carry state between placements.
 */
package ui.utils.swing.layout2;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class PartitionLayout {
/**
 * Adding the same key again replaces its weight.
 */
private HashMap cells = new HashMap();
    private Rectangle bounds;
    /**
     * Unallocated part of bounds; strips come off its top or left.
     */
    private Rectangle remaining;
    private ArrayList currentRow = new ArrayList();
    /**
     * Average aspect of the row's cells at its last join; MAX_VALUE after a new strip so the next
     * trial passes.
     */
    private float rowCost = Float.MAX_VALUE;

    public void addCell(Object cell, int weight) {
        Cell c = new Cell(weight);
        this.cells.put(cell, c);
    }

    public void reset() {
        this.cells.clear();
    }

    /**
     * Returns the stored Rectangle itself, null if never placed; an unknown key throws
     * NullPointerException.
     */
    public Rectangle getBounds(Object cell) {
        Cell c = (Cell)this.cells.get(cell);
        return c.bounds;
    }

    public void layout(Rectangle bounds, int top, int left, int bottom, int right) {
        this.bounds = this.insetBounds(bounds, top, left, bottom, right);
        // remaining starts as the same object as bounds. PREVIOUS cannot win on an empty row, so
        // the first placement is always takeFromRemaining, which replaces remaining before
        // addToRow mutates it in place; that placement also resets rowCost.
        this.remaining = this.bounds;
        this.currentRow.clear();
        ArrayList list2 = this.prepareCells();
        Iterator iter = list2.iterator();

        while(iter.hasNext()) {
            this.placeItem((Cell)iter.next());
        }

        this.stretchLast(list2);
    }

    private Rectangle insetBounds(Rectangle bounds, int top, int left, int bottom, int right) {
        // Origins are clamped to at least 1 while sizes only lose the insets: (0,0,200,100) with
        // insets of 5 gives (5,5,190,90), with none (1,1,200,100).
        int x = Math.max(1, bounds.x + left);
        int y = Math.max(1, bounds.y + top);
        int width = bounds.width - left - right;
        int height = bounds.height - top - bottom;
        return new Rectangle(x, y, width, height);
    }

    /**
     * Grows the last, lightest cell to the bounds' right and bottom edges to absorb rounding gaps;
     * it never shrinks it.
     */
    private void stretchLast(ArrayList list) {
        if (!list.isEmpty()) {
            Cell c = (Cell)list.get(list.size() - 1);
            Rectangle r = c.bounds;
            if (r != null) {
                if (r.x + r.width < this.bounds.x + this.bounds.width) {
                    r.width = this.bounds.x + this.bounds.width - r.x;
                }

                if (r.y + r.height < this.bounds.y + this.bounds.height) {
                    r.height = this.bounds.y + this.bounds.height - r.y;
                }

            }
        }
    }

    // Chooses the anchor/orientation pair with the lowest aspect-ratio cost.
    private void placeItem(Cell cell) {
        Orientation2 best_o = null;
        Anchor best_a = null;
        float best_cost = Float.MAX_VALUE;

        for(Anchor a : Anchor.values()) {
            for(Orientation2 o : Orientation2.values()) {
                float cost = this.evaluate(cell, a, o);
                // Strict < keeps the first of equal costs, PREVIOUS before REMAINING, HORIZONTAL
                // before VERTICAL; if every cost is MAX_VALUE, infinite or NaN, the cell is not
                // placed.
                if (cost < best_cost) {
                    best_cost = cost;
                    best_a = a;
                    best_o = o;
                }
            }
        }

        if (best_a != null && best_o != null) {
            this.applyAnchor(cell, best_a, best_o);
        }
    }

    private void applyAnchor(Cell cell, Anchor a, Orientation2 o) {
        switch(a) {
            case PREVIOUS:
                this.addToRow(cell, o);
                break;
            case REMAINING:
                this.takeFromRemaining(cell, o);
        }

    }

    private void takeFromRemaining(Cell cell, Orientation2 o) {
        int cw = this.remaining.width;
        int ch = this.remaining.height;
        int nw = cw;
        int nh = ch;
        int dx = this.remaining.x;
        int dy = this.remaining.y;
        switch(o) {
            case HORIZONTAL:
                // The band's height is the cell's share of remaining: 200×100 and area 5000 give a
                // 200×25 band, leaving 200×75. A share reaching the whole span is halved so
                // remaining never empties.
                ch = (int)(0.5D + this.remaining.height * (cell.area / PartitionLayout.area(this.remaining)));
                if (ch >= nh) {
                    ch = nh / 2;
                }

                dy += ch;
                nh -= ch;
                break;
            case VERTICAL:
                cw = (int)(0.5D + this.remaining.width * (cell.area / PartitionLayout.area(this.remaining)));
                if (cw >= nw) {
                    cw = nw / 2;
                }

                dx += cw;
                nw -= cw;
                break;
            default:
                break;
        }

        Rectangle old = new Rectangle(this.remaining.x, this.remaining.y, cw, ch);
        this.remaining = new Rectangle(dx, dy, nw, nh);
        cell.bounds = old;
        this.currentRow.clear();
        this.currentRow.add(cell);
        this.rowCost = Float.MAX_VALUE;
    }

    private void addToRow(Cell cell, Orientation2 o) {
        // After re-laying the row in its grown box, remaining is pulled past that box's right edge
        // while it falls short of the bounds' right side, else below its bottom, capped at half:
        // remaining at x 50, width 150, box edge 80 leave x 80, width 120.
        Rectangle proposed = this.proposedBounds(cell);
        this.layoutRow(cell, this.currentRow, o);
        if (this.hasSpaceRight(proposed)) {
            int dx = proposed.x + proposed.width - this.remaining.x;
            if (dx >= this.remaining.width) {
                dx = this.remaining.width / 2;
            }

            this.remaining.x += dx;
            this.remaining.width -= dx;
        } else {
            int dy = proposed.y + proposed.height - this.remaining.y;
            if (dy >= this.remaining.height) {
                dy = this.remaining.height / 2;
            }

            this.remaining.y += dy;
            this.remaining.height -= dy;
        }

        // Averaged before the cell is appended, over the same cells as the trial in rowCostWith,
        // so it equals the value that passed the rowCost check.
        float cost = this.currentRowCost();
        assert cost <= this.rowCost;
        this.currentRow.add(cell);
        this.rowCost = cost;
    }

    private void layoutRow(Cell lastCell, ArrayList row, Orientation2 o) {
        // Each row cell gets a band or column sized by its area over the box's; lastCell takes the
        // rest. A 100×60 box and area 2000 give a 20-pixel band, leaving lastCell 40.
        Rectangle proposed = this.proposedBounds(lastCell);
        int x = proposed.x;
        int y = proposed.y;
        int ch = proposed.height;
        int cw = proposed.width;
        float area = PartitionLayout.area(proposed);
        Iterator iter = row.iterator();

        while(iter.hasNext()) {
            Cell cell = (Cell)iter.next();
            int size;
            Rectangle r;
            if (o == Orientation2.HORIZONTAL) {
                size = (int)(0.5D + ch * cell.area / area);
                if (y + size >= proposed.y + proposed.height) {
                    size = (proposed.y + proposed.height - y) / 2;
                }

                r = new Rectangle(x, y, cw, size);
                cell.bounds = r;
                y += size;
            } else {
                size = (int)(0.5D + cw * cell.area / area);
                if (x + size >= proposed.x + proposed.width) {
                    size = (proposed.x + proposed.width - x) / 2;
                }

                r = new Rectangle(x, y, size, ch);
                cell.bounds = r;
                x += size;
            }
        }

        int size;
        if (o == Orientation2.HORIZONTAL) {
            size = proposed.y + proposed.height - y;
            lastCell.bounds = new Rectangle(x, y, cw, size);
        } else {
            size = proposed.x + proposed.width - x;
            lastCell.bounds = new Rectangle(x, y, size, ch);
        }

    }

    private float currentRowCost() {
        // An empty row would give 0/0, NaN.
        assert !this.currentRow.isEmpty();

        return this.averageAspect(this.currentRow);
    }

    private float evaluate(Cell cell, Anchor a, Orientation2 o) {
        switch(a) {
            case PREVIOUS:
                return this.rowCostWith(cell, o);
            case REMAINING:
                return this.remainingCost(cell, o);
            default:
                return Float.MAX_VALUE;
        }
    }

    private float averageAspect(Collection row) {
        float sum = 0.0F;
        Iterator iter = row.iterator();

        while(iter.hasNext()) {
            Cell c = (Cell)iter.next();
            Rectangle b = c.bounds;
            sum += this.aspectRatio(b.width, b.height);
        }

        return sum / (float)row.size();
    }

    private float rowCostWith(Cell cell, Orientation2 o) {
        // Before any placement remaining still equals bounds.
        if (this.currentRow.isEmpty()) {
            assert this.bounds.equals(this.remaining);

            return Float.MAX_VALUE;
        } else if (this.trialRowCost(cell, o) > this.rowCost) {
            return Float.MAX_VALUE;
        } else {
            Rectangle proposed = this.proposedBounds(cell);
            return this.costFor(cell, o, proposed);
        }
    }

    // Lays the row out on copies so the real cells stay untouched.
    private float trialRowCost(Cell cell, Orientation2 o) {
        // The incoming cell is not copied, so layoutRow writes a trial rectangle into its bounds,
        // overwritten when an option is applied.
        ArrayList row = new ArrayList();
        Iterator iter = this.currentRow.iterator();

        while(iter.hasNext()) {
            Cell c = (Cell)iter.next();
            row.add(c.copy());
        }

        this.layoutRow(cell, row, o);
        return this.averageAspect(row);
    }

    private Rectangle proposedBounds(Cell cell) {
        // Needs a non-empty row. The row box grows in width, or in height once it reaches the
        // right edge, by 1 + cell area / box area: 50×100 and area 2500 give 75×100.
        Rectangle r = this.rowBounds();
        float area = PartitionLayout.area(r);
        int ch = r.height;
        int cw = r.width;
        if (this.hasSpaceRight(r)) {
            cw = (int)(0.5D + cw * (1.0F + cell.area / area));
        } else {
            ch = (int)(0.5D + ch * (1.0F + cell.area / area));
        }

        return new Rectangle(r.x, r.y, cw, ch);
    }

    private boolean hasSpaceRight(Rectangle proposed) {
        return proposed.x + proposed.width < this.bounds.x + this.bounds.width;
    }

    private float remainingCost(Cell cell, Orientation2 o) {
        return this.costFor(cell, o, this.remaining);
    }

    private float costFor(Cell cell, Orientation2 o, Rectangle r) {
        // Example: r 200×100 and area 5000 cost 8.0 as a 200×25 band, 2.0 as a 50×100 column.
        int cw = r.width;
        int ch = r.height;
        switch(o) {
            case HORIZONTAL:
                ch = (int)(0.5D + r.height * (cell.area / PartitionLayout.area(r)));
                break;
            case VERTICAL:
                cw = (int)(0.5D + r.width * (cell.area / PartitionLayout.area(r)));
                break;
            default:
                break;
        }
        return this.aspectRatio(cw, ch);
    }

    private float aspectRatio(int w, int h) {
        // 50×100 and 100×50 both give 2.0; a zero side gives infinity, both zero NaN.
        return w > h ? (float)w / (float)h : (float)h / (float)w;
    }

    private Rectangle rowBounds() {
        Rectangle r = null;
        Iterator iter = this.currentRow.iterator();

        while(iter.hasNext()) {
            Cell c = (Cell)iter.next();
            r = r == null ? c.bounds : c.bounds.union(r);
        }

        return r;
    }

    private static float area(Rectangle r) {
        // Multiplied in float so large sizes do not overflow int.
        return (float)r.width * r.height;
    }

    private ArrayList prepareCells() {
        // Weights 3 and 1 in 200×100 give areas 15000 and 5000; a total weight of 0 makes every
        // area NaN.
        ArrayList list = new ArrayList(this.cells.values());
        Collections.sort(list, new DescendingWeightComparator(this));
        Iterator iter = list.iterator();

        float area;
        Cell cell;
        // The update adds each weight after the body fetches the cell, so this loop only sums
        // weights.
        for(area = 0.0F; iter.hasNext(); area += (float)cell.weight) {
            cell = (Cell)iter.next();
        }

        float totalArea = area(this.bounds);
        iter = list.iterator();

        while(iter.hasNext()) {
            cell = (Cell)iter.next();
            cell.area = (float)cell.weight / area * totalArea;
        }

        return list;
    }
}
