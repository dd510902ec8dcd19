/*
 * Draws violation cells with each linked object's name underlined and maps mouse points back to
 * those links. The underline ranges come from the row's RowData, and getLinkIndexAt measures the
 * text with the current font to find the range under a point.
 */
package ui.views.tree;

import com.jidesoft.grid.StyledTableCellRenderer;
import com.jidesoft.swing.StyleRange;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;

/**
 * Table cell renderer whose underlined style ranges are links. Once the renderer has been set up
 * for a cell, getLinkIndexAt tells which link (counted from 0 in the order the ranges were added)
 * lies under a point given relative to the cell.
 */
public class LinkCellRenderer extends StyledTableCellRenderer {

    public LinkCellRenderer(AbstractSelectableTablePanel panel) {
    }

    /**
     * Underlines, in link index order, the name of each object of a violation row where it next
     * occurs in the text after the previous name (the text names them in that order, and equal
     * names get one range each); it stops at a name that does not occur, so each underline keeps
     * its link index.
     */
    @Override
    protected void customizeStyledLabel(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.customizeStyledLabel(table, value, isSelected, hasFocus, row, column);
        // Tables of other kinds get no underlines, because data stays null.
        Object treeRow = table instanceof SelectableTreeTable ? ((SelectableTreeTable) table).getRowAt(row) : null;
        RowData data = table instanceof ViolationTable ? ((ViolationTable) table).getRow(row)
            : treeRow instanceof ViolationTreeRow ? ((ViolationTreeRow) treeRow).getRowData() : null;
        for (int i = 0, from = 0; data != null && data.getSelectable(i) != null; i++) {
            String name = data.getSelectable(i).getName();
            int start = getText().indexOf(name, from);
            if (start < 0) {
                break;
            }
            // Searching from the end of the previous match keeps the ranges in link order; for
            // example, the names A and A in the text "A to A" underline positions 0 and 5.
            from = start + name.length();
            addStyleRange(new StyleRange(start, name.length(), Font.PLAIN, StyleRange.STYLE_UNDERLINED));
        }
    }

    /**
     * The index of the link under the point, or -1 when the point is over no link.
     */
    public int getLinkIndexAt(Point point) {
        String text = getText();
        if (text == null) {
            return -1;
        }
        FontMetrics fm = getFontMetrics(getFont());
        Insets insets = getInsets();
        // The text is taken to begin after the left inset and, when there is an icon, after the
        // icon's width plus the icon-text gap.
        int x = insets.left + (getIcon() != null ? getIcon().getIconWidth() + getIconTextGap() : 0);
        int index = 0;
        for (StyleRange range : getStyleRanges()) {
            // Only underlined ranges are counted, so index stays equal to the link index given in
            // customizeStyledLabel.
            if ((range.getAdditionalStyle() & StyleRange.STYLE_UNDERLINED) == 0) {
                continue;
            }
            int start = Math.min(range.getStart(), text.length());
            // A negative length is read as running to the end of the text, and both ends are
            // clamped to the text length.
            int end = range.getLength() < 0 ? text.length() : Math.min(start + range.getLength(), text.length());
            int left = x + fm.stringWidth(text.substring(0, start));
            int right = left + fm.stringWidth(text.substring(start, end));
            // The left edge is inclusive and the right edge exclusive, so a point on the border
            // between two adjacent links picks the later one.
            if (point.x >= left && point.x < right) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Whether the point is over a link.
     */
    public boolean isOverLink(Point point) {
        return getLinkIndexAt(point) >= 0;
    }
}
