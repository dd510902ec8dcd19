package ui.views.propertyeditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import ui.data.Selectable;
import ui.utils.swing.SwingUtils;

/**
 * Renders each row header as the header of a hidden one-column table, so row headers look like
 * column headers. One header component is shared by every row.
 */
class RowHeaderRenderer implements TableCellRenderer {
    // label painted as the row header cell
    JLabel cellLabel;

    // real component that draws header label
    private JTable headerTable;

    // selected row color with alpha composite
    private Color selectionTint;

    /**
     * Supplies the selection color and the row icons.
     */
    final RowHeaderTable owner;


    /**
     * Create class instance.
     */
    RowHeaderRenderer(RowHeaderTable owner) {
        this.owner = owner;

        // Set before the internal table is created with this owner.
        owner.setLayout(new BorderLayout());

        // prepare label for cell renderer
        cellLabel = new JLabel();
        // Pads the text by 3 pixels on the left and right.
        cellLabel.setBorder(SwingUtils.createEmptyBorder(0, 3, 0, 3));
        // Transparent by default so the header background shows through unselected rows.
        cellLabel.setOpaque(false);

        // prepare real component that draws header label
        headerTable = new RowHeaderTable2(this, 0, 1, owner);

        // no tool tips for the internal header
        ToolTipManager.sharedInstance().unregisterComponent(headerTable.getTableHeader());

        // prepare color with alpha composite for selection
        final Color color = owner.getSelectionBackground();
        // Alpha 100 of 255 keeps the header background partly visible under the selection color.
        selectionTint = new Color(color.getRed(), color.getGreen(), color.getBlue(), 100);
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value,
                                                   final boolean isSelected, boolean hasFocus, int row, int column) {
        TableColumn col = headerTable.getColumnModel().getColumn(0);
        JTableHeader th = headerTable.getTableHeader();
        // The shared header is resized on every call because rows may differ in size from the last
        // row painted.
        th.setSize(table.getSize());
        col.setWidth(table.getWidth());

        // header without a column header value
        col.setHeaderValue(null);

        // set text of row header
        String text = null;

        if (value instanceof Selectable) {
            text = ((Selectable) value).getName();
        } else if (value != null) {
            text = value.toString();
        }

        cellLabel.setText(text);
        cellLabel.setIcon(value instanceof Selectable ? owner.m_baseTab.getIconForObject((Selectable)value, true) : null);
        // Fills the label background only when the row is selected.
        cellLabel.setOpaque(isSelected);

        // row is selected?
        cellLabel.setBackground(isSelected ? selectionTint : null);

        Rectangle cell;
        // check if need to resize table rowHeader component actual preferred width
        int existCellWidth = headerTable.getCellRect(row, column, false).width;
        Dimension preferredSize = cellLabel.getPreferredSize();
        // The extra 2 pixels are a margin. For example, a label preferring 58 asks for 60 when the
        // cell is 55 wide.
        int newCellWidth = preferredSize.width + 2;
        if (newCellWidth > existCellWidth) {
            // fire event on owner table
            table.firePropertyChange("rowHeaderWidth", existCellWidth, newCellWidth);
        }

        // does mouse hover this cell?
        cell = table.getCellRect(row, column, true);
        Point mousePoint = null;
        try{
            // Throws HeadlessException without a display. A missing position counts as not
            // hovered.
            mousePoint = table.getMousePosition();
        }catch(NullPointerException npe){
            // mouse position unavailable
        }catch(HeadlessException he){
            // mouse position unavailable
        }
        boolean isHover = (mousePoint != null && cell.contains(mousePoint));

        // prepare and dispatch mouseEnter/mouseExit event for header table
        int eventId = isHover ? MouseEvent.MOUSE_ENTERED : MouseEvent.MOUSE_EXITED;
        // The header is shared by all rows, so its hover state is reset for each row before
        // painting.
        th.dispatchEvent(new MouseEvent(th, eventId, 0, 0, 0, 0, 0, false));

        // The header, not the label, is returned so its background and border are drawn;
        // RowHeaderTableHeader paints the label on top.
        return th;
    }


}
