/*
 * Wraps the dialog's cell type list in a searchable, scrolling panel and hands that list to the
 * search machinery as its filter target.
 */
package ui.dlg.netprobes;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.HScrollPane;

class CellTypeSearchPanel extends AbstractSearchablePanel {
    final CreateCellDialog createCellDialog;

    CellTypeSearchPanel(CreateCellDialog createCellDialog, HResource resource) {
        super(resource);
        this.createCellDialog = createCellDialog;
        // The filter field must get the list's original model before the list is switched to the
        // filter's display model; in the other order getModel would already return the display
        // model.
        this.createCellDialog.cellTypeList.getFilterField().setListModel(this.createCellDialog.cellTypeList.getModel());
        this.createCellDialog.cellTypeList.setModel(this.createCellDialog.cellTypeList.getFilterField().getDisplayListModel());
        HScrollPane pane = new HScrollPane(this.createCellDialog.cellTypeList);
        add(pane);

        // Preselects the first type when any exist.
        if (!this.createCellDialog.cellTypeList.getAllElements().isEmpty()) {
            this.createCellDialog.cellTypeList.setSelectedIndex(0);
        }
    }

    @Override
    public Filterable getFilterable() {
        return this.createCellDialog.cellTypeList;
    }
}
