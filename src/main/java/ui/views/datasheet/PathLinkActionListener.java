/*
 * Handles path-link clicks. When the source is a PathCellComponent, it asks the editor's table
 * model for the timing path of that cell's path type and row, and replaces the panel's selection
 * with that path.
 */
package ui.views.datasheet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.SelectionModel;
import ui.data.timing.TimingPath;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;

class PathLinkActionListener implements ActionListener {
    final AbstractSelectableTablePanel panel;
    final PathLinkCellEditor editor;

    PathLinkActionListener(PathLinkCellEditor editor, AbstractSelectableTablePanel panel) {
        this.editor = editor;
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        // Events from any other source, and cells whose path lookup returns null, leave the
        // selection unchanged.
        if (source instanceof PathCellComponent) {
            PathCellComponent pathCellComponent = (PathCellComponent) source;
            TimingPath path = editor.tableModel.findTimingRecord(pathCellComponent.getPathType(), pathCellComponent.getIndex());
            if (path != null) {
                SelectionModel selectionModel = panel.getSelection();
                selectionModel.clearSelected(panel);
                selectionModel.add(path, panel);
            }
        }
    }
}
