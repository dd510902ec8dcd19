/*
 * Draws each cell through NameColumnRenderer. When the cell maps to model column 0 after view and
 * wrapper index conversion, it replaces the icon with the one the view gives for that row's object
 * in filteredModel.
 */
package ui.views.report;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.utils.swing.renderer.NameColumnRenderer;

/**
 * Renders the Name column with the icon of the row's object.
 */
class ReportNameRenderer extends NameColumnRenderer {

    final ReportTablePanel reportPanel;

    public ReportNameRenderer(ReportTablePanel panel, AbstractSelectableTablePanel rObjPanel) {
        super(rObjPanel);

        this.reportPanel = panel;
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int col) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);

        int modelCol = TableModelWrapperUtils.getActualColumnAt(reportPanel.table.getModel(),
                reportPanel.table.convertColumnIndexToModel(col));

        if (modelCol == 0) {
            ReportRow pparRow = reportPanel.filteredModel.getRow(row);
            if (pparRow != null) {
                setIcon(reportPanel.view.getIconForObject(pparRow.getSelectable(), true));
            }
            // Runs whenever column 0 is rendered, even when filteredModel has no row at that
            // index; in that case the superclass icon stays.
            reportPanel.setAutoExpand(false);
        }

        return this;
    }
}
