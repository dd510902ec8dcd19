package ui.views.designanalysis;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;

/**
 * Renders numeric data cells in the table in the table
 */
public class NumericCellRenderer extends SelectableRenderer
{
    /** Owner of this dialog page */
    final AbstractDesignAnalysisPanel owner;

    public NumericCellRenderer(AbstractDesignAnalysisPanel owner, AbstractSelectableTablePanel selectableTablePanel)
    {
        super(owner, selectableTablePanel);
        this.owner = owner;
    }

    /**
     * @param table the  <code>JTable</code> whose component is being rendered
     * @param value the value of the cell
     * @param isSelected true if the cell is selected
     * @param hasFocus true if the cell has focus
     * @param column the cell's column in the table
     * @param row the cell's row in the table
     * @see SelectableRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // Set on each call because the number format can be shared with other renderers; a minimum
        // of 0 means whole values show no trailing ".0".
        getNumberFormat().setMinimumFractionDigits(0);
        // First call super function
        Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        if (component instanceof JLabel)
        {
            JLabel label = (JLabel) component;
            label.setHorizontalAlignment(SwingConstants.RIGHT);
            
            // The view column is mapped to the model column so reordered columns still read the
            // right data.
            int modelColumn = table.getColumnModel().getColumn(column).getModelIndex();
            // Set the cell text if not a specific object use the default
            int row2 = TableModelWrapperUtils.getActualRowAt(table.getModel(), table.convertRowIndexToModel(row), owner.tableModel);
            
            DataRowBase rowData = owner.tableModel.getTile(row2);
            if (rowData != null)
            {
                value = rowData.getColumnValue(modelColumn);
                // Non-numeric values are shown as plain text
                Object numString = value;
                try
                {
                    // Only used as a test; the number formatting done by super is kept when
                    // parsing succeeds.
                    Float.parseFloat(numString.toString());
                }
                catch (NumberFormatException e)
                {
                    // Non-numeric raw text such as "NA" replaces the formatted text.
                    label.setText(value.toString());
                }
            }
        }
        return component;
    }
}
