/*
 * Collects LayoutColumn objects as the rows of a grid and derives from them the grid's column
 * count, a column constraint string and the container's layout constraint. The widest row sets the
 * number of columns and supplies the starting constraints, and other rows of the same width may
 * then widen individual slots from [pref!].
 */
package ui.data.coregen.editor;

import java.util.Vector;

public class LayoutGroup {

    // Holds objects of type LayoutColumn.
    private Vector rows = new Vector();

    public void addRow(LayoutColumn layoutRow) {
        rows.add(layoutRow);
    }

    public Vector getComponents() {
        return rows;
    }

    /**
     * The grid's column count is the largest component count of any row; an empty group gives 0.
     */
    public int getColumnCount() {
        int maxRows = 0;
        for (LayoutColumn layoutColumn: (Vector<LayoutColumn>)getComponents()) {
            int numOfRows = layoutColumn.getCellCount();
            if (numOfRows > maxRows) {
                maxRows = numOfRows;
            }
        }
        return maxRows;
    }

    /**
     * Returns the first row whose count equals that maximum, so among equally wide rows the
     * earlier one wins; null only when there are no rows.
     */
    public LayoutColumn getWidestRow() {
        int maxRows = getColumnCount();

        for (LayoutColumn layoutColumn: (Vector<LayoutColumn>)getComponents()) {
            if (layoutColumn.getCellCount() == maxRows) {
                return layoutColumn;
            }
        }

        return null;
    }

    /**
     * Requires at least one row, since getWidestRow returns null for an empty group.
     */
    public String buildConstraintString() {
        int widthIndex = getColumnCount();
        LayoutColumn layoutColumn = getWidestRow();
        String[] constraintStrings = layoutColumn.getConstraintStrings();
        // Every row of full width can turn a [pref!] slot into its own component's constraint at
        // the same position. For example, rows giving [pref!][pref!] and [grow,fill][pref!]
        // combine to [grow,fill][pref!].
        for (LayoutColumn layoutColumn2: (Vector<LayoutColumn>)getComponents()) {
            int cellIndex = 0;
            int cellCount = layoutColumn2.getCellCount();
            for (LayoutRow layoutRow2: (Vector<LayoutRow>) layoutColumn2.getComponents()) {
                for (LayoutComponent layoutComponent: (Vector<LayoutComponent>) layoutRow2.getComponents()) {
                    // Only rows exactly as wide as the grid take part, which also keeps cellIndex
                    // inside the array.
                    if ((cellCount >= widthIndex || !layoutComponent.isSimplePanel()) && cellCount == widthIndex
                            && "[pref!]".equals(constraintStrings[cellIndex])) {
                        constraintStrings[cellIndex] = layoutComponent.getConstraintString();
                    }
                    ++cellIndex;
                }
            }
        }

        // Slots are joined with no separator, e.g. [grow,fill][pref!].
        StringBuilder constraintString = new StringBuilder();
        for (String constraintSubString: constraintStrings) {
            constraintString.append(constraintSubString);
        }
        return constraintString.toString();
    }

    /**
     * True if any row is flexible, which only a row holding a lone CheckBoxEditor is not; an empty
     * group gives false.
     */
    public boolean hasPreferredSize() {
        for (LayoutColumn layoutColumn: (Vector<LayoutColumn>)getComponents()) {
            if (layoutColumn.isFlexible()) {
                return true;
            }
        }
        return false;
    }

    public boolean isStretch() {
        for (LayoutColumn layoutColumn: (Vector<LayoutColumn>)getComponents()) {
            if (layoutColumn.isStretch()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A group with any stretching component fills both directions; otherwise it fills only
     * horizontally with zero insets. Both keep hidemode 3.
     */
    public String getLayoutConstraint() {
        if (isStretch()) {
            return "hidemode 3,fill";
        }
        return "hidemode 3,fillx,insets 0";
    }
}
