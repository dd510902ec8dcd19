package ui.utils.jide.table.editors;

import com.jidesoft.grid.StyledTableCellRenderer;
import com.jidesoft.swing.StyledLabel;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Shows editable cells as a one-item combo holding the delegate's component; other cells show that
 * component directly.
 */
public class ComboTableCellRenderer implements TableCellRenderer {
    
    // -------------------------------------------------------------
    // ComboTableCellRenderer
    // -------------------------------------------------------------
    
    /** Combo box shown for editable cells */
    private SingleItemComboBox combo = new SingleItemComboBox();
    /** The delegate renderer */
    private StyledTableCellRenderer delegateRenderer;
    
    /**
     * Creates a cell renderer using the provided cell renderer as
     * delegate.
     */
    public ComboTableCellRenderer(StyledTableCellRenderer delegateRenderer) {
        this.delegateRenderer = delegateRenderer;
    }
    
    /**
     * Returns a component that can be used to paint the cell.
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The delegate component is put into the combo as its item, so its type must be a
        // StyledTableCellRenderer.
        Component c = delegateRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        boolean editable = table.isCellEditable(row, column);
        
        // render combo
        if (editable) {
            // One shared combo is refilled on each call so it only ever holds the current cell.
            combo.removeAllItems();
            combo.addItem(c);
            combo.setForeground(isSelected ? table.getSelectionForeground() : null);
            combo.setBackground(isSelected ? table.getSelectionBackground() : null);
            ((StyledLabel) c).setHorizontalAlignment(SwingConstants.LEADING);
            // Only the combo goes to the table; the label is painted by the combo's list renderer.
            return combo;
        }
        
        // non editable
        else
            return c;
    }
    
}
