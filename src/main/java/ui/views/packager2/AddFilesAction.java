/*
 * Menu action that opens the add-files dialog for a single file group. The group comes from the
 * current selection of file-group objects, or else from the parent of the file in the table's
 * selected row. When neither gives a group, nothing is shown.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import ui.data.ObjectKind;
import ui.data.Selectable;
import ui.data.coregen.FileGroup;
import ui.data.coregen.File2;
import ui.dlg.definition.create.AddIPFilesDialog;
import ui.resource.PAResourceEtoH;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;
import ui.views.treetable.property.PortTreeRow;

class AddFilesAction extends ActionBase {

    final FileGroupFacetTable fileGroupPanel;

    AddFilesAction(FileGroupFacetTable table, ViewContext2 ctx) {
        super("Add Files...", ctx, PAResourceEtoH.FileGroupFacetTable_ADD_FILES);
        this.fileGroupPanel = table;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        PortTreeRow pRow = fileGroupPanel.getSelectedRow();
        // An explicit group selection takes precedence over the selected row, and only the first
        // selected group is used.
        ArrayList<Selectable> selected = getSelectedOfKind(ObjectKind.IP_FILE_GROUP);
        FileGroup fg = null;
        if (selected.size() > 0) {
            fg = (FileGroup) selected.get(0);
        } else if (pRow != null && pRow.getSelectable() != null && (pRow.getSelectable() instanceof File2)) {
            fg = ((File2) pRow.getSelectable()).getParentObj();
        }
        if (fg != null) {
            AddIPFilesDialog dlg = new AddIPFilesDialog(fileGroupPanel.view.getMainWindow(), getView(), fg);
            dlg.showDialog();
        }

    }

}
