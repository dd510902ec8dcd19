package ui.utils.jide.table.editors;

import com.jidesoft.grid.StyledTableCellRenderer;
import com.jidesoft.swing.StyledLabel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.Border;

import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;

/**
 *  Renderer that draws editable cells as a label with a combo box arrow.
 */
public class EditableCellRenderer extends StyledTableCellRenderer {
    
    // -------------------------------------------------------------
    // EditableCellRenderer
    // -------------------------------------------------------------
    
    /** The delegate renderer */
    private StyledTableCellRenderer delegateRenderer;
    /**
     * One panel, shared by every call and refilled each time, as renderer components usually are.
     */
    private JComponent panel;
    
    /**
     * Creates a cell renderer using the provided cell renderer as
     * delegate.
     */
    public EditableCellRenderer(StyledTableCellRenderer delegateRenderer) {
        this.delegateRenderer = delegateRenderer;
        
        panel = new ArrowPanel(this);
        panel.setLayout(new BorderLayout());
    }
    
    /**
     * Returns a component that can be used to paint the cell.
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The delegate must return a StyledLabel, or this cast throws ClassCastException.
        StyledLabel label = (StyledLabel) delegateRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        boolean editable = table.isCellEditable(row, column);
        // Transparent in editable cells so the panel's background shows through the label.
        label.setOpaque(!editable);
        
        // render panel
        if (editable) {
            // fix border
            Border border = label.getBorder();
            // The label's border moves to the panel so it wraps both the label and the arrow area.
            label.setBorder(SwingUtils.createEmptyBorder());
            
            // components
            panel.removeAll();
            // Placed without a constraint, so BorderLayout puts it in the center.
            panel.add(label);
            
            // fix color
            panel.setForeground(isSelected ? table.getSelectionForeground() : null);
            // Null falls back to the parent's colours when the row is not selected.
            panel.setBackground(isSelected ? table.getSelectionBackground() : null);
            
            // combobox arrow
            panel.add(Box.createHorizontalStrut(table.getRowHeight(row)), BorderLayout.EAST);
            
            // fix border 
            panel.setBorder(border);
            
            return panel;
        }
        
        // non editable while a long task is running
        else if (HSystem.isLongTaskRunning()) {
            // A strut as wide as the row height stands in for the missing arrow, so text lines up
            // with editable cells.
            Box row2 = Box.createHorizontalBox();
            row2.add(label);
            
            // align with combobox arrow
            row2.add(Box.createHorizontalStrut(table.getRowHeight(row)));
            return row2;
        }
        
        // non editable
        else
            return label;
    }
    
}
