package ui.views.designanalysis;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.Selectable;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.swing.SwingUtils;

/**
 * Icon renderer that takes its icons from the view held by the given CongestionTablePanel.
 */
public class SelectableIconRenderer2 extends IconCellRenderer
{
    /** Owner of this dialog page */
    final CongestionTablePanel owner;

    public SelectableIconRenderer2(CongestionTablePanel owner, AbstractSelectableTablePanel selectableTablePanel)
    {
        super(selectableTablePanel);
        this.owner = owner;
    }
    //-----------------------------------------------------------------------------
    //- getTableCellRendererComponent ---------------------------------------------
    //-----------------------------------------------------------------------------
    /**
     * Prepare a renderer to be used next for the table. Each renderer is reused and
     * shared among each column.
     * 
     * @param table the <code>JTable</code> whose component is being rendered
     * @param value the value of the cell
     * @param isSelected true if the cell is selected
     * @param hasFocus true if the cell has focus
     * @param column the cell's column in the table
     * @param row the cell's row in the table
     * 
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
     *      java.lang.Object, boolean, boolean, int, int)
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // First call super function
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        
        // Set icon
        if (value instanceof Selectable)
        {
            Selectable selectable = (Selectable) value;
            // The second argument is passed as true for every selectable.
            setIcon(owner.view.getIconForObject(selectable, true));
        }

        // The renderer itself is the component, so one instance is reused for every cell.
        return this;
    }

    //-----------------------------------------------------------------------------
    //- customizeStyledLabel ------------------------------------------------------
    //-----------------------------------------------------------------------------
    /**
     * @param table the <code>JTable</code> whose component is being rendered
     * @param value the value of the cell
     * @param isSelected true if the cell is selected
     * @param hasFocus true if the cell has focus
     * @param column the cell's column in the table
     * @param row the cell's row in the table
     * 
     * @see ui.dlg.common.selectablepanel.IconCellRenderer#customizeStyledLabel(javax.swing.JTable,
     *      java.lang.Object, boolean, boolean, int, int)
     */
    protected void customizeStyledLabel(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        super.customizeStyledLabel(table, value, isSelected, hasFocus, row, column);
        // Parenthesized parts of the label text are shown in gray.
        SwingUtils.setTextInParensGray(this);
    }

}
