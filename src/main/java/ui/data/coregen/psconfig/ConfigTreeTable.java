/*
 * Provides the tree table for a parameter tree panel and gets its cell renderers, editor wrappers
 * and tooltips from that host panel. Every column is drawn by a SelectableCellRenderer bound to
 * the host. The two editor factories wrap a control in a ComponentCellEditor unless the control is
 * disabled. When a search narrows the table to one row, that row is selected. Tooltips come from
 * the editor component of the cell under the mouse or, if the cell has no editor, from the
 * rendered child under the mouse, and fall back to the host's cell tooltip.
 */
package ui.data.coregen.psconfig;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;

/**
 * The tree table
 */
public class ConfigTreeTable extends HTreeTable {

    /**
     * Panel that owns this table; it is passed to every cell renderer and supplies the default
     * tooltip text.
     */
    ParameterTreePanel host;

    /**
     * Constructs the tree table.
     *
     * @param res the resource.
     */
    public ConfigTreeTable(ParameterTreePanel host, HResource res) {
        super(res);
        this.host = host;
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int col) {
        // The column index is ignored, so every column gets its own new renderer tied to the same
        // host.
        return new SelectableCellRenderer(host);
    }

    protected ComponentCellEditor createEditor(JComponent control) {
        // A disabled control gets no editor (null), while a null control passes this check and is
        // still wrapped.
        if (control != null && !control.isEnabled()) {
            return null;
        }
        
        if (control instanceof HComboBox) {
            // Clearing opacity lets the cell background paint behind the combo box.
            control.setOpaque(false);
        }

        return new ComponentCellEditor(control);
    }

    protected ComponentCellEditor createButtonEditor(AbstractButton button) {
        if (button != null && !button.isEnabled()) {
            return null;
        }

        // The AbstractButton constructor of ComponentCellEditor clears the button's opacity
        // itself.
        return new ComponentCellEditor(button);
    }

    /**
     * Overrides the super method to select the only value when the search fliters result in only one row.
     * @param evt the property change event.
     */
     @Override
     public void searchTextChanged(PropertyChangeEvent evt) {
         super.searchTextChanged(evt);

         if (getRowCount() == 1) {
             // For example, a search text that leaves a single visible row selects that row
             // without a click.
             this.setSelectedRow(getRowAt(0));
         }
     }
    
    @Override
     public Point getToolTipLocation(final MouseEvent e) {
        // Places the tip 10 pixels right of and 15 pixels below the pointer.
        return new Point(e.getX() + 10, e.getY() + 15);
     }

    /*Uses the tooltip of the editor or rendered component under the mouse, if there is one. */
    @Override
     public String getToolTipText(final MouseEvent event) {
        // The host's text is only the default; once a JComponent is found under the point, its
        // tooltip replaces it, even when that tooltip is null.
        String tooltipText = host.getCellToolTip(this, event);

        Component editorComponent = null;
        Point p = event.getPoint();
        int column = columnAtPoint(p);
        int row = rowAtPoint(p);

        if (column != -1 && row != -1) {
            TableCellEditor ed = getCellEditor(row, column);
            if (ed != null) {
                // The table and value are passed as null, which ComponentCellEditor accepts
                // because it returns its fixed component for any cell.
                Component c = ed.getTableCellEditorComponent(null, null, false, row, column);
                if (c != null && c instanceof JComponent) {
                    editorComponent = c;
                }
                if (editorComponent != null && editorComponent instanceof JComponent) {
                    tooltipText = ((JComponent) editorComponent).getToolTipText();
                }
            } else {
                // The renderer is not on screen, so it is sized and laid out at the cell's bounds
                // before getComponentAt can find the child under the mouse.
                Component comp = prepareRenderer(getCellRenderer(row, column), row, column);
                Rectangle r = getCellRect(row, column, false);
                comp.setBounds(r);
                comp.validate();
                comp.doLayout();
                // Moves the point into cell coordinates; with the cell at x=200 and the mouse at
                // x=215, the point becomes x=15.
                p.translate(-r.x, -r.y);
                Component lc = comp.getComponentAt(p);
                if (lc instanceof JComponent) {
                    tooltipText = ((JComponent) lc).getToolTipText();
                }

            }
        }

        return tooltipText;
    }

    /**
     * Gives the cell text as a tooltip when the cell is clipped or abbreviated; the point from
     * HTableUtils.getCellAt holds the column in x and the row in y.
     */
    private String getToolTipText(JTable table, MouseEvent e) {
        String tip = null;
        Point p = HTableUtils.getCellAt(table, e.getPoint());
        boolean isAbbr = HTableUtils.isCellAbbreviated(table, e);
        if (p == null) {
            return null;
        }
        if (needToolTip(table, p.y, p.x) || isAbbr) {
            Component component = table.prepareRenderer(table.getCellRenderer(p.y, p.x), p.y, p.x);

            if (component instanceof JLabel) {
                if (isAbbr) {
                    // An abbreviated cell shows the full model value, which this cast requires to
                    // be a String.
                    tip = (String) table.getValueAt(p.y, p.x);
                } else {
                    tip = ((JLabel) component).getText();
                }
            } else {
                Object value = table.getValueAt(p.y, p.x);
                tip = value == null ? null : value.toString();
            }
        }
        return tip;
    }

    /**
     * Returns whether the tool tip is required on the given rowIndex and columnIndex.
     */
    private boolean needToolTip(JTable table, int rowIndex, int columnIndex) {
        // The cell width, including intercell spacing, is compared with the width its content
        // needs.
        Rectangle rect = table.getCellRect(rowIndex, columnIndex, true);
        int expectedWidth = rect.width;
        int actualWidth = HTableUtils.calculateCellWidth(table, rowIndex, columnIndex, false);
        if (actualWidth > expectedWidth) {
            return true;
        }

        // the cell is partly outside the visible area of the viewport
        JViewport viewport = SwingUtils.getViewportAncestor(table);
        if (viewport == null) {
            return false;
        }

        Rectangle viewRect = viewport.getViewRect();
        // With a view from x=100 of width 300 (covering 100 to 400), a cell spanning 350 to 450
        // runs past the right edge, so a tooltip is needed.
        return (viewRect.x > rect.x) || (viewRect.x + viewRect.width < rect.x + rect.width);
    }
}
