/*
 * Table cell renderer and editor for the IO bank column, backed by a single SelectionPanel that
 * serves both roles. For each cell it loads the cell value into that panel and returns the panel
 * itself, so painting and editing share one component.
 */
package ui.dlg.iobanks;

import java.awt.Component;

import javax.swing.JTable;

import ui.dlg.common.SelectionPanel;
import ui.utils.swing.celleditor.BaseCellEditor;

/**
 * Cell renderer and editor that displays a SelectionPanel defined on
 * construction.
 */
public class BankChooserCellEditor extends BaseCellEditor
{
    private SelectionPanel dialog;

    final IoInstancesPanel panel;

    public BankChooserCellEditor(IoInstancesPanel ioInstancesTreeTablePanel, SelectionPanel dlg)
    {
        super();
        this.panel = ioInstancesTreeTablePanel;
        dialog = dlg;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column)
    {
        // The border is removed so the text field fills the cell like a plain label instead of
        // drawing its own frame inside the grid.
        dialog.setValue(value);
        dialog.getTextField().setBorder(null);
        return dialog;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column)
    {
        dialog.setValue(value);
        dialog.getTextField().setBorder(null);
        return dialog;
    }

    /**
     * @return the value contained in the editor.
     */
    public Object getCellEditorValue()
    {
        // Reads back from the shared panel, so the committed value is whatever the panel holds
        // when editing stops.
        return dialog.getValue();
    }

}
