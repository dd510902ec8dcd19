/*
 * Groups LayoutRow objects and answers layout questions by walking every LayoutComponent of every
 * row in insertion order. Cell counts, constraint strings and the stretch, break and flexibility
 * flags are all derived on each call from the current contents rather than stored, so rows added
 * later change every result. getComponents hands out the field itself, so changes made through it
 * are seen by these queries too.
 */
package ui.data.coregen.editor;

import java.util.Iterator;
import java.util.Vector;

public class LayoutColumn {

    /**
     * Holds LayoutRow objects; addCell appends to it and every query below casts its elements to
     * LayoutRow.
     */
    private Vector cells = new Vector();
    private boolean breakBefore = false;

    public LayoutColumn() {
        this(false);
    }

    public LayoutColumn(boolean breakBefore) {
        this.breakBefore = breakBefore;
    }

    public void setBreakBefore(boolean breakBefore) {
        this.breakBefore = breakBefore;
    }

    /**
     * A column breaks if its own flag was set or if any component in any of its rows asks for a
     * break before itself.
     */
    public boolean isBreakBefore() {
        return breakBefore || hasPushingCell();
    }

    public void addCell(LayoutRow layoutRow) {
        cells.add(layoutRow);
    }

    public Vector getComponents() {
        return cells;
    }

    /**
     * Counts components, not rows: two rows holding three and two components give 5. An empty
     * column gives 0.
     */
    public int getCellCount() {
        LayoutRow layoutRow;
        int cellCount = 0;
        Iterator it = cells.iterator();

        while (it.hasNext()) {
            layoutRow = (LayoutRow) it.next();
            for (LayoutComponent layoutComponent:(Vector<LayoutComponent>)layoutRow.getComponents()) {
                cellCount++;
            }
        }
        return cellCount;
    }

    /**
     * True as soon as any component in any row has breakBefore set; false for an empty column.
     */
    public boolean hasPushingCell() {
        LayoutRow layoutRow;
        Iterator it = cells.iterator();

        while (it.hasNext()) {
            layoutRow = (LayoutRow) it.next();
            for (LayoutComponent layoutComponent: (Vector<LayoutComponent>) layoutRow.getComponents()) {
                if (layoutComponent.isBreakBefore()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts the components, across all rows, whose hasPreferredSize is true.
     */
    public int countPreferred() {
        LayoutRow layoutRow;
        int preferred = 0;
        Iterator it = cells.iterator();

        while (it.hasNext()) {
            layoutRow = (LayoutRow) it.next();
            for (LayoutComponent layoutComponent : (Vector<LayoutComponent>) layoutRow.getComponents()) {
                if (layoutComponent.hasPreferredSize()) {
                    preferred++;
                }
            }
        }
        return preferred;
    }

    /**
     * The array is sized by getCellCount and filled with one entry per component in row order, as
     * LayoutComponent.getConstraintString decides: a plain component with span 1 gives
     * [grow,fill], one with span 0 that is not a stretch type gives [pref!].
     */
    public String[] getConstraintStrings() {
        String[] constraintStrings = new String[getCellCount()];
        int i = 0;

        for (LayoutRow layoutRow: (Vector<LayoutRow>)getComponents()) {
            // i is advanced in the loop header so it keeps counting across rows instead of
            // restarting at each row.
            for (Iterator componentIter = layoutRow.getComponents().iterator(); componentIter.hasNext(); ++i) {
                LayoutComponent layoutComponent = (LayoutComponent) componentIter.next();
                constraintStrings[i] = layoutComponent.getConstraintString();
            }
        }

        return constraintStrings;
    }

    /**
     * True if any component's isStretch holds; an empty column gives false.
     */
    public boolean isStretch() {
        for (Iterator layoutRowIterator = getComponents().iterator(); layoutRowIterator.hasNext();) {
            for (LayoutComponent layoutComponent: (Vector<LayoutComponent>) ((LayoutRow) layoutRowIterator.next()).getComponents()) {
                if (layoutComponent.isStretch()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only a column holding exactly one component, and that component a CheckBoxEditor, is not
     * flexible; any other column, including an empty one, is.
     */
    public boolean isFlexible() {
        int cellCount = getCellCount();

        for (Iterator it = getComponents().iterator(); it.hasNext();) {
            for (LayoutComponent layoutComponent : (Vector<LayoutComponent>)((LayoutRow)it.next()).getComponents()) {
                if (cellCount == 1 && layoutComponent.getComponent() instanceof CheckBoxEditor) {
                    return false;
                }
            }
        }

        return true;
    }
}
