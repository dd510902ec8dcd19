/*
 * Menu action that opens the IP configuration dialog on a file group so that a sub-core reference
 * can be added to it. The target group is resolved in order: the first selected file group, else
 * the parent of a selected file row, else the nearest ancestor row whose object is a file group.
 * When no group is found, no dialog opens.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import ui.data.ObjectKind;
import ui.data.Selectable;
import ui.data.coregen.FileGroup;
import ui.data.coregen.File2;
import ui.dlg.definition.create.IpConfigDialog;
import ui.resource.PAResourceEtoH;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;
import ui.views.treetable.property.PortTreeRow;

class AddSubCoreReferenceAction extends ActionBase {

    final FileGroupFacetTable fileGroupPanel;

    AddSubCoreReferenceAction(FileGroupFacetTable table, ViewContext2 ctx) {
        super("Add Sub-Core Reference...", ctx, PAResourceEtoH.FileGroupFacetTable_ADD_SUB_CORE_REFERENCE);
        this.fileGroupPanel = table;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        PortTreeRow pRow = fileGroupPanel.getSelectedRow();
        ArrayList<Selectable> selected = getSelectedOfKind(ObjectKind.IP_FILE_GROUP);
        FileGroup grp = null;
        if (selected.size() > 0) {
            grp = (FileGroup) selected.get(0);
        } else if (pRow != null && pRow.getSelectable() != null && (pRow.getSelectable() instanceof File2)) {
            grp = ((File2) pRow.getSelectable()).getParentObj();
        } else if (pRow != null && pRow.getSelectable() != null && (pRow.getParent() instanceof PortTreeRow)) {
            PortTreeRow cTab = (PortTreeRow) pRow.getParent();
            // This walks up through parent rows and assumes a FileGroup ancestor exists; a parent
            // that is not a PortTreeRow fails the cast.
            while (!(cTab.getSelectable() instanceof FileGroup)) {
                cTab = (PortTreeRow) cTab.getParent();
            }
            grp = (FileGroup) cTab.getSelectable();
        }

        if (grp != null) {
            // Unlike the add-files action, which passes the main window, this dialog receives the
            // panel's whole view.
            IpConfigDialog dlg = new IpConfigDialog(fileGroupPanel.view, grp);
            dlg.showDialog();
        }

    }
}
