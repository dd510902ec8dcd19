/*
 * Hyperlink renderer and editor for path cells. Each cell gets a new PathCellComponent with the
 * select-path resource, its model row and its path type, and clicks go to a PathLinkActionListener
 * that reads tableModel.
 */
package ui.views.datasheet;

import com.jidesoft.grid.HyperlinkTableCellEditorRenderer;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.resource.ResourceStrings;
import ui.utils.jide.NumberFormatter;

public class PathLinkCellEditor extends HyperlinkTableCellEditorRenderer {

    public PathLinkCellEditor(AbstractSelectableTablePanel panel, DatasheetBaseTableModel model, int sigDigits) {
        super();
        tableModel = model;
        numberFormat = new NumberFormatter();
        // Fixed fraction digits without grouping: with sigDigits 3, 1234.5 is formatted as
        // 1234.500.
        numberFormat.setGroupingUsed(false);
        numberFormat.setMinimumFractionDigits(sigDigits);
        numberFormat.setMaximumFractionDigits(sigDigits);
        setActionListener(new PathLinkActionListener(this, panel));
    }

    @Override
    public Component createTableCellEditorRendererComponent(JTable table, int rowIndex, int columnIndex) {

        String text = "Select path";

        // View indices are converted to model indices and then unwrapped down to tableModel, so
        // the stored row matches findTimingRecord even when the table is sorted. The path type is
        // looked up from the column's id, not its position.
        int row = TableModelWrapperUtils.getActualRowAt(table.getModel(), table.convertRowIndexToModel(rowIndex), tableModel);
        int column = TableModelWrapperUtils.getActualColumnAt(table.getModel(), table.convertColumnIndexToModel(columnIndex), tableModel);
        int columnType = tableModel.getColumnType(column);

        PathCellComponent cellComponent = new PathCellComponent(ResourceStrings.DatasheetSlackCellEditorRenderer_SELECT_PATH, row, numberFormat, tableModel.getPathTypeAt(columnType));

        return cellComponent;
    }

    DatasheetBaseTableModel tableModel;
    private NumberFormat numberFormat;
}
