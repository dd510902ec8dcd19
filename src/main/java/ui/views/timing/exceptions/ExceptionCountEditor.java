/*
 * Draws the numeric count cells of the summary table as links, and clicking one jumps to the
 * matching section of the results view. Each render builds a new ExceptionLinkButton from the cell
 * value and remembers the row's exception name and whether the column is the ignored-objects one.
 * It also registers itself as the button's action listener. actionPerformed then turns those
 * remembered values into a section name and passes it to ExceptionResultsView.applyFilter.
 */
package ui.views.timing.exceptions;

import com.jidesoft.grid.HyperlinkTableCellEditorRenderer;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;
import javax.swing.ToolTipManager;

import ui.frmwork.resource.HResource;

/**
 * Link renderer and editor for count columns; clicking a link applies a filter in the results view.
 */
public class ExceptionCountEditor
    extends HyperlinkTableCellEditorRenderer
    implements ActionListener
{
    private ExceptionLinkButton cell;
    private boolean ignored;
    private String exceptionName;
    final ExceptionTablePanel table;

    protected ExceptionCountEditor(final ExceptionTablePanel table)
    {
        super();
        this.table = table;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        // then call the applyFilter in the ExceptionResultsView
        final String cellName = ignored ? exceptionName + "- Ignored" : exceptionName;
        table.exceptionsView.applyFilter(cellName);
    }

    @Override
    public Component createTableCellEditorRendererComponent(JTable table, int row, int column)
    {
        Object value = table.getValueAt(row, column);
        exceptionName = table.getValueAt(row, 0).toString();
        // Columns are compared by header text, since the JTable's column index need not equal the
        // model constant.
        ignored = table.getColumnName(column).equals(this.table.model.getColumnName(ExceptionTableModel.COL_IGNORED_OBJECTS));
        cell = new ExceptionLinkButton(this.table, value.toString(), (HResource) null);
        ToolTipManager.sharedInstance().registerComponent(cell);
        cell.addActionListener(this);

        return cell;
    }

    @Override
    public void configureTableCellEditorRendererComponent(JTable table, Component componentValue, boolean forRenderer, Object value, boolean isSelected, boolean hasFocus,
                                                          int row, int column)
    {
        super.configureTableCellEditorRendererComponent(table, componentValue, forRenderer, value, isSelected, hasFocus, row, column);

        // The action command also serves as the tooltip text, through
        // ExceptionLinkButton.getToolTipText.
        cell.setActionCommand(value.toString());
        cell.setRolloverEnabled(true);
        componentValue.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        componentValue.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
    }

    @Override
    public java.awt.Component
    getTableCellRendererComponent(javax.swing.JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // A new component is built on every render, so the name, flag and button fields describe
        // the last cell drawn or edited.
        java.awt.Component cell = createTableCellEditorRendererComponent(table, row, column);
        configureTableCellEditorRendererComponent(table, cell, true, value, isSelected, hasFocus, row, column);
        return cell;
    }
}
