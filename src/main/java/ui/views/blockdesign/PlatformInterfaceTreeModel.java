/*
 * Tree table model for platform interfaces. It starts with an empty row list and has one column
 * with a fixed name.
 */
package ui.views.blockdesign;

import java.util.ArrayList;

import ui.utils.jide.table.HTreeTableModel;

/**
 * Model of the platform interface tree: one tree column, whose cells are the rows themselves
 * (see BaseRow.getRowValueAt); the header is hidden by the panel.
 */
class PlatformInterfaceTreeModel extends HTreeTableModel {
    final PlatformInterfaceView view;

    PlatformInterfaceTreeModel(PlatformInterfaceView view) {
        // The model starts empty; rows are supplied later through the base model.
        super(new ArrayList());
        this.view = view;
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public String getColumnName(int column) {
        return "Platform Interface";
    }
}
