/*
 * Shows the report for one timing path picked from a datasheet context menu. It replaces the
 * selection in the model's view context with that path and passes the selection to
 * PathSelectionHandler.
 */
package ui.views.datasheet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.SelectionModel;
import ui.data.timing.TimingPath;
import ui.views.timing.PathSelectionHandler;

class PathReportActionListener implements ActionListener {
    final TimingPath path;
    final DatasheetBaseTableModel model;

    PathReportActionListener(DatasheetBaseTableModel datasheetBaseTableModel, TimingPath path) {
        this.model = datasheetBaseTableModel;
        this.path = path;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SelectionModel selectionModel = model.context.getSelection();
        // This listener is passed as the source of both selection changes.
        selectionModel.clearSelected(this);
        selectionModel.add(path, this);
        PathSelectionHandler.selectPath(model.context, selectionModel);
    }
}
